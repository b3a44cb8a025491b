/*
 * Binds the no-results card's label TextView, addDevice View and bg ImageView, and unbind clears
 * all three.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardNoResultsBinder$$ViewBinder<T extends DashboardView$DashboardNoResultsBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558846, "field 'label'");
    target.label = finder.castView(view, 2131558846, "field 'label'");
    // Stored as found, with no cast, because a View field accepts any view class.
    view = finder.findRequiredView(source, 2131558847, "field 'addDevice'");
    target.addDevice = view;
    view = finder.findRequiredView(source, 2131558844, "field 'bg'");
    target.bg = finder.castView(view, 2131558844, "field 'bg'");
  }

  @Override
  public void unbind(T target) {
    target.label = null;
    target.addDevice = null;
    target.bg = null;
  }
}
