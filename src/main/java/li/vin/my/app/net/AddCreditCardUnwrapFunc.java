/*
 * Returns the CreditCard held in the CreditCardWrapper that the add-card call emits, as the last
 * map step of AddCreditCardFunc.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class AddCreditCardUnwrapFunc implements Func1<CreditCardWrapper, CreditCard> {
    final AddCreditCardFunc addCreditCardFunc;

    AddCreditCardUnwrapFunc(final AddCreditCardFunc addCreditCardFunc) {
        this.addCreditCardFunc = addCreditCardFunc;
    }

    @Override
    public CreditCard call(CreditCardWrapper w) {
        return w.getCreditCard();
    }
}
