/*
 * Click listener that forwards each click its debouncing base class lets through to
 * CreatePinView.onCancelClick; CreatePinView$$ViewBinder attaches it to a view that has no field.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreatePinView$$ViewBinder$6 extends DebouncingOnClickListener {
  final CreatePinView$$ViewBinder viewBinder;
  final CreatePinView target;

  CreatePinView$$ViewBinder$6(CreatePinView$$ViewBinder viewBinder, CreatePinView target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCancelClick();
  }
}
