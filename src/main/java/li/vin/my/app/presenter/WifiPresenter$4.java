/*
 * On each event with a view attached, it remembers the current provider's id and the selected
 * sliding tab, then refreshes everything. Completion and errors are ignored.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.WifiView;

import rx.Subscriber;

class WifiPresenter$4 extends Subscriber<Void> {
    final WifiPresenter this$0;

    WifiPresenter$4(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void onNext(Void event) {
        if(this.this$0.hasView()) {
            // When currentProvider is null, lastProviderId and lastTabSelection keep their
            // previous values, but refreshAll below still runs.
            if(this.this$0.currentProvider != null) {
                this.this$0.lastProviderId = this.this$0.currentProvider.getId();
                this.this$0.lastTabSelection = ((WifiView)this.this$0.getView()).getSlidingTabs().getSelectedTabPosition();
            }

            this.this$0.refreshAll(true, true);
        }

    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
    }
}
