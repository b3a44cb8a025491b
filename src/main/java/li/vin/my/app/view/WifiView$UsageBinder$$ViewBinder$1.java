/*
 * Click listener for the usage section's daily view. Each click that passes Butter Knife's
 * debouncing calls onDailyClick on the WifiView$UsageBinder target.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiView$UsageBinder$$ViewBinder$1 extends DebouncingOnClickListener {
  final WifiView$UsageBinder$$ViewBinder viewBinder;
  final WifiView$UsageBinder            target;

  WifiView$UsageBinder$$ViewBinder$1(WifiView$UsageBinder$$ViewBinder viewBinder,
      WifiView$UsageBinder target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onDailyClick();
  }
}
