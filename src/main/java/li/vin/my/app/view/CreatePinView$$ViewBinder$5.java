/*
 * Click listener that forwards each click its debouncing base class lets through to
 * CreatePinView.onContinueClick; CreatePinView$$ViewBinder attaches it to the continue button.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreatePinView$$ViewBinder$5 extends DebouncingOnClickListener {
  final CreatePinView$$ViewBinder viewBinder;
  final CreatePinView target;

  CreatePinView$$ViewBinder$5(CreatePinView$$ViewBinder viewBinder, CreatePinView target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onContinueClick();
  }
}
