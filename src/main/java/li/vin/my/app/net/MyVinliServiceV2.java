/*
 * Defines a second set of endpoints authenticated by an Authorization header instead of the
 * session cookie, with the caller passing the complete header value. It covers a nearest-location
 * lookup by name and coordinates and a security status check for a device at a position and time.
 * It also has two POSTs that start a security push and record a security log, both returning the
 * raw Response.
 */
package li.vin.my.app.net;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

interface MyVinliServiceV2 {
    @GET("/api/v1/nearestLocation")
    Observable<MeinekeStore.MeinekeStoreWrapper> getMeinekeStore(@Query("name") String stationName,
                                                                 @Query("lat") double lat,
                                                                 @Query("lng") double lng,
                                                                 @Header("Authorization") String authorization);

    /**
     * The longitude query key is lon here, while getMeinekeStore uses lng. timestamp is a
     * primitive long and is always sent.
     */
    @GET("/api/v1/devices/{deviceId}/securityStatus")
    Observable<SecurityStatus> getSecurityStatus(@Path("deviceId") String deviceId,
                                                 @Query("lat") double lat,
                                                 @Query("lon") double lon,
                                                 @Query("timestamp") long timestamp,
                                                 @Header("Authorization") String authorization);

    @POST("/api/v1/securityPush")
    Observable<Response> kickoffSecurityPush(@Body SecurityStatusPush securityStatusPush,
                                             @Header("Authorization") String authorization);

    @POST("/api/v1/securityLog")
    Observable<Response> sendSecurityLog(@Body SecurityStatusLog securityStatusLog,
                                         @Header("Authorization") String authorization);
}
