/*
 * Binds the trips card's six fields: the row container, the details view, and the not-enough-data
 * panel with its title, subtitle and progress views; unbind nulls the same six.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardTripsBinder$$ViewBinder<T extends DashboardView$DashboardTripsBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // rowContainer is cast to ViewGroup; details is a plain View and is stored without a cast,
    // unlike the Dtc card's TextView of the same name.
    view = finder.findRequiredView(source, 2131558854, "field 'rowContainer'");
    target.rowContainer = finder.castView(view, 2131558854, "field 'rowContainer'");
    view = finder.findRequiredView(source, 2131558849, "field 'details'");
    target.details = view;
    // This card binds no enoughData view, so notEnoughData is the only state container it looks
    // up.
    view = finder.findRequiredView(source, 2131558850, "field 'notEnoughData'");
    target.notEnoughData = view;
    view = finder.findRequiredView(source, 2131558852, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.castView(view, 2131558852, "field 'notEnoughDataTitle'");
    view = finder.findRequiredView(source, 2131558853, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.castView(view, 2131558853, "field 'notEnoughDataSubtitle'");
    view = finder.findRequiredView(source, 2131558851, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
  }

  @Override
  public void unbind(T target) {
    target.rowContainer = null;
    target.details = null;
    target.notEnoughData = null;
    target.notEnoughDataTitle = null;
    target.notEnoughDataSubtitle = null;
    target.notEnoughDataProgress = null;
  }
}
