/*
 * Subscriber that only cares how its Void stream ends: completion marks the initial upsell as
 * triggered and refreshes the plans, and failure goes back if there is a view.
 */
package li.vin.my.app.presenter;

import android.view.View;

import flow.Flow;

import rx.Subscriber;

class BingeOnPlansPresenter$3 extends Subscriber<Void> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$3(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public void onCompleted() {
        // The flag is set before the refresh, so any plans delivered afterwards already see it.
        this.presenter.initialUpsellTriggered = true;
        this.presenter.refreshBingeOnPlans(false);
    }


    @Override
    public void onError(Throwable e) {
        if (this.presenter.hasView()) {
            Flow.get((View) this.presenter.getView()).goBack();
        }
    }


    @Override
    public void onNext(Void aVoid) {
    }
}
