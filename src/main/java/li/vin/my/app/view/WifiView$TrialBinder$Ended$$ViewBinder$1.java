/*
 * Click listener for the ended screen's call-to-action view. Each debounced click calls onCtaClick
 * on the Ended target, which reaches the trial binder only while it is still linked.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiView$TrialBinder$Ended$$ViewBinder$1 extends DebouncingOnClickListener {
  final WifiView$TrialBinder$Ended$$ViewBinder viewBinder;
  final WifiView$TrialBinder$Ended            target;

  WifiView$TrialBinder$Ended$$ViewBinder$1(WifiView$TrialBinder$Ended$$ViewBinder viewBinder,
      WifiView$TrialBinder$Ended target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onCtaClick();
  }
}
