/*
 * Shows the sync info dialog once. It shows only when a view is attached, the current provider
 * passes Providers.allowsBingeOn, myTabSelected is true and the seen flag for the view's context
 * is not yet set.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Providers;
import li.vin.my.app.view.WifiView;

class WifiPresenter$25 implements Runnable {
    final WifiPresenter this$0;

    WifiPresenter$25(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void run() {
        if (this.this$0.hasView() && Providers.allowsBingeOn(this.this$0.currentProvider) && this.this$0.myTabSelected && !WifiPresenter.vinliSyncInfoIsSeen(((WifiView)this.this$0.getView()).getContext())) {
            ((WifiView)this.this$0.getView()).createVinliSyncInfoDialog().show();
            // Marking the dialog as seen right after showing it means a later run of this Runnable
            // finds the flag set and does nothing.
            WifiPresenter.markVinliSyncInfoSeen(((WifiView)this.this$0.getView()).getContext());
        }

    }
}
