/*
 * Returns the credit card list held by a CreditCardsWrapper, without filtering or reordering it,
 * for the next step of a card chain.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class CreditCardsUnwrapFunc implements Func1<CreditCardsWrapper, List<CreditCard>> {
    final SessionManager sessionManager;

    CreditCardsUnwrapFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public List<CreditCard> call(CreditCardsWrapper o) {
        return o.getCreditCards();
    }
}
