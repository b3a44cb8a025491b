/*
 * Observer for the recurring-payment state. A value is stored into isRecurring and redrawn, and
 * both terminal events clear the subscription and re-enable the auto-renew switch if a purchase
 * binder exists. Errors are handled by type: a canceled dialog resets recurring to false, a
 * missing-card error asks the user to add payment, and other failures show a toast only if a
 * change was requested.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.ViewUtil;
import li.vin.my.ViewUtil$DialogCanceledException;
import li.vin.my.app.net.SessionManager$NoCardsException;
import li.vin.my.app.view.WifiView;
import li.vin.my.app.view.WifiView$PurchaseBinder;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

class WifiPresenter$9 implements Observer<Boolean> {
    final WifiPresenter this$0;

    WifiPresenter$9(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void onCompleted() {
        Log.i(WifiPresenter.TAG, "getIsRecurringObserver onCompleted");
        this.this$0.cleanupGetIsRecurringSubscription();
        if(this.this$0.hasView()) {
            WifiView$PurchaseBinder binder = ((WifiView)this.this$0.getView()).getPurchaseBinder();
            if(binder != null) {
                binder.getAutoRenewSwitch().setEnabled(true);
            }
        }

    }

    public void onError(Throwable e) {
        Log.i(WifiPresenter.TAG, "getIsRecurringObserver onError", e);
        // requestRecurringChange is read before the cleanup call, so the decision below uses the
        // value held when the error arrived, whatever the cleanup does.
        boolean recurRequested = this.this$0.requestRecurringChange;
        this.this$0.cleanupGetIsRecurringSubscription();
        if(this.this$0.hasView()) {
            WifiView$PurchaseBinder binder = ((WifiView)this.this$0.getView()).getPurchaseBinder();
            if(binder != null) {
                binder.getAutoRenewSwitch().setEnabled(true);
            }
        }

        boolean dialogCanceled = e instanceof ViewUtil$DialogCanceledException;
        if(dialogCanceled) {
            this.this$0.isRecurring = false;
            this.this$0.setupWifiPurchase(false);
        }

        // A missing-card error takes precedence over the toast even when a change was requested.
        // single() takes the one dialog answer, which WifiPresenter$9$1 handles on the main
        // thread.
        if(e instanceof SessionManager$NoCardsException && this.this$0.hasView()) {
            ViewUtil.yesNoAlert(((WifiView)this.this$0.getView()).getContext(), 2131361927, "Add Payment", "You must provide a form of payment to enable a recurring data plan. Would you like to set up payment now?").single().observeOn(AndroidSchedulers.mainThread()).subscribe(new WifiPresenter$9$1(this));
        } else if(recurRequested && !dialogCanceled) {
            this.this$0.toastShort("Could not update recurring option.");
        }

    }

    public void onNext(Boolean isRecurring) {
        Log.i(WifiPresenter.TAG, "getIsRecurringObserver onNext " + isRecurring);
        // Read before the new value is stored. When set, the user is told which state came back,
        // and usage is refreshed with false.
        boolean recurRequested = this.this$0.requestRecurringChange;
        this.this$0.isRecurring = isRecurring.booleanValue();
        this.this$0.setupWifiPurchase(false);
        if(recurRequested) {
            String msg = "Recurring option " + (isRecurring.booleanValue()?"enabled.":"disabled.");
            this.this$0.toastShort(msg);
            this.this$0.refreshWifiUsage(false);
        }

    }
}
