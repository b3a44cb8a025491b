/*
 * Turns plan purchase info into a confirmation dialog stream that names the card's last four
 * digits and the plan cost. Without a view it returns an error observable instead, so a chain
 * built on it fails rather than showing a dialog.
 */
package li.vin.my.app.presenter;

import li.vin.my.ViewUtil;
import li.vin.my.app.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.WifiView;

import rx.Observable;
import rx.functions.Func1;

class WifiPresenter$16 implements Func1<SessionManager.PlanPurchaseInfo, Observable<Void>> {
   final WifiPresenter this$0;

   WifiPresenter$16(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public Observable<Void> call(SessionManager.PlanPurchaseInfo info) {
      return !this.this$0.hasView()?Observable.<Void>error(new RuntimeException("no view.")):ViewUtil.yesNoAlert(((WifiView)this.this$0.getView()).getContext(), R.style.AlertDialogTheme, "Confirm Purchase", "Your card ending in " + info.card.getLast4() + " will immediately be charged " + info.plan.getUserCostStr() + ".\n\n" + "If you\'d like to use another card, update your payment method before purchasing.", "Confirm", "Cancel", true);
   }
}
