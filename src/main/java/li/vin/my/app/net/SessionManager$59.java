package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$59 implements Func1<Throwable, Observable<? extends Venue.VenuesWrapper>> {
    final /* synthetic */ double val$lat;
    final /* synthetic */ double val$lng;
    final /* synthetic */ String val$query;
    final /* synthetic */ int val$radius;
    final /* synthetic */ Session val$session;
    final /* synthetic */ SessionManager this$0;

    SessionManager$59(SessionManager this$0, double d, double d2, String str, int i, Session session) {
        this.this$0 = this$0;
        this.val$lat = d;
        this.val$lng = d2;
        this.val$query = str;
        this.val$radius = i;
        this.val$session = session;
    }

    /**
     * Recovery for the first venues call: only a rejected providerId parameter triggers a retry.
     */
    public Observable<? extends Venue.VenuesWrapper> call(Throwable throwable) {
        if (RetrofitErrors.isParamNotAllowed(throwable, "providerId")) {
            // Retries with the provider argument as null; the location string is built as
            // "[lat,lng]", e.g. "[1.5,2.5]".
            return this.this$0.service.getVenues("[" + this.val$lat + "," + this.val$lng + "]", this.val$query, this.val$radius, null, this.val$session.getCookie());
        }
        // Every other error is passed through unchanged.
        return Observable.error(throwable);
    }
}
