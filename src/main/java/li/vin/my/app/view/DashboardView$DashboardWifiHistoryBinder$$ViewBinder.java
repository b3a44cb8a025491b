/*
 * Binds the nine fields of the wifi-history card and clears all nine in unbind: the remaining
 * container and its text, the BarChart, the details text and the data-state panels.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardWifiHistoryBinder$$ViewBinder<T extends DashboardView$DashboardWifiHistoryBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558874, "field 'remainingContainer'");
    target.remainingContainer = finder.castView(view, 2131558874, "field 'remainingContainer'");
    view = finder.findRequiredView(source, 2131558875, "field 'remaining'");
    target.remaining = finder.castView(view, 2131558875, "field 'remaining'");
    // castView requires a BarChart under this id; any other class makes bind throw before details
    // and the state views are set.
    view = finder.findRequiredView(source, 2131558876, "field 'chart'");
    target.chart = finder.castView(view, 2131558876, "field 'chart'");
    view = finder.findRequiredView(source, 2131558868, "field 'details'");
    target.details = finder.castView(view, 2131558868, "field 'details'");
    // enoughData takes the found view as is, and so do notEnoughDataProgress and notEnoughData
    // further down.
    view = finder.findRequiredView(source, 2131558873, "field 'enoughData'");
    target.enoughData = view;
    view = finder.findRequiredView(source, 2131558871, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.castView(view, 2131558871, "field 'notEnoughDataTitle'");
    view = finder.findRequiredView(source, 2131558872, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.castView(view, 2131558872, "field 'notEnoughDataSubtitle'");
    view = finder.findRequiredView(source, 2131558870, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    view = finder.findRequiredView(source, 2131558869, "field 'notEnoughData'");
    target.notEnoughData = view;
  }

  @Override
  public void unbind(T target) {
    target.remainingContainer = null;
    target.remaining = null;
    target.chart = null;
    target.details = null;
    target.enoughData = null;
    target.notEnoughDataTitle = null;
    target.notEnoughDataSubtitle = null;
    target.notEnoughDataProgress = null;
    target.notEnoughData = null;
  }
}
