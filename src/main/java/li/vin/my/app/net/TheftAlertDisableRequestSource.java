/*
 * Creates and saves a Subscription for the request's device with the event type "startup". Its app
 * data comes from theftAlertAppData, built from the device id, the session id and the to and
 * subject strings, and its URL is theftAlertSubUrl. The saved result is mapped to null by
 * TheftAlertDisableMapper.
 */
package li.vin.my.app.net;

import li.vin.net.Subscription;

import rx.Observable;
import rx.functions.Func4;

class TheftAlertDisableRequestSource implements Func4<Session, Void, String, String, Observable<Void>> {

    final TheftAlertDisableRequest request;

    TheftAlertDisableRequestSource(TheftAlertDisableRequest request) {
        this.request = request;
    }

    @Override
    public Observable<Void> call(Session session, Void v, String to, String subj) {
        // The event type and URL set here are the same values that TheftAlertSubscriptionMatcher
        // compares against.
        return Subscription.create()
            .deviceId(request.device.getId())
            .eventType("startup")
            .appData(request.manager.theftAlertAppData(request.device.getId(),
                session.getId(), to, subj))
            .url(request.manager.theftAlertSubUrl())
            .save()
            .map(new TheftAlertDisableMapper(this));
    }
}
