/*
 * Picks the first card of a list. A null or empty list throws SessionManager.NoCardsException, so
 * the stream ends with that error instead of an item.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class FirstCreditCardFunc implements Func1<List<CreditCard>, CreditCard> {
    final SessionManager sessionManager;

    FirstCreditCardFunc(final SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public CreditCard call(final List<CreditCard> creditCards) {
        if (creditCards == null || creditCards.isEmpty()) {
            throw new SessionManager.NoCardsException();
        }
        return creditCards.get(0);
    }
}
