/*
 * Fills DashboardView's recyclerView and refresh fields from a view tree through ButterKnife's
 * Finder, and unbind sets both back to null; bind throws if either id is absent from the source.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$$ViewBinder<T extends DashboardView> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558866, "field 'recyclerView'");
    // castView throws unless the view under this id is a RecyclerView, the declared type of the
    // field.
    target.recyclerView = finder.castView(view, 2131558866, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131558865, "field 'refresh'");
    target.refresh = finder.castView(view, 2131558865, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
  }
}
