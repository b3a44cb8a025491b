/*
 * Accepts a subscription only when its event type is "startup", its URL equals the lookup's
 * subUrl, and its app data contains "isAntiTheft".
 */
package li.vin.my.app.net;

import li.vin.net.Subscription;

import rx.functions.Func1;

class TheftAlertSubscriptionMatcher implements Func1<Subscription, Boolean> {

    final TheftAlertSubscriptionLookup lookup;

    TheftAlertSubscriptionMatcher(TheftAlertSubscriptionLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public Boolean call(Subscription sub) {
        // The checks short-circuit from left to right, so appData is read only after the event
        // type and URL have matched; a null event type or URL simply fails the match.
        return "startup".equals(sub.eventType()) && lookup.subUrl.equals(sub.url()) &&
                sub.appData().contains("isAntiTheft");
    }
}
