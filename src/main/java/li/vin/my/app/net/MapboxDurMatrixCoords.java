package li.vin.my.app.net;

/**
 * Travel times between coordinates: the request carries the coordinates, the answer adds the
 * matrix of driving times in seconds between each pair.
 */
public class MapboxDurMatrixCoords {
    double[][] coordinates;
    double[][] durations;

    MapboxDurMatrixCoords() {
    }

    /**
     * Coordinates go to the service longitude first.
     */
    static MapboxDurMatrixCoords request(double lat1, double lon1, double lat2, double lon2) {
        final MapboxDurMatrixCoords request = new MapboxDurMatrixCoords();
        // Longitude first, e.g. lat 32.78 and lon -96.80 go in as {-96.80, 32.78}. durations stays
        // null in a request.
        request.coordinates = new double[][] {{lon1, lat1}, {lon2, lat2}};
        return request;
    }
}
