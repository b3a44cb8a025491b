/*
 * Used as a map step: turns a looked-up subscription into true when present and false when the
 * lookup emitted null.
 */
package li.vin.my.app.net;

import li.vin.net.Subscription;

import rx.functions.Func1;

class NonNullSubscriptionFilter implements Func1<Subscription, Boolean> {

    final TheftAlertStatusRequestSource source;

    NonNullSubscriptionFilter(TheftAlertStatusRequestSource source) {
        this.source = source;
    }

    @Override
    public Boolean call(Subscription subscription) {
        return subscription != null;
    }
}
