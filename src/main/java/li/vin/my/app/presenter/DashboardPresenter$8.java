/*
 * Relays device-location bundles from an Rx stream to the dashboard: each emitted bundle goes to
 * the view's adapter, but only while a view is attached. Completion and error both release the
 * device-location subscription and then ask the presenter whether all subscriptions are done.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.adapter.DashboardAdapter$DeviceLocationBundle;
import li.vin.my.app.view.DashboardView;

import rx.Observer;

class DashboardPresenter$8 implements Observer<DashboardAdapter$DeviceLocationBundle> {
    final DashboardPresenter this$0;

    DashboardPresenter$8(DashboardPresenter this$0) {
        this.this$0 = this$0;
    }

    public void onCompleted() {
        this.this$0.cleanupDeviceLocSub();
        this.this$0.checkAllSubscriptionsComplete();
    }

    /**
     * A failure still gives the adapter a bundle, one built with true, so it has something to show
     * besides the toast.
     */
    public void onError(Throwable e) {
        this.this$0.toastShort("Could not load Device Location.");
        if (this.this$0.hasView()) {
            ((DashboardView) this.this$0.getView()).getAdapter().adapt(new DashboardAdapter$DeviceLocationBundle(true));
        }
        // This runs after the adapter update, the same order as in onCompleted.
        this.this$0.cleanupDeviceLocSub();
        this.this$0.checkAllSubscriptionsComplete();
    }

    public void onNext(DashboardAdapter$DeviceLocationBundle deviceLocationBundle) {
        if (this.this$0.hasView()) {
            ((DashboardView) this.this$0.getView()).getAdapter().adapt(deviceLocationBundle);
        }
    }
}
