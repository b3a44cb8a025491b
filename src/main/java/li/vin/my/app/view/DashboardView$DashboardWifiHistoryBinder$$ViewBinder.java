package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

/**
 * Binds the wifi history card. The chart id must hold an MPAndroidChart BarChart, or the typed
 * lookup fails.
 */
public class DashboardView$DashboardWifiHistoryBinder$$ViewBinder<T extends DashboardView$DashboardWifiHistoryBinder> implements ButterKnife$ViewBinder<T> {

  @Override
  public void bind(ButterKnife$Finder finder, T target, Object source) {
    View view;
    view = finder.a(source, 2131558874, "field 'remainingContainer'");
    target.remainingContainer = finder.a(view, 2131558874, "field 'remainingContainer'");
    view = finder.a(source, 2131558875, "field 'remaining'");
    target.remaining = finder.a(view, 2131558875, "field 'remaining'");
    view = finder.a(source, 2131558876, "field 'chart'");
    target.chart = finder.a(view, 2131558876, "field 'chart'");
    view = finder.a(source, 2131558868, "field 'details'");
    target.details = finder.a(view, 2131558868, "field 'details'");
    view = finder.a(source, 2131558873, "field 'enoughData'");
    target.enoughData = view;
    view = finder.a(source, 2131558871, "field 'notEnoughDataTitle'");
    target.notEnoughDataTitle = finder.a(view, 2131558871, "field 'notEnoughDataTitle'");
    view = finder.a(source, 2131558872, "field 'notEnoughDataSubtitle'");
    target.notEnoughDataSubtitle = finder.a(view, 2131558872, "field 'notEnoughDataSubtitle'");
    view = finder.a(source, 2131558870, "field 'notEnoughDataProgress'");
    target.notEnoughDataProgress = view;
    view = finder.a(source, 2131558869, "field 'notEnoughData'");
    target.notEnoughData = view;
  }

  /**
   * Nulls every bound view of the wifi history card.
   */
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
