/*
 * Binds SetOdometerView's continue button, odometer value field and unit spinner by resource id,
 * and sets the continue button's click listener. Each lookup is required and fails with the given
 * description if the id is missing. unbind clears the same three fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;

import li.vin.my.app.R;

public class SetOdometerView$$ViewBinder<T extends SetOdometerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.continue_btn, "field 'continueBtn' and method 'onContinueClick'");
    target.continueBtn = finder.castView(view, R.id.continue_btn, "field 'continueBtn'");
    // The listener is set here, while view still holds the continue button; the next lookup
    // reassigns view.
    view.setOnClickListener(new SetOdometerView$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.odometer_value, "field 'odometerVal'");
    target.odometerVal = finder.castView(view, R.id.odometer_value, "field 'odometerVal'");
    view = finder.findRequiredView(source, R.id.sp_odometer_unit, "field 'odometerUnit'");
    target.odometerUnit = finder.castView(view, R.id.sp_odometer_unit, "field 'odometerUnit'");
  }

  @Override public void unbind(T target) {
    target.continueBtn = null;
    target.odometerVal = null;
    target.odometerUnit = null;
  }
}
