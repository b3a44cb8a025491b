/*
 * Pairs each credit card it receives with the parent's dataPlan in a new
 * SessionManager.PlanPurchaseInfo.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

/*package*/ class SessionManager$15$3 implements Func1<CreditCard, SessionManager.PlanPurchaseInfo> {

    final SessionManager$15 parent;

    SessionManager$15$3(SessionManager$15 parent) { this.parent = parent; }

    @Override
    public SessionManager.PlanPurchaseInfo call(CreditCard creditCard) {
        return new SessionManager.PlanPurchaseInfo(creditCard, parent.dataPlan);
    }
}
