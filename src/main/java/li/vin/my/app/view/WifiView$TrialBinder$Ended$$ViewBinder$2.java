/*
 * Click listener for the ended screen's decline view. Each click that passes Butter Knife's
 * debouncing calls onNoThanksClick on the Ended target, which forwards it only while its trial
 * binder is still set.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiView$TrialBinder$Ended$$ViewBinder$2 extends DebouncingOnClickListener {
  final WifiView$TrialBinder$Ended$$ViewBinder viewBinder;
  final WifiView$TrialBinder$Ended            target;

  WifiView$TrialBinder$Ended$$ViewBinder$2(WifiView$TrialBinder$Ended$$ViewBinder viewBinder,
      WifiView$TrialBinder$Ended target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onNoThanksClick();
  }
}
