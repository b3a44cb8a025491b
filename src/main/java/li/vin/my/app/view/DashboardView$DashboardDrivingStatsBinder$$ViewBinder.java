/*
 * Binds the fourteen fields of the driving-stats card. For each of distance, time and speed there
 * is a value TextView, a Prev TextView and a Change ImageView, plus the not-enough-data panel and
 * the enoughData container. Every lookup is required, and unbind resets all fourteen fields to
 * null.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardDrivingStatsBinder$$ViewBinder<T extends DashboardView$DashboardDrivingStatsBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // The nine metric views are looked up in groups of three (value, Prev, Change), in the same
    // order for distance, time and speed.
    view = finder.findRequiredView(source, 2131558807, "field 'distance'");
    target.distance = finder.castView(view, 2131558807, "field 'distance'");
    view = finder.findRequiredView(source, 2131558808, "field 'distancePrev'");
    target.distancePrev = finder.castView(view, 2131558808, "field 'distancePrev'");
    // castView checks for an ImageView, the declared type of distanceChange; a TextView under this
    // id would make bind throw, leaving the two distance texts set and the rest null.
    view = finder.findRequiredView(source, 2131558809, "field 'distanceChange'");
    target.distanceChange = finder.castView(view, 2131558809, "field 'distanceChange'");
    view = finder.findRequiredView(source, 2131558810, "field 'time'");
    target.time = finder.castView(view, 2131558810, "field 'time'");
    view = finder.findRequiredView(source, 2131558811, "field 'timePrev'");
    target.timePrev = finder.castView(view, 2131558811, "field 'timePrev'");
    view = finder.findRequiredView(source, 2131558812, "field 'timeChange'");
    target.timeChange = finder.castView(view, 2131558812, "field 'timeChange'");
    view = finder.findRequiredView(source, 2131558813, "field 'speed'");
    target.speed = finder.castView(view, 2131558813, "field 'speed'");
    view = finder.findRequiredView(source, 2131558814, "field 'speedPrev'");
    target.speedPrev = finder.castView(view, 2131558814, "field 'speedPrev'");
    view = finder.findRequiredView(source, 2131558815, "field 'speedChange'");
    target.speedChange = finder.castView(view, 2131558815, "field 'speedChange'");
    // Any found view fits a View field, so enoughData and the two View fields below skip castView.
    view = finder.findRequiredView(source, 2131558806, "field 'enoughData'");
    target.enoughData = view;
    view = finder.findRequiredView(source, 2131558804, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.castView(view, 2131558804, "field 'notEnoughDataTitle'");
    view = finder.findRequiredView(source, 2131558805, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.castView(view, 2131558805, "field 'notEnoughDataSubtitle'");
    view = finder.findRequiredView(source, 2131558803, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    // notEnoughData is looked up last, so it is the first field left unset when any earlier lookup
    // throws.
    view = finder.findRequiredView(source, 2131558802, "field 'notEnoughData'");
    target.notEnoughData = view;
  }

  @Override
  public void unbind(T target) {
    target.distance = null;
    target.distancePrev = null;
    target.distanceChange = null;
    target.time = null;
    target.timePrev = null;
    target.timeChange = null;
    target.speed = null;
    target.speedPrev = null;
    target.speedChange = null;
    target.enoughData = null;
    target.notEnoughDataTitle = null;
    target.notEnoughDataSubtitle = null;
    target.notEnoughDataProgress = null;
    target.notEnoughData = null;
  }
}
