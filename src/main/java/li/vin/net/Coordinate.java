package li.vin.net;

/**
 * A latitude and longitude pair as the platform API sends it.
 */
public final class Coordinate implements java.io.Serializable {

    /**
     * No code here sets lat or lon. They stay 0.0 unless a deserializer fills them.
     */
    private double lat;
    private double lon;

    Coordinate() {
    }

    public double lat() {
        return lat;
    }

    public double lon() {
        return lon;
    }

    /**
     * Equal by value, so the value types holding a coordinate (Trip.Point) compare equal after a
     * cache round trip.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Coordinate && ((Coordinate) o).lat == lat && ((Coordinate) o).lon == lon;
    }

    @Override
    public int hashCode() {
        // Combines both Double hashes with 31, so coordinates equal by equals hash alike.
        return Double.valueOf(lat).hashCode() * 31 + Double.valueOf(lon).hashCode();
    }

    @Override
    public String toString() {
        return "Coordinate{lat=" + lat + ", lon=" + lon + "}";
    }

    /**
     * A coordinate sent in a request body.
     */
    public static final class Seed {
        /**
         * There are no getters, so only code in li.vin.net reads these.
         */
        final double lat;
        final double lon;

        public Seed(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
