/*
 * Sends a card seed to updateCreditCard with the session cookie, requires exactly one response
 * through single(), and unwraps the updated card. Unlike the add path, it applies no Answers
 * transformer.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class UpdateCreditCardFunc implements Func1<CreditCard.CreditCardSeed, Observable<CreditCard>> {
    final SessionManager sessionManager;
    final Session session;

    UpdateCreditCardFunc(final SessionManager sessionManager, final Session session) {
        this.sessionManager = sessionManager;
        this.session = session;
    }

    @Override
    public Observable<CreditCard> call(CreditCard.CreditCardSeed seed) {
        return sessionManager.service.updateCreditCard(session.getCookie(), seed).single().map(new UpdateCreditCardUnwrapFunc(this));
    }
}
