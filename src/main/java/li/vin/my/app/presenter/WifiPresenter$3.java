/*
 * Subscriber that ignores values. On either completion or error it refreshes the provider with
 * arguments true and false, but only while a view is still attached.
 */
package li.vin.my.app.presenter;

import rx.Subscriber;

class WifiPresenter$3 extends Subscriber<Void> {
    final WifiPresenter this$0;

    WifiPresenter$3(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void onNext(Void event) {
    }

    public void onCompleted() {
        if(this.this$0.hasView()) {
            this.this$0.refreshProvider(true, false);
        }

    }

    /**
     * The error path runs the same refresh as completion, so a failed upstream still leads to a
     * provider refresh.
     */
    public void onError(Throwable e) {
        if(this.this$0.hasView()) {
            this.this$0.refreshProvider(true, false);
        }

    }
}
