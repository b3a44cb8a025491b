/*
 * Retrofit interface returning Rx observables for the list of terms, one term by id, and that same
 * term as a raw HTML response.
 */
package li.vin.my.app.net;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;

import rx.Observable;

interface TosService {

    @GET("/api/v1/terms")
    Observable<Terms.TermsWrapper> getTerms();

    @GET("/api/v1/terms/{termId}")
    Observable<Terms.TermWrapper> getTerm(@Path("termId") String id);

    @GET("/api/v1/terms/{termId}")
    @Headers("Accept: text/html")
    Observable<Response> getTermHtml(@Path("termId") String id);
}
