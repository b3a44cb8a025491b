/*
 * Click listener for the progress screen's call-to-action view. Each debounced click calls
 * onCtaClick on the Progress target, which forwards to the trial binder only while that link is
 * still set.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiView$TrialBinder$Progress$$ViewBinder$1 extends DebouncingOnClickListener {
  final WifiView$TrialBinder$Progress$$ViewBinder viewBinder;
  final WifiView$TrialBinder$Progress            target;

  WifiView$TrialBinder$Progress$$ViewBinder$1(WifiView$TrialBinder$Progress$$ViewBinder viewBinder,
      WifiView$TrialBinder$Progress target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onCtaClick();
  }
}
