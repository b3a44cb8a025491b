/*
 * Opens a purchase link in custom tabs. Completion or error clears followingPurchaseLink, and an
 * error also shows a toast.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.ExternalLink;

import rx.Observer;

class WifiPresenter$15 implements Observer<ExternalLink> {
   final WifiPresenter this$0;

   WifiPresenter$15(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void onCompleted() {
      this.this$0.followingPurchaseLink = false;
   }

   public void onError(Throwable e) {
      this.this$0.toastShort("Cannot follow link");
      this.this$0.followingPurchaseLink = false;
   }

   public void onNext(ExternalLink link) {
      this.this$0.linkWithCustomTabs(link.getLink());
   }
}
