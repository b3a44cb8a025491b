/*
 * Posted Runnable that restores the saved scroll position. It checks the view and lastScrollY
 * again at run time, because either may have changed since it was posted.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.WifiView;

class WifiPresenter$5$1 implements Runnable {
    final WifiPresenter$5 this$1;

    WifiPresenter$5$1(WifiPresenter$5 listener) {
        this.this$1 = listener;
    }

    public void run() {
        if(this.this$1.this$0.hasView() && this.this$1.this$0.lastScrollY != null) {
            ((WifiView)this.this$1.this$0.getView()).setScrollY(this.this$1.this$0.lastScrollY.intValue());
        }

    }
}
