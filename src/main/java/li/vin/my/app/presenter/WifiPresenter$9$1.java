/*
 * Handles the answer to the add-payment prompt. When the prompt is confirmed and the view is still
 * there, it sets requestSetupRecurringPayments and navigates to the profile screen.
 */
package li.vin.my.app.presenter;

import flow.Flow;

import li.vin.my.ViewUtil$DialogCanceledException;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.view.WifiView;

import rx.Subscriber;

class WifiPresenter$9$1 extends Subscriber<Void> {
    final WifiPresenter$9 this$1;

    WifiPresenter$9$1(WifiPresenter$9 observer) {
        this.this$1 = observer;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        // Only a canceled dialog resets recurring to false and redraws the purchase section; other
        // errors are ignored.
        if(e instanceof ViewUtil$DialogCanceledException) {
            this.this$1.this$0.isRecurring = false;
            this.this$1.this$0.setupWifiPurchase(false);
        }

    }

    public void onNext(Void event) {
        if(this.this$1.this$0.hasView()) {
            this.this$1.this$0.requestSetupRecurringPayments = true;
            Flow.get(((WifiView)this.this$1.this$0.getView()).getContext()).set(new ProfileScreen());
        }

    }
}
