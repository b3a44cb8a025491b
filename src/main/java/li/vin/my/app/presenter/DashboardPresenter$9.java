/*
 * Relays latest-trip bundles from an Rx stream to the dashboard adapter while a view is attached.
 * On error it toasts and adapts a bundle built with true. On either termination it releases the
 * trips subscription and then checks whether every dashboard subscription has finished.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.adapter.DashboardAdapter$TripsBundle;
import li.vin.my.app.view.DashboardView;

import rx.Observer;

class DashboardPresenter$9 implements Observer<DashboardAdapter$TripsBundle> {
    final DashboardPresenter this$0;

    DashboardPresenter$9(DashboardPresenter this$0) {
        this.this$0 = this$0;
    }

    public void onCompleted() {
        this.this$0.cleanupTripsSub();
        this.this$0.checkAllSubscriptionsComplete();
    }

    /**
     * The view check keeps a detached presenter from reaching a missing view; cleanup runs either
     * way.
     */
    public void onError(Throwable e) {
        this.this$0.toastShort("Could not load Latest Trips.");
        if (this.this$0.hasView()) {
            ((DashboardView) this.this$0.getView()).getAdapter().adapt(new DashboardAdapter$TripsBundle(true));
        }
        this.this$0.cleanupTripsSub();
        this.this$0.checkAllSubscriptionsComplete();
    }

    public void onNext(DashboardAdapter$TripsBundle tripsBundle) {
        if (this.this$0.hasView()) {
            ((DashboardView) this.this$0.getView()).getAdapter().adapt(tripsBundle);
        }
    }
}
