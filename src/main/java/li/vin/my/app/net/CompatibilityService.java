/*
 * Declares Retrofit GET endpoints that each emit a page wrapper through an RxJava Observable, with
 * the year and make strings passed as query parameters.
 */
package li.vin.my.app.net;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

interface CompatibilityService {

    @GET("/api/v1/makes")
    Observable<CompatMake.CompatMakesWrapper> getMakes(@Query("year") String year);

    /**
     * Makes are filtered by year alone, while models need both year and make, so a make lookup
     * comes first.
     */
    @GET("/api/v1/models")
    Observable<CompatModel.CompatModelsWrapper> getModels(@Query("year") String year,
                                                          @Query("make") String make);

    @GET("/api/v1/years")
    Observable<CompatYear.CompatYearsWrapper> getYears();
}
