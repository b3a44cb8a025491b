/*
 * Shows the info dialog that the view builds from the captured bullets and legal HTML. As a
 * Runnable it may run after the view is detached, so it checks hasView when it runs.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.Lab468Bullet$BulletInfo;
import li.vin.my.app.view.WifiView;

class WifiPresenter$2 implements Runnable {
   final WifiPresenter this$0;
   final Lab468Bullet$BulletInfo[] val$bullets;
   final String val$htmlLegal;

   WifiPresenter$2(WifiPresenter presenter, Lab468Bullet$BulletInfo[] bullets, String htmlLegal) {
      this.this$0 = presenter;
      this.val$bullets = bullets;
      this.val$htmlLegal = htmlLegal;
   }

   public void run() {
      if(this.this$0.hasView()) {
         ((WifiView)this.this$0.getView()).createTmoInfoDialog(this.val$bullets, this.val$htmlLegal).show();
      }

   }
}
