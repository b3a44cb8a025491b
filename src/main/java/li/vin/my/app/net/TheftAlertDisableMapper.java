/*
 * Drops the saved Subscription and emits null as Void, so the caller learns only of completion or
 * failure.
 */
package li.vin.my.app.net;

import li.vin.net.Subscription;

import rx.functions.Func1;

class TheftAlertDisableMapper implements Func1<Subscription, Void> {

    final TheftAlertDisableRequestSource source;

    TheftAlertDisableMapper(TheftAlertDisableRequestSource source) {
        this.source = source;
    }

    @Override
    public Void call(Subscription subscription) {
        return null;
    }
}
