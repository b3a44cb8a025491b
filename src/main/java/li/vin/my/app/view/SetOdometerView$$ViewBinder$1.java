/*
 * Click listener that the odometer view binder sets on the continue button; each click it lets
 * through calls the view's onContinueClick, which hands the view to the presenter.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetOdometerView$$ViewBinder$1 extends DebouncingOnClickListener {
  final SetOdometerView$$ViewBinder binder;
  final SetOdometerView target;

  SetOdometerView$$ViewBinder$1(SetOdometerView$$ViewBinder binder, SetOdometerView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onContinueClick();
  }
}
