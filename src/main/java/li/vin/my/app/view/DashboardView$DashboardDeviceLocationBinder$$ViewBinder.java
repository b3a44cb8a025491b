package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

/**
 * Binds the device location card. Fields typed as plain View take the found view as is; all others
 * go through a second cast lookup to their declared widget type.
 */
public class DashboardView$DashboardDeviceLocationBinder$$ViewBinder<T extends DashboardView$DashboardDeviceLocationBinder> implements ButterKnife$ViewBinder<T> {

  @Override
  public void bind(ButterKnife$Finder finder, T target, Object source) {
    View view;
    view = finder.a(source, 2131558780, "field 'addrLine1'");
    target.addrLine1 = finder.a(view, 2131558780, "field 'addrLine1'");
    view = finder.a(source, 2131558781, "field 'addrLine2'");
    target.addrLine2 = finder.a(view, 2131558781, "field 'addrLine2'");
    view = finder.a(source, 2131558782, "field 'dist'");
    target.dist = finder.a(view, 2131558782, "field 'dist'");
    view = finder.a(source, 2131558783, "field 'directions'");
    target.directions = view;
    view = finder.a(source, 2131558784, "field 'antiTheft'");
    target.antiTheft = view;
    view = finder.a(source, 2131558785, "field 'antiTheftLabel'");
    target.antiTheftLabel = finder.a(view, 2131558785, "field 'antiTheftLabel'");
    // The map id is also bound by the Meineke location card, so both card layouts reuse the same
    // map view id.
    view = finder.a(source, 2131558778, "field 'map'");
    target.map = finder.a(view, 2131558778, "field 'map'");
    view = finder.a(source, 2131558779, "field 'mapPin'");
    target.mapPin = finder.a(view, 2131558779, "field 'mapPin'");
    view = finder.a(source, 2131558773, "field 'notEnoughData'");
    target.notEnoughData = view;
    view = finder.a(source, 2131558775, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.a(view, 2131558775, "field 'notEnoughDataTitle'");
    view = finder.a(source, 2131558776, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.a(view, 2131558776, "field 'notEnoughDataSubtitle'");
    view = finder.a(source, 2131558774, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    view = finder.a(source, 2131558777, "field 'enoughData'");
    target.enoughData = view;
  }

  /**
   * Releases all thirteen view references, including the not-enough-data and enough-data groups.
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
