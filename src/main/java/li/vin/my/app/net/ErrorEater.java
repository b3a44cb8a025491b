/*
 * Fire-and-forget helpers: each subscribes to an Rx observable and replaces any error with a dummy
 * value, so the request runs and its failure never reaches an error handler.
 */
package li.vin.my.app.net;

import java.util.ArrayList;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Utility class to turn off errors.
 */
@SuppressWarnings("unused")
public final class ErrorEater
        implements Func1<Throwable, Response> {

  /**
   * single() also turns an empty or multi-item stream into an error, which is then swallowed the
   * same way.
   */
  public static void runRequestIgnoreResponse(Observable<Response> response) {
    response
            .single()
            .onErrorReturn(new ErrorEater())
            .subscribe();
  }

  public static <T> void runAnyRequestIgnoreResponse(Observable<T> response) {
    response
            .onErrorReturn(new Func1<Throwable, T>() {
              @Override
              public T call(Throwable throwable) {
                // Any error becomes a null item of type T.
                return null;
              }
            })
            .subscribe();
  }

  @Override
  public Response call(Throwable throwable) {
    // The returned response has an empty URL and reason, status 0, no headers and a null body.
    return new Response("", 0, "",
            new ArrayList<Header>(), null);
  }
}
