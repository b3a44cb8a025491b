/*
 * Binds SetVehiclePropView's card container and outer layout by resource id, failing with the
 * given description if either is missing. No click listeners are set. unbind clears both fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;

import li.vin.my.app.R;

public class SetVehiclePropView$$ViewBinder<T extends SetVehiclePropView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, R.id.card_container, "field 'cardContainer'");
    view = finder.findRequiredView(source, R.id.outer_layout, "field 'outerLayout'");
    target.outerLayout = finder.castView(view, R.id.outer_layout, "field 'outerLayout'");
  }

  /**
   * Clears only the two view fields; the presenter stays set.
   */
  @Override public void unbind(T target) {
    target.cardContainer = null;
    target.outerLayout = null;
  }
}
