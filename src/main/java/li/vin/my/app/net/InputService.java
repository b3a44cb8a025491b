/*
 * Retrofit interface posting a wrapped telemetry batch for one chip id, sending the session cookie
 * header and returning the raw response observable.
 */
package li.vin.my.app.net;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

interface InputService {

  @POST("/api/v1/devices/{chipId}/messages")
  Observable<Response> postMessage(@Body InputTelemMessagesWrapper messages,
                                   @Path("chipId") String chipId,
                                   @Header("Cookie") String cookie);
}
