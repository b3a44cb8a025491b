/*
 * Pages through all of the device's subscriptions with Page.allItems and emits the first one that
 * TheftAlertSubscriptionMatcher accepts.
 */
package li.vin.my.app.net;

import li.vin.net.Page;
import li.vin.net.Subscription;

import rx.Observable;
import rx.functions.Func1;

class TheftAlertSubscriptionLookup implements Func1<li.vin.net.Device, Observable<Subscription>> {

    final TheftAlertStatusRequestSource source;
    final String subUrl;

    TheftAlertSubscriptionLookup(TheftAlertStatusRequestSource source, String subUrl) {
        this.source = source;
        this.subUrl = subUrl;
    }

    @Override
    public Observable<Subscription> call(li.vin.net.Device dev) {
        return dev.subscriptions()
                .flatMap(Page.<Subscription>allItems())
                .firstOrDefault(null, new TheftAlertSubscriptionMatcher(this));
    }
}
