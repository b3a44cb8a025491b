/*
 * Text watcher that, on every change, passes the whole current text of the second PIN box to
 * CreatePinView.onTextChangedChar2. CreatePinView$$ViewBinder registers it, and the before and
 * after callbacks do nothing.
 */
package li.vin.my.app.view;

import android.text.Editable;
import android.text.TextWatcher;

class CreatePinView$$ViewBinder$2 implements TextWatcher {
  final CreatePinView$$ViewBinder viewBinder;
  final CreatePinView target;

  CreatePinView$$ViewBinder$2(CreatePinView$$ViewBinder viewBinder, CreatePinView target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    target.onTextChangedChar2(s);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
