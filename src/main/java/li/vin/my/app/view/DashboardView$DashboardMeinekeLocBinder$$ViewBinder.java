/*
 * Binds the fourteen fields of this location card and clears them in unbind: the map and marker
 * images, the address, phone and distance texts, the cta pair, the data-state panels and a main
 * title.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardMeinekeLocBinder$$ViewBinder<T extends DashboardView$DashboardMeinekeLocBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // This is the same id number the device-location binder uses for its map field, because the
    // holder declares map with R.id.dashboard_device_location_map; this card's layout therefore
    // needs a view with that id.
    view = finder.findRequiredView(source, 2131558778, "field 'map'");
    target.map = finder.castView(view, 2131558778, "field 'map'");
    view = finder.findRequiredView(source, 2131558836, "field 'marker'");
    target.marker = finder.castView(view, 2131558836, "field 'marker'");
    view = finder.findRequiredView(source, 2131558837, "field 'addrLine1'");
    target.addrLine1 = finder.castView(view, 2131558837, "field 'addrLine1'");
    view = finder.findRequiredView(source, 2131558838, "field 'addrLine2'");
    target.addrLine2 = finder.castView(view, 2131558838, "field 'addrLine2'");
    view = finder.findRequiredView(source, 2131558839, "field 'phone'");
    target.phone = finder.castView(view, 2131558839, "field 'phone'");
    view = finder.findRequiredView(source, 2131558840, "field 'dist'");
    target.dist = finder.castView(view, 2131558840, "field 'dist'");
    // ctaText is looked up before cta, the reverse of the Dtc card; the order matters only when a
    // lookup fails, because it decides which fields were already set.
    view = finder.findRequiredView(source, 2131558842, "field 'ctaText'");
    target.ctaText = finder.castView(view, 2131558842, "field 'ctaText'");
    view = finder.findRequiredView(source, 2131558841, "field 'cta'");
    target.cta = view;
    view = finder.findRequiredView(source, 2131558835, "field 'enoughData'");
    target.enoughData = view;
    view = finder.findRequiredView(source, 2131558833, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.castView(view, 2131558833, "field 'notEnoughDataTitle'");
    view = finder.findRequiredView(source, 2131558834, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.castView(view, 2131558834, "field 'notEnoughDataSubtitle'");
    view = finder.findRequiredView(source, 2131558832, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    view = finder.findRequiredView(source, 2131558831, "field 'notEnoughData'");
    target.notEnoughData = view;
    // mainTitle comes last, so a layout that lacks it still makes bind throw, but only after every
    // other field has been assigned.
    view = finder.findRequiredView(source, 2131558830, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, 2131558830, "field 'mainTitle'");
  }

  @Override
  public void unbind(T target) {
    target.map = null;
    target.marker = null;
    target.addrLine1 = null;
    target.addrLine2 = null;
    target.phone = null;
    target.dist = null;
    target.ctaText = null;
    target.cta = null;
    target.enoughData = null;
    target.notEnoughDataTitle = null;
    target.notEnoughDataSubtitle = null;
    target.notEnoughDataProgress = null;
    target.notEnoughData = null;
    target.mainTitle = null;
  }
}
