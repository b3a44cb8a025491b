/*
 * Stores the received terms in a shared reference, then returns the network request for the
 * agreement on those terms, using the standard retry policy.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.atomic.AtomicReference;

import li.vin.my.app.net.Terms;

import rx.Observable;
import rx.functions.Func1;

class BingeOnPlansPresenter$12 implements Func1<Terms, Observable<Terms.Agreement>> {
    final BingeOnPlansPresenter presenter;
    final AtomicReference termsRef;


    BingeOnPlansPresenter$12(BingeOnPlansPresenter bingeOnPlansPresenter, AtomicReference atomicReference) {
        this.presenter = bingeOnPlansPresenter;
        this.termsRef = atomicReference;
    }


    @Override
    public Observable<Terms.Agreement> call(Terms terms) {
        // The terms are set before the request is built, so the reference is already filled when
        // the agreement is emitted.
        this.termsRef.set(terms);
        return this.presenter.sessionManager.getTermsAgreement(terms).standardNetworkRetry().buildRequest();
    }
}
