/*
 * Looks up the device-info card's image, name and vehicle views by id and casts each one to its
 * field type; unbind sets all three back to null so the holder stops referencing them.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardDeviceInfoBinder$$ViewBinder<T extends DashboardView$DashboardDeviceInfoBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // Lookups run in this order, so if an id is missing the exception leaves the later fields
    // unset.
    view = finder.findRequiredView(source, 2131558769, "field 'image'");
    target.image = finder.castView(view, 2131558769, "field 'image'");
    view = finder.findRequiredView(source, 2131558770, "field 'name'");
    target.name = finder.castView(view, 2131558770, "field 'name'");
    view = finder.findRequiredView(source, 2131558771, "field 'vehicle'");
    target.vehicle = finder.castView(view, 2131558771, "field 'vehicle'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.vehicle = null;
  }
}
