/*
 * Returns null as the card list for every Throwable it receives. FirstCreditCardFunc treats a null
 * list the same as an empty one.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class CreditCardsOnErrorFunc implements Func1<Throwable, List<CreditCard>> {
    final SessionManager sessionManager;

    CreditCardsOnErrorFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public List<CreditCard> call(Throwable throwable) {
        return null;
    }
}
