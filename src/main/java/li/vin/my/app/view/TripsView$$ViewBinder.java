package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated class from Butter Knife. Do not modify; changes will be undone the next time the
 * annotation processor is run by your build system.
 */
public class TripsView$$ViewBinder<T extends TripsView> implements ViewBinder<T> {
  /**
   * All three views are required; a layout missing any of these ids fails at bind time.
   */
  @Override public void bind(final Finder finder, final T t, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559404, "field 'recyclerView'");
    t.recyclerView = finder.castView(view, 2131559404, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131559403, "field 'refresh'");
    t.refresh = finder.castView(view, 2131559403, "field 'refresh'");
    view = finder.findRequiredView(source, 2131559405, "field 'progress'");
    t.progress = finder.castView(view, 2131559405, "field 'progress'");
  }

  /**
   * Clears the bound fields; the scroll listener added in onInflate stays on the list.
   */
  @Override public void unbind(T t) {
    t.recyclerView = null;
    t.refresh = null;
    t.progress = null;
  }
}
