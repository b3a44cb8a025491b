/*
 * Error handler for scheduling a cancellation; it only shows a failure toast.
 */
package li.vin.my.app.presenter;

import rx.functions.Action1;

class WifiPresenter$21 implements Action1<Throwable> {
   final WifiPresenter this$0;

   WifiPresenter$21(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void call(Throwable e) {
      this.this$0.toastShort("Could not schedule cancellation");
   }
}
