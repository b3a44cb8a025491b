/*
 * Click listener for the model field: once the debouncing base accepts a click, doClick forwards
 * it to SetVehicleView.onModelClick with nothing else from the view.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetVehicleView$$ViewBinder$4 extends DebouncingOnClickListener {
  final SetVehicleView$$ViewBinder binder;
  final SetVehicleView target;

  SetVehicleView$$ViewBinder$4(SetVehicleView$$ViewBinder binder, SetVehicleView target)
  {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view)
  {
    this.target.onModelClick();
  }
}
