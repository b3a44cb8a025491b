/*
 * Fetches the device through the app, searches its subscriptions with
 * TheftAlertSubscriptionLookup, and maps the found subscription, or null, to a Boolean.
 */
package li.vin.my.app.net;

import li.vin.net.VinliApp;

import rx.Observable;
import rx.functions.Func4;

class TheftAlertStatusRequestSource implements Func4<Session, VinliApp, String, String, Observable<Boolean>> {

    final TheftAlertStatusRequest request;

    TheftAlertStatusRequestSource(TheftAlertStatusRequest request) {
        this.request = request;
    }

    @Override
    public Observable<Boolean> call(Session session, VinliApp app, String toStr, String subjStr) {
        // Read once per call and handed to the lookup, so the matcher compares every subscription
        // against the same URL.
        final String subUrl = request.manager.theftAlertSubUrl();
        return app.device(request.device.getId())
                .flatMap(new TheftAlertSubscriptionLookup(this, subUrl))
                .map(new NonNullSubscriptionFilter(this));
    }
}
