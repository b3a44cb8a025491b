/*
 * Builds and fills the dashboard card that charts daily Wi-Fi data use. makeBundleObservable
 * checks the device's provider, fetches the day-grouped history and the usage once each with
 * retries, and combines them into a WifiHistoryBundle. bind then shows either a no-data or loading
 * state, or up to seven bars under a y axis rounded up to the next hundred. It adds the data-left
 * line when the provider allows it. The details button asks the main screen to switch to the Wi-Fi
 * tab.
 */
package li.vin.my.app.presenter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter.WifiHistoryBundle;
import li.vin.my.app.event.RequestMainTabChangeEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;
import li.vin.my.app.net.WifiUsageHistory.WifiUsageGroup;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardWifiHistoryBinder;

import mortar.bundler.BundleService;

import rx.Observable;
import rx.functions.Func2;

public class DashboardWifiHistoryPresenter
    extends DashboardSubPresenter<WifiHistoryBundle, DashboardView$DashboardWifiHistoryBinder> {

  private final DashboardPresenter dashboardPresenter;
  /**
   * Compared by reference in bind, so only a new bundle instance redraws the card.
   */
  private WifiHistoryBundle lastBind;

  /* package */ DashboardWifiHistoryPresenter(@NonNull DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  /**
   * The card's bundle for the device: null when its provider shows neither the data left nor the
   * usage history; else the history grouped by day with the data left, which is left out when
   * the provider does not show it.
   */
  static Observable<WifiHistoryBundle> makeBundleObservable(DashboardView view,
      SessionManager sessionManager, @NonNull Device device, @NonNull DeviceSessionBundle bundle) {
    final Provider provider = bundle.getProvider();
    // A missing provider allows both parts. upgrade decides whether the data-left line is shown
    // and is passed on as onlyHistory = !upgrade.
    final boolean upgrade = provider == null || provider.allowsWifiUsage(true);
    final boolean showHistory = provider == null || provider.allowsWifiHistory(true);
    if (!upgrade && !showHistory) {
      // When neither part is allowed, a single null is emitted instead of a bundle.
      return Observable.just(null);
    }
    // Each request retries through BackoffRetry and keeps only its first result, so combineLatest
    // emits at most one bundle, after both have arrived.
    Observable<WifiUsageHistory> historyObs = sessionManager.getWifiUsageHistory(device, "day")
        .buildRequest()
        .compose(new DashboardPresenter.BackoffRetry<WifiUsageHistory>(Integer.MAX_VALUE, 200, 1000))
        .take(1);
    Observable<WifiUsage> usageObs = sessionManager.getWifiUsage(device)
        .buildRequest()
        .compose(new DashboardPresenter.BackoffRetry<WifiUsage>(Integer.MAX_VALUE, 200, 1000))
        .take(1);
    return Observable.combineLatest(historyObs, usageObs,
        new Func2<WifiUsageHistory, WifiUsage, WifiHistoryBundle>() {
          @Override public WifiHistoryBundle call(WifiUsageHistory history, WifiUsage usage) {
            return new WifiHistoryBundle(usage, history, !upgrade);
          }
        });
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardWifiHistoryBinder view) {
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull final WifiHistoryBundle bundle) {
    DashboardView dView = dashboardPresenter.view();
    if (dView == null || lastBind == bundle) {
      return;
    }
    lastBind = bundle;

    final DashboardView$DashboardWifiHistoryBinder view = getView();

    view.getDetails().setOnClickListener(new DetailsClickListener(dashboardPresenter));

    final List<WifiUsageGroup> history = bundle.history.getHistory();
    // Only the first seven groups of the history are used, and maxUsage is the largest usage among
    // them.
    final int count = Math.min(history.size(), 7);

    long maxUsage = 0;
    for (int i = 0; i < count; i++) {
      WifiUsageGroup group = history.get(i);
      maxUsage = group.getUsage() > maxUsage ? group.getUsage() : maxUsage;
    }

    // Usage is divided by 1000000 and truncated. If every group is below 1000000, chartMax is 0
    // and the card shows the no-data or loading state instead of a chart.
    long chartMax = (long) (maxUsage / 1000000f);
    if (chartMax == 0) {
      if (bundle.err || !bundle.empty) {
        view.getNotEnoughDataProgress().setVisibility(View.GONE);
        view.getNotEnoughDataTitle().setVisibility(View.VISIBLE);
        view.getNotEnoughDataSubtitle().setVisibility(View.VISIBLE);
      } else {
        view.getNotEnoughDataProgress().setVisibility(View.INVISIBLE);
        // The spinner is shown after 500 ms only if it is still INVISIBLE. The check reads the
        // presenter's current view when it runs, not the view captured here.
        view.getNotEnoughDataProgress().postDelayed(new Runnable() {
          @Override public void run() {
            if (getView().getNotEnoughDataProgress().getVisibility() == View.INVISIBLE) {
              getView().getNotEnoughDataProgress().setVisibility(View.VISIBLE);
            }
          }
        }, 500);

        view.getNotEnoughDataTitle().setVisibility(View.GONE);
        view.getNotEnoughDataSubtitle().setVisibility(View.GONE);
      }
      view.getNotEnoughData().setVisibility(View.VISIBLE);
      view.getEnoughData().setVisibility(View.GONE);
    } else {
      view.getNotEnoughData().setVisibility(View.GONE);
      view.getEnoughData().setVisibility(View.VISIBLE);

      // onlyHistory hides the data-left row.
      if (bundle.onlyHistory) {
        view.getRemainingContainer().setVisibility(View.GONE);
      } else {
        view.getRemainingContainer().setVisibility(View.VISIBLE);
        view.getRemaining().setText(bundle.remaining);
      }

      final BarChart chart = view.getChart();
      initChart(chart);

      final YAxis lhs = chart.getAxisLeft();
      // Rounds the axis top up to a multiple of 100; for example, chartMax 250 gives ceil(2.5) *
      // 100 = 300, while 100 stays 100.
      final int chartMaskedMax = (int) Math.ceil(chartMax / 100f) * 100;
      lhs.setAxisMaxValue(chartMaskedMax);

      final ArrayList<String> xVals = new ArrayList<>();
      // Labels and bars both walk the groups backwards, so history index count-1 sits at x 0 and
      // index 0 is the rightmost bar. A null or unparseable date labels its bar "?".
      for (int i = count - 1; i >= 0; i--) {
        String str = history.get(i).getDate();
        String add = "?";
        if (str != null) {
          SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
          SimpleDateFormat outFmt = new SimpleDateFormat("EEEEE", Locale.US);
          inFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
          outFmt.setTimeZone(TimeZone.getDefault());
          try {
            Date date = inFmt.parse(str);
            add = outFmt.format(date);
          } catch (ParseException ignored) {}
        }
        xVals.add(add);
      }

      final ArrayList<BarEntry> yVals = new ArrayList<>();
      for (int i = count - 1, x = 0; i >= 0; i--, x++) {
        // Bar heights use the same 1000000 divisor as chartMax but without truncation, so the
        // tallest bar stays at or under the rounded axis top.
        BarEntry entry = new BarEntry(history.get(i).getUsage() / 1000000f, x);
        yVals.add(entry);
      }

      final BarDataSet set = new BarDataSet(yVals, "");
      set.setColor(chart.getResources().getColor(R.color.main_blue));
      set.setDrawValues(false);
      set.setBarSpacePercent(62f);

      final ArrayList<BarDataSet> dataSets = new ArrayList<>();
      dataSets.add(set);

      BarData data = new BarData(xVals, dataSets);

      chart.setData(data);
      chart.invalidate();
    }
  }

  /**
   * Restyles the chart on every bind, with the left axis starting at 0, touches enabled and drag
   * and zoom off. The left axis maximum of 1000 set here is replaced by bind right after.
   */
  private void initChart(@NonNull BarChart chart) {
    // don't draw the chart's grid background
    chart.setDrawGridBackground(false);
    chart.setGridBackgroundColor(Color.TRANSPARENT);

    // no x axis grid
    final XAxis xaxis = chart.getXAxis();
    xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xaxis.setDrawGridLines(false);
    xaxis.setAxisLineColor(0xFFDDDDDD);
    xaxis.setTextColor(0xFF999999);

    chart.setDescription("");
    chart.setNoDataTextDescription("");
    chart.setNoDataText("No data.");

    chart.getPaint(7).setColor(0xFF555555);

    chart.setTouchEnabled(true);
    chart.setDragEnabled(false);
    chart.setScaleEnabled(false);
    chart.setPinchZoom(false);

    final YAxis lhs = chart.getAxisLeft();
    lhs.setGridColor(0xFFDDDDDD);
    lhs.setAxisLineColor(0xFFDDDDDD);
    lhs.removeAllLimitLines();
    lhs.setAxisMaxValue(1000);
    lhs.setAxisMinValue(0f);
    lhs.setStartAtZero(false);

    lhs.setTextColor(0xFF999999);
    lhs.setDrawLimitLinesBehindData(false);

    // no right axis
    final YAxis rhs = chart.getAxisRight();
    rhs.setEnabled(false);

    chart.setDrawMarkerViews(false);
    chart.getLegend().setEnabled(false);
  }

  /**
   * Requests a switch to the Wi-Fi tab by posting an event rather than pushing a screen. The weak
   * reference avoids holding the presenter, and any failure while posting the event is swallowed.
   */
  static final class DetailsClickListener implements View.OnClickListener {
    final WeakReference<DashboardPresenter> pRef;
    DetailsClickListener(DashboardPresenter presenter) {
      pRef = new WeakReference<>(presenter);
    }
    @Override public void onClick(View v) {
      DashboardPresenter presenter = pRef.get();
      if (presenter != null) {
        DashboardView view = presenter.view();
        if (view != null) {
          try {
            OttoService.postEvent(view, new RequestMainTabChangeEvent(new WifiScreen()));
          } catch (Exception ignored) {}
        }
      }
    }
  }
}
