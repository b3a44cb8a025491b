/*
 * Handles the answer to the no-data dialog. An emission moves the pager to page 1 if a view
 * exists, and completion or error both show the success toast.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.WifiView;

import rx.Subscriber;

class WifiPresenter$11$1 extends Subscriber<Void> {
   final WifiPresenter$11 this$1;

   WifiPresenter$11$1(WifiPresenter$11 observer) {
      this.this$1 = observer;
   }

   public void onCompleted() {
      this.this$1.this$0.toastShort("Settings updated.");
   }

   public void onError(Throwable e) {
      this.this$1.this$0.toastShort("Settings updated.");
   }

   public void onNext(Void ignored) {
      if(this.this$1.this$0.hasView()) {
         ((WifiView)this.this$1.this$0.getView()).getViewPager().setCurrentItem(1);
      }

   }
}
