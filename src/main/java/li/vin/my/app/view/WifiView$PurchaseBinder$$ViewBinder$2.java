/*
 * Click listener that the purchase view binder attaches to the purchase link. Each click that
 * passes Butter Knife's debouncing is forwarded to the target's onPurchaseLinkClicked.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WifiView$PurchaseBinder$$ViewBinder$2 extends DebouncingOnClickListener {
  final WifiView$PurchaseBinder$$ViewBinder viewBinder;
  final WifiView$PurchaseBinder            target;

  WifiView$PurchaseBinder$$ViewBinder$2(WifiView$PurchaseBinder$$ViewBinder viewBinder,
      WifiView$PurchaseBinder target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onPurchaseLinkClicked();
  }
}
