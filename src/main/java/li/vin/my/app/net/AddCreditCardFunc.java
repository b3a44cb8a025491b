/*
 * Turns a card seed into a stored card: it calls addCreditCard with the session cookie and
 * requires exactly one response through single(). It then applies the Answers transformer for this
 * session and unwraps the card.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class AddCreditCardFunc implements Func1<CreditCard.CreditCardSeed, Observable<CreditCard>> {
    final SessionManager sessionManager;
    final Session session;

    AddCreditCardFunc(final SessionManager sessionManager, final Session session) {
        this.sessionManager = sessionManager;
        this.session = session;
    }

    @Override
    public Observable<CreditCard> call(CreditCard.CreditCardSeed seed) {
        return sessionManager.service.addCreditCard(
                session.getCookie(),
                seed)
                .single()
                .compose(AnswersTransformers.addCreditCard(session))
                .map(new AddCreditCardUnwrapFunc(this));
    }
}
