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

import li.vin.my.app.presenter.WifiPresenter;

/**
 * Holds the views of the Wi-Fi usage panel and forwards clicks to the presenter, passing itself so
 * the presenter can update these views.
 */
public class WifiView$UsageBinder
{
    final WifiPresenter presenter;

    @Bind
    ViewGroup root;
    @Bind
    ViewGroup usageContainer;
    @Bind
    ViewGroup noData;
    @Bind
    TextView noDataUntil;
    @Bind
    ViewGroup yesData;
    @Bind
    TextView daysLeft;
    @Bind
    TextView remaining;
    @Bind
    TextView remainingLabel;
    @Bind
    ViewGroup stashContainer;
    @Bind
    TextView stashRemaining;
    @Bind
    TextView stashRemainingLabel;

    @Bind
    TextView daily;
    @Bind
    TextView monthly;
    @Bind
    BarChart chart;
    @Bind
    ViewGroup chartContainer;
    @Bind
    TextView noUsageTv;

    /**
     * The presenter is assigned before binding, so a click that arrives once listeners exist
     * always finds it set.
     */
    public WifiView$UsageBinder(@NonNull View container,
                                @NonNull WifiPresenter presenter)
    {
        this.presenter = presenter;
        ButterKnife.a(this, container);
    }

    /**
     * Click methods only delegate; all behaviour lives in the presenter.
     */
    @OnClick
    public void onNoDataCtaClick()
    {
        presenter.onNoDataCtaClick(this);
    }

    @OnClick
    public void onDailyClick()
    {
        presenter.onDailyClick(this);
    }

    @OnClick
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

    /**
     * Reads the selected grouping back from the monthly tab's text colour: a blue component above
     * 200 means "week", otherwise "day". It must agree with the colours setChartGroup applies.
     */
    @NonNull
    public String getChartGroup()
    {
        return Color.blue(monthly.getCurrentTextColor()) > 200 ? "week" : "day";
    }

    /**
     * Swaps the same two colour lists between the daily and monthly tabs, so exactly one tab shows
     * the selected colour. getChartGroup depends on which list ends up on monthly.
     */
    public void setChartGroup(boolean weekly)
    {
        Resources res = root.getResources();
        if (weekly)
        {
            daily.setTextColor(res.getColorStateList(2131493011));
            monthly.setTextColor(res.getColorStateList(2131493010));
        }
        else
        {
            daily.setTextColor(res.getColorStateList(2131493010));
            monthly.setTextColor(res.getColorStateList(2131493011));
        }
    }

    /**
     * Shows exactly one of the chart and the no-usage text.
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
