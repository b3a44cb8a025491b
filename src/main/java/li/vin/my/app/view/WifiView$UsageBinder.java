/*
 * Holds the views of a Wi-Fi usage panel and passes its clicks to a WifiPresenter, handing itself
 * over so the presenter can read and change the same views through the getters. The constructor
 * binds every field from the given container, and the getters and helpers only work after that.
 * getChartGroup keeps no state of its own. It reads the grouping back from the monthly label's
 * text colour, which setChartGroup sets.
 */
package li.vin.my.app.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;

import li.vin.my.app.R;
import li.vin.my.app.presenter.WifiPresenter;

public class WifiView$UsageBinder
{
    /**
     * Every click handler forwards to this presenter with this binder, so one presenter can drive
     * several binders.
     */
    final WifiPresenter presenter;

    @Bind(R.id.wifi_usage)
    ViewGroup root;
    @Bind(R.id.usage)
    ViewGroup usageContainer;
    @Bind(R.id.no_data)
    ViewGroup noData;
    @Bind(R.id.no_data_until)
    TextView noDataUntil;
    @Bind(R.id.yes_data)
    ViewGroup yesData;
    @Bind(R.id.days_left)
    TextView daysLeft;
    @Bind(R.id.remaining)
    TextView remaining;
    @Bind(R.id.remaining_label)
    TextView remainingLabel;
    @Bind(R.id.stash_container)
    ViewGroup stashContainer;
    @Bind(R.id.stash_remaining)
    TextView stashRemaining;
    @Bind(R.id.stash_remaining_label)
    TextView stashRemainingLabel;

    @Bind(R.id.usage_daily)
    TextView daily;
    @Bind(R.id.usage_monthly)
    TextView monthly;
    @Bind(R.id.data_chart)
    BarChart chart;
    @Bind(R.id.data_chart_container)
    ViewGroup chartContainer;
    @Bind(R.id.no_usage_tv)
    TextView noUsageTv;

    /**
     * The presenter is stored before binding, so it is already set when any bound listener can
     * fire. The container must hold every bound id, or binding fails.
     */
    public WifiView$UsageBinder(@NonNull View container,
                                @NonNull WifiPresenter presenter)
    {
        this.presenter = presenter;
        ButterKnife.bind(this, container);
    }

    @OnClick(R.id.no_data_cta)
    public void onNoDataCtaClick()
    {
        presenter.onNoDataCtaClick(this);
    }

    @OnClick(R.id.usage_daily)
    public void onDailyClick()
    {
        presenter.onDailyClick(this);
    }

    @OnClick(R.id.usage_monthly)
    public void onMonthlyClick()
    {
        presenter.onMonthlyClick(this);
    }

    public ViewGroup getUsageContainer()
    {
        return usageContainer;
    }

    public ViewGroup getNoDataContainer()
    {
        return noData;
    }

    public TextView getNoDataUntil()
    {
        return noDataUntil;
    }

    public ViewGroup getYesDataContainer()
    {
        return yesData;
    }

    public ViewGroup getRoot()
    {
        return root;
    }

    public TextView getDaysLeft()
    {
        return daysLeft;
    }

    public TextView getRemaining()
    {
        return remaining;
    }

    public TextView getRemainingLabel()
    {
        return remainingLabel;
    }

    public ViewGroup getStashContainer()
    {
        return stashContainer;
    }

    public TextView getStashRemaining()
    {
        return stashRemaining;
    }

    public TextView getStashRemainingLabel()
    {
        return stashRemainingLabel;
    }

    public BarChart getChart()
    {
        return chart;
    }

    public ViewGroup getChartContainer()
    {
        return chartContainer;
    }

    @NonNull
    public String getChartGroup()
    {
        // The grouping is read from the monthly label's current text colour. A blue channel above
        // 200 (range 0–255) gives "week", anything else gives "day". The result therefore matches
        // setChartGroup only while the colour it gives monthly for weekly has that blue value.
        return Color.blue(monthly.getCurrentTextColor()) > 200 ? "week" : "day";
    }

    /**
     * The two colour lists are swapped between the daily and monthly labels. Which label holds
     * which list is the only record of the grouping that getChartGroup later reads.
     */
    public void setChartGroup(boolean weekly)
    {
        // Resources come from the root view because this binder is not itself a view or a context.
        Resources res = root.getResources();
        if (weekly)
        {
            daily.setTextColor(res.getColorStateList(R.color.vinli_text_darkgrey_semitrans_selected));
            monthly.setTextColor(res.getColorStateList(R.color.vinli_text_blue_semitrans_selected));
        }
        else
        {
            daily.setTextColor(res.getColorStateList(R.color.vinli_text_blue_semitrans_selected));
            monthly.setTextColor(res.getColorStateList(R.color.vinli_text_darkgrey_semitrans_selected));
        }
    }

    /**
     * Exactly one of the message and the chart is shown after either call. GONE removes the hidden
     * one from layout, so it takes no space.
     */
    public void setNoUsage(boolean noUsage)
    {
        if(noUsage)
        {
            noUsageTv.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }
        else
        {
            noUsageTv.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
        }
    }
}
