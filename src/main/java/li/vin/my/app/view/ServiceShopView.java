package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ServiceShopPresenter;
import li.vin.my.app.screen.ServiceShopScreen$ServiceShopScreenComponent;

/**
 * Scrolling screen with driving statistics, a history selector and an MPG chart. It only exposes
 * its bound views, and the presenter fills them.
 */
public class ServiceShopView
        extends ScrollViewScreenView<ServiceShopView, ServiceShopPresenter> {

    /**
     * Stays null until onCreate has run the injection.
     */
    @Inject ServiceShopPresenter presenter;

    /**
     * Each id here must match the id in the view binder, which assigns the fields in a different
     * order.
     */
    @Bind(2131559069) TextView vehicleTitle;
    @Bind(2131559070) TextView driverScore;

    @Bind(2131559078) TextView dtcLabel;
    @Bind(2131559079) ViewGroup dtcContainer;

    @Bind(2131559071) TextView recentDtcErrs;

    @Bind(2131559072) TextView milesTracked;
    @Bind(2131559073) TextView milesTrackedLabel;

    /**
     * The three radio buttons are bound separately from their group, so the presenter can read or
     * check a single button directly.
     */
    @Bind(2131559074) RadioGroup historyGroup;
    @Bind(2131559075) RadioButton historyThirty;
    @Bind(2131559076) RadioButton historySixty;
    @Bind(2131559077) RadioButton historyNinety;

    @Bind(2131559406) TextView hardBrakes;
    @Bind(2131559407) TextView hardAccels;

    @Bind(2131559408) TextView maxTripSpeed;
    @Bind(2131559409) TextView avgSpeed;

    @Bind(2131559410) TextView avgMpg;
    @Bind(2131559411) TextView avgMpgLabel;
    @Bind(2131559412) TextView maxMpg;
    @Bind(2131559413) TextView maxMpgLabel;
    @Bind(2131559414) TextView fuelUsed;
    @Bind(2131559415) TextView fuelUsedLabel;
    @Bind(2131559416) TextView milesTraveled;
    @Bind(2131559417) TextView milesTraveledLabel;

    /**
     * The chart and its label use ids from another range than the other fields. Both ids still
     * have to exist in the inflated layout.
     */
    @Bind(2131558696) TextView mpgLoadChartLabel;
    @Bind(2131558697) LineChart mpgLoadChart;

    public ServiceShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        // Unlike the settings view, this returns true even in the layout editor.
        return true;
    }

    @Nullable
    @Override
    public ServiceShopPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The superclass runs first. The context's component must be a ServiceShopScreenComponent,
        // or the cast throws.
        super.onCreate(context);

        ((ServiceShopScreen$ServiceShopScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    @Override
    public void onInflate() {
        // This only calls the superclass, so removing it changes nothing.
        super.onInflate();
    }

    public TextView getVehicleTitle() {
        return vehicleTitle;
    }

    public TextView getDriverScore() {
        return driverScore;
    }

    public TextView getDtcLabel() {
        return dtcLabel;
    }

    public ViewGroup getDtcContainer() {
        return dtcContainer;
    }

    public TextView getRecentDtcErrs() {
        return recentDtcErrs;
    }

    public TextView getMilesTracked() {
        return milesTracked;
    }

    public TextView getMilesTrackedLabel() {
        return milesTrackedLabel;
    }

    public RadioGroup getHistoryGroup() {
        return historyGroup;
    }

    public RadioButton getHistoryThirty() {
        return historyThirty;
    }

    public RadioButton getHistorySixty() {
        return historySixty;
    }

    public RadioButton getHistoryNinety() {
        return historyNinety;
    }

    public TextView getHardBrakes() {
        return hardBrakes;
    }

    public TextView getHardAccels() {
        return hardAccels;
    }

    public TextView getMaxTripSpeed() {
        return maxTripSpeed;
    }

    public TextView getAvgSpeed() {
        return avgSpeed;
    }

    public TextView getAvgMpg() {
        return avgMpg;
    }

    public TextView getAvgMpgLabel() {
        return avgMpgLabel;
    }

    public TextView getMaxMpg() {
        return maxMpg;
    }

    public TextView getMaxMpgLabel() {
        return maxMpgLabel;
    }

    public TextView getFuelUsed() {
        return fuelUsed;
    }

    public TextView getFuelUsedLabel() {
        return fuelUsedLabel;
    }

    public TextView getMilesTraveled() {
        return milesTraveled;
    }

    public TextView getMilesTraveledLabel() {
        return milesTraveledLabel;
    }

    public LineChart getMpgLoadChart() {
        return mpgLoadChart;
    }

    public TextView getMpgLoadChartLabel() {
        return mpgLoadChartLabel;
    }
}
