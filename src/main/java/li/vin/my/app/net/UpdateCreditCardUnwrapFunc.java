/*
 * Returns the CreditCard held in the wrapper that the update-card call emits, as the final map
 * step of UpdateCreditCardFunc.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class UpdateCreditCardUnwrapFunc implements Func1<CreditCardWrapper, CreditCard> {
    final UpdateCreditCardFunc updateCreditCardFunc;

    UpdateCreditCardUnwrapFunc(final UpdateCreditCardFunc updateCreditCardFunc) {
        this.updateCreditCardFunc = updateCreditCardFunc;
    }

    @Override
    public CreditCard call(CreditCardWrapper w) {
        return w.getCreditCard();
    }
}
