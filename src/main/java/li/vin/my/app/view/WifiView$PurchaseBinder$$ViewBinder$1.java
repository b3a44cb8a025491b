/*
 * Forwards a check-state change on a compound button to the target's onAutoRenewChanged, passing
 * the new checked value. The view-binder argument is accepted but not kept.
 */
package li.vin.my.app.view;

import android.widget.CompoundButton;

class WifiView$PurchaseBinder$$ViewBinder$1 implements CompoundButton.OnCheckedChangeListener {
  final WifiView$PurchaseBinder target;

  WifiView$PurchaseBinder$$ViewBinder$1(WifiView$PurchaseBinder$$ViewBinder viewBinder,
      WifiView$PurchaseBinder target) {
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    target.onAutoRenewChanged(checked);
  }
}
