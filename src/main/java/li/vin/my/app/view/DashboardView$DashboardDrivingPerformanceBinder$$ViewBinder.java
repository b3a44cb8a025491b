/*
 * Binds the ten fields of the driving-performance card and clears them in unbind: the
 * ArcProgressView, the driverScore, hardBrakes, hardAccels and load TextViews, and the views of
 * the two data-state panels.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardDrivingPerformanceBinder$$ViewBinder<T extends DashboardView$DashboardDrivingPerformanceBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558796, "field 'driverScore'");
    target.driverScore = finder.castView(view, 2131558796, "field 'driverScore'");
    // castView throws unless this view is an ArcProgressView, so the layout must use that class
    // under this id.
    view = finder.findRequiredView(source, 2131558795, "field 'progress'");
    target.progress = finder.castView(view, 2131558795, "field 'progress'");
    view = finder.findRequiredView(source, 2131558797, "field 'hardBrakes'");
    target.hardBrakes = finder.castView(view, 2131558797, "field 'hardBrakes'");
    view = finder.findRequiredView(source, 2131558798, "field 'hardAccels'");
    target.hardAccels = finder.castView(view, 2131558798, "field 'hardAccels'");
    view = finder.findRequiredView(source, 2131558799, "field 'load'");
    target.load = finder.castView(view, 2131558799, "field 'load'");
    // enoughData, notEnoughDataProgress and notEnoughData are View fields and take the found view
    // directly, with no cast.
    view = finder.findRequiredView(source, 2131558793, "field 'enoughData'");
    target.enoughData = view;
    view = finder.findRequiredView(source, 2131558791, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.castView(view, 2131558791, "field 'notEnoughDataTitle'");
    view = finder.findRequiredView(source, 2131558792, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.castView(view, 2131558792, "field 'notEnoughDataSubtitle'");
    view = finder.findRequiredView(source, 2131558790, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    view = finder.findRequiredView(source, 2131558789, "field 'notEnoughData'");
    target.notEnoughData = view;
  }

  /**
   * Nulls all ten fields; because it only assigns, calling it on a target that was never bound
   * does no harm.
   */
  @Override
  public void unbind(T target) {
    target.driverScore = null;
    target.progress = null;
    target.hardBrakes = null;
    target.hardAccels = null;
    target.load = null;
    target.enoughData = null;
    target.notEnoughDataTitle = null;
    target.notEnoughDataSubtitle = null;
    target.notEnoughDataProgress = null;
    target.notEnoughData = null;
  }
}
