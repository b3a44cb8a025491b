/*
 * Acts as the error fallback for a venue search. When the failure says the "providerId" parameter
 * is not allowed, it repeats the search with that parameter set to null; any other error passes
 * through unchanged.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$59 implements Func1<Throwable, Observable<? extends Venue.VenuesWrapper>> {
    final double lat;
    final double lng;
    final String query;
    final int radius;
    final Session session;
    final SessionManager sessionManager;

    SessionManager$59(SessionManager sessionManager, double lat, double lng, String query, int radius, Session session) {
        this.sessionManager = sessionManager;
        this.lat = lat;
        this.lng = lng;
        this.query = query;
        this.radius = radius;
        this.session = session;
    }

    public Observable<? extends Venue.VenuesWrapper> call(Throwable throwable) {
        if (RetrofitErrors.isParamNotAllowed(throwable, "providerId")) {
            // Coordinates are joined as "[lat,lng]", so lat 32.5 and lng -96.8 give
            // "[32.5,-96.8]"; the cookie comes from the captured session.
            return this.sessionManager.service.getVenues("[" + this.lat + "," + this.lng + "]", this.query, this.radius, null, this.session.getCookie());
        }
        return Observable.error(throwable);
    }
}
