/*
 * Sets the trial buttons' enabled state from the presenter's trialState and the pager's current
 * page.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.WifiView;

class WifiPresenter$12 implements Runnable {
   final WifiPresenter this$0;

   WifiPresenter$12(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void run() {
      boolean defaultEnabled = false;
      boolean trialEnded;
      if(this.this$0.trialState == 2) {
         trialEnded = true;
      } else {
         trialEnded = false;
      }

      WifiView view = (WifiView)this.this$0.getView();
      boolean buttonsEnabled = defaultEnabled;
      // Buttons are enabled only while the current page uses layout 2130968620 and trialState is
      // -1 or 2. trialEnded (state 2) is passed to the view separately in every case.
      if(this.this$0.pagerAdapter.getActiveItemAt(((WifiView)this.this$0.getView()).getViewPager().getCurrentItem()).layoutId == 2130968620 && (this.this$0.trialState == -1 || trialEnded)) {
         buttonsEnabled = true;
      }

      view.setTrialButtonsEnabled(buttonsEnabled, trialEnded);
   }
}
