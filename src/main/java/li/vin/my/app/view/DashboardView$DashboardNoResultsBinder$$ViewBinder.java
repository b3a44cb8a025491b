package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

/**
 * Binds the no-results card. addDevice is taken as a plain View with no cast.
 */
public class DashboardView$DashboardNoResultsBinder$$ViewBinder<T extends DashboardView$DashboardNoResultsBinder> implements ButterKnife$ViewBinder<T> {

  @Override
  public void bind(ButterKnife$Finder finder, T target, Object source) {
    View view;
    view = finder.a(source, 2131558846, "field 'label'");
    target.label = finder.a(view, 2131558846, "field 'label'");
    view = finder.a(source, 2131558847, "field 'addDevice'");
    target.addDevice = view;
    view = finder.a(source, 2131558844, "field 'bg'");
    target.bg = finder.a(view, 2131558844, "field 'bg'");
  }

  /**
   * Clears the three view references.
   */
  @Override
  public void unbind(T target) {
    target.label = null;
    target.addDevice = null;
    target.bg = null;
  }
}
