/*
 * Text listener that calls onHotspotNameChanged on its target for every text change. The before
 * and after callbacks are empty, so only onTextChanged reaches the target.
 */
package li.vin.my.app.view;

import android.text.Editable;
import android.text.TextWatcher;

class WifiView$HotspotBinder$$ViewBinder$1 implements TextWatcher {
  final WifiView$HotspotBinder$$ViewBinder binder;

  final WifiView$HotspotBinder target;

  WifiView$HotspotBinder$$ViewBinder$1(WifiView$HotspotBinder$$ViewBinder binder, WifiView$HotspotBinder target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    target.onHotspotNameChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }

  @Override
  public void afterTextChanged(Editable p0) {
  }
}
