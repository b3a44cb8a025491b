/*
 * Turns a Stripe token response into a card seed for the backend and rejects a missing token.
 */
package li.vin.my.app.net;

import android.text.TextUtils;

import rx.functions.Func1;

class CreditCardSeedFromStripeFunc implements Func1<StripeResponse, CreditCard.CreditCardSeed> {
    final SessionManager sessionManager;

    CreditCardSeedFromStripeFunc(final SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public CreditCard.CreditCardSeed call(final StripeResponse stripeResponse) {
        final String id = stripeResponse.getId();
        // getTrimmedLength counts the characters left after trimming whitespace, so an id made
        // only of spaces fails just as null does.
        if (id == null || TextUtils.getTrimmedLength(id) == 0) {
            throw new RuntimeException("no stripe card token found.");
        }
        return CreditCard.seed(id);
    }
}
