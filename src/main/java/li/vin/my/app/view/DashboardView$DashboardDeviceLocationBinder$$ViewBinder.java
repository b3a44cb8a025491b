/*
 * Binds the thirteen fields of the device-location card: the address lines, the distance, the
 * directions and anti-theft views, the map and pin images, and the not-enough-data and enough-data
 * panels. Every id is required, so a layout missing any of them makes bind throw. unbind clears
 * all thirteen.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardDeviceLocationBinder$$ViewBinder<T extends DashboardView$DashboardDeviceLocationBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558780, "field 'addrLine1'");
    target.addrLine1 = finder.castView(view, 2131558780, "field 'addrLine1'");
    view = finder.findRequiredView(source, 2131558781, "field 'addrLine2'");
    target.addrLine2 = finder.castView(view, 2131558781, "field 'addrLine2'");
    view = finder.findRequiredView(source, 2131558782, "field 'dist'");
    target.dist = finder.castView(view, 2131558782, "field 'dist'");
    view = finder.findRequiredView(source, 2131558783, "field 'directions'");
    // directions is declared as a plain View, so the found view is stored without castView; the
    // same holds for antiTheft, notEnoughData, notEnoughDataProgress and enoughData.
    target.directions = view;
    view = finder.findRequiredView(source, 2131558784, "field 'antiTheft'");
    target.antiTheft = view;
    view = finder.findRequiredView(source, 2131558785, "field 'antiTheftLabel'");
    target.antiTheftLabel = finder.castView(view, 2131558785, "field 'antiTheftLabel'");
    // castView here fails unless the view under this id is an ImageView, the declared type of map;
    // the address and anti-theft fields set above would stay assigned.
    view = finder.findRequiredView(source, 2131558778, "field 'map'");
    target.map = finder.castView(view, 2131558778, "field 'map'");
    view = finder.findRequiredView(source, 2131558779, "field 'mapPin'");
    target.mapPin = finder.castView(view, 2131558779, "field 'mapPin'");
    view = finder.findRequiredView(source, 2131558773, "field 'notEnoughData'");
    target.notEnoughData = view;
    view = finder.findRequiredView(source, 2131558775, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.castView(view, 2131558775, "field 'notEnoughDataTitle'");
    view = finder.findRequiredView(source, 2131558776, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.castView(view, 2131558776, "field 'notEnoughDataSubtitle'");
    view = finder.findRequiredView(source, 2131558774, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    view = finder.findRequiredView(source, 2131558777, "field 'enoughData'");
    target.enoughData = view;
  }

  /**
   * Clears every reference that bind set, so the holder no longer holds the inflated views; after
   * this call every getter on the target returns null.
   */
  @Override
  public void unbind(T target) {
    target.addrLine1 = null;
    target.addrLine2 = null;
    target.dist = null;
    target.directions = null;
    target.antiTheft = null;
    target.antiTheftLabel = null;
    target.map = null;
    target.mapPin = null;
    target.notEnoughData = null;
    target.notEnoughDataTitle = null;
    target.notEnoughDataSubtitle = null;
    target.notEnoughDataProgress = null;
    target.enoughData = null;
  }
}
