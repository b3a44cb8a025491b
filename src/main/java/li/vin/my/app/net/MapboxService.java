package li.vin.my.app.net;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * The map service's geocoding, directions and travel-time calls; each is authorised by the public
 * key alone, with no session.
 */
interface MapboxService {

    /**
     * Reverse geocoding; the query is "lon,lat" and types limits the kinds of place returned.
     */
    @GET("/v4/geocode/mapbox.places/{query}.json")
    Observable<MapboxGeocode> geocode(@Path("query") String query,
                                      @Query("types") String types,
                                      @Query("access_token") String accessToken);

    /**
     * Driving directions through the waypoints "lon,lat;lon,lat;..."; route geometry comes as an
     * encoded polyline.
     */
    @GET("/v4/directions/mapbox.driving/{waypoints}.json?geometry=polyline")
    Observable<MapboxDirections> directions(@Path("waypoints") String waypoints,
                                            @Query("instructions") String instructions,
                                            @Query("alternatives") boolean alternatives,
                                            @Query("access_token") String accessToken);

    /**
     * Driving times between every pair of the given coordinates.
     */
    @POST("/distances/v1/mapbox/driving")
    Observable<MapboxDurMatrixCoords> duration(@Body MapboxDurMatrixCoords coordinates,
                                               @Query("access_token") String accessToken);
}
