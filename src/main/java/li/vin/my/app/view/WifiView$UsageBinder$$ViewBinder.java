/*
 * Binds the views of a usage panel into a WifiView$UsageBinder target and releases them again.
 * bind resolves each required view by resource id from the source through the ButterKnife finder
 * and casts it into the matching target field. For the daily, monthly and no-data call-to-action
 * views it also attaches a click listener that forwards to the target's handler. unbind clears the
 * sixteen view fields, so the target stops holding the views, but the listeners stay attached to
 * them. It runs when the target's constructor calls ButterKnife.bind.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;

import li.vin.my.app.R;

/**
 * The type parameter lets the same binder fill subclasses of the usage binder, since it only
 * touches fields and handlers they inherit.
 */
public class WifiView$UsageBinder$$ViewBinder<T extends WifiView$UsageBinder> implements ViewBinder<T>
{
    @Override
    public void bind(final Finder finder, final T target, final Object source)
    {
        // One local is reused for every lookup, so each listener below must be attached before the
        // next lookup overwrites it.
        View view;
        // Each field is looked up twice through the finder, once on the source and once on the
        // returned view, with the label naming the field for lookup failures.
        view = finder.findRequiredView(source, R.id.wifi_usage, "field 'root'");
        target.root = finder.castView(view, R.id.wifi_usage, "field 'root'");
        view = finder.findRequiredView(source, R.id.usage, "field 'usageContainer'");
        target.usageContainer = finder.castView(view, R.id.usage, "field 'usageContainer'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.no_data_until, "field 'noDataUntil'");
        target.noDataUntil = finder.castView(view, R.id.no_data_until, "field 'noDataUntil'");
        view = finder.findRequiredView(source, R.id.yes_data, "field 'yesData'");
        target.yesData = finder.castView(view, R.id.yes_data, "field 'yesData'");
        view = finder.findRequiredView(source, R.id.days_left, "field 'daysLeft'");
        target.daysLeft = finder.castView(view, R.id.days_left, "field 'daysLeft'");
        view = finder.findRequiredView(source, R.id.remaining, "field 'remaining'");
        target.remaining = finder.castView(view, R.id.remaining, "field 'remaining'");
        view = finder.findRequiredView(source, R.id.remaining_label, "field 'remainingLabel'");
        target.remainingLabel = finder.castView(view, R.id.remaining_label, "field 'remainingLabel'");
        view = finder.findRequiredView(source, R.id.stash_container, "field 'stashContainer'");
        target.stashContainer = finder.castView(view, R.id.stash_container, "field 'stashContainer'");
        view = finder.findRequiredView(source, R.id.stash_remaining, "field 'stashRemaining'");
        target.stashRemaining = finder.castView(view, R.id.stash_remaining, "field 'stashRemaining'");
        view = finder.findRequiredView(source, R.id.stash_remaining_label, "field 'stashRemainingLabel'");
        target.stashRemainingLabel = finder.castView(view, R.id.stash_remaining_label, "field 'stashRemainingLabel'");
        // The label names both the field and the click handler, so a failed lookup reports both
        // users of the id.
        view = finder.findRequiredView(source, R.id.usage_daily, "field 'daily' and method 'onDailyClick'");
        target.daily = finder.castView(view, R.id.usage_daily, "field 'daily'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onDailyClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                final View p0)
            {
                target.onDailyClick();
            }
        });
        view = finder.findRequiredView(source, R.id.usage_monthly, "field 'monthly' and method 'onMonthlyClick'");
        target.monthly = finder.castView(view, R.id.usage_monthly, "field 'monthly'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                final View p0)
            {
                target.onMonthlyClick();
            }
        });
        view = finder.findRequiredView(source, R.id.data_chart, "field 'chart'");
        // The chart field has a concrete chart type, so the result is cast explicitly rather than
        // left to inference.
        target.chart = (BarChart) finder.castView(view, R.id.data_chart, "field 'chart'");
        view = finder.findRequiredView(source, R.id.data_chart_container, "field 'chartContainer'");
        target.chartContainer = finder.castView(view, R.id.data_chart_container, "field 'chartContainer'");
        view = finder.findRequiredView(source, R.id.no_usage_tv, "field 'noUsageTv'");
        target.noUsageTv = finder.castView(view, R.id.no_usage_tv, "field 'noUsageTv'");
        // This view only gets a listener and no field, so unbind has nothing to clear for it, and
        // its listener keeps pointing at the target.
        view = finder.findRequiredView(source, R.id.no_data_cta, "method 'onNoDataCtaClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                final View p0)
            {
                target.onNoDataCtaClick();
            }
        });
    }

    @Override
    public void unbind(final T target)
    {
        target.root = null;
        target.usageContainer = null;
        target.noData = null;
        target.noDataUntil = null;
        target.yesData = null;
        target.daysLeft = null;
        target.remaining = null;
        target.remainingLabel = null;
        target.stashContainer = null;
        target.stashRemaining = null;
        target.stashRemainingLabel = null;
        target.daily = null;
        target.monthly = null;
        target.chart = null;
        target.chartContainer = null;
        target.noUsageTv = null;
    }
}
