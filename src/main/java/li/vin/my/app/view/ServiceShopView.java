/*
 * A scrolling screen view that exposes text rows, a DTC container, a history radio group with
 * three buttons and an MPG line chart through plain getters, with no display logic of its own.
 * onCreate injects the presenter from the Dagger component carried by the context, and Butter
 * Knife fills the @Bind fields through ServiceShopView$$ViewBinder. Code outside this class reads
 * and fills the widgets by calling the getters.
 */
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
import li.vin.my.app.R;
import li.vin.my.app.presenter.ServiceShopPresenter;
import li.vin.my.app.screen.ServiceShopScreen$ServiceShopScreenComponent;

public class ServiceShopView
        extends ScrollViewScreenView<ServiceShopView, ServiceShopPresenter> {

    @Inject ServiceShopPresenter presenter;

    @Bind(R.id.service_shop_vehicle_title) TextView vehicleTitle;
    @Bind(R.id.service_shop_driver_score) TextView driverScore;

    @Bind(R.id.service_shop_dtc_label) TextView dtcLabel;
    @Bind(R.id.service_shop_dtc_container) ViewGroup dtcContainer;

    @Bind(R.id.service_shop_recent_dtc_errs) TextView recentDtcErrs;

    @Bind(R.id.service_shop_miles_tracked) TextView milesTracked;
    @Bind(R.id.service_shop_miles_tracked_label) TextView milesTrackedLabel;

    @Bind(R.id.service_shop_history_group) RadioGroup historyGroup;
    @Bind(R.id.service_shop_history_thirty) RadioButton historyThirty;
    @Bind(R.id.service_shop_history_sixty) RadioButton historySixty;
    @Bind(R.id.service_shop_history_ninety) RadioButton historyNinety;

    @Bind(R.id.service_shop_hard_brakes) TextView hardBrakes;
    @Bind(R.id.service_shop_hard_accels) TextView hardAccels;

    @Bind(R.id.service_shop_max_trip_speed) TextView maxTripSpeed;
    @Bind(R.id.service_shop_avg_speed) TextView avgSpeed;

    @Bind(R.id.service_shop_avg_mpg) TextView avgMpg;
    @Bind(R.id.service_shop_avg_mpg_label) TextView avgMpgLabel;
    @Bind(R.id.service_shop_max_mpg) TextView maxMpg;
    @Bind(R.id.service_shop_max_mpg_label) TextView maxMpgLabel;
    @Bind(R.id.service_shop_fuel_used) TextView fuelUsed;
    @Bind(R.id.service_shop_fuel_used_label) TextView fuelUsedLabel;
    @Bind(R.id.service_shop_miles_traveled) TextView milesTraveled;
    @Bind(R.id.service_shop_miles_traveled_label) TextView milesTraveledLabel;

    @Bind(R.id.service_shop_mpg_load_chart_label) TextView mpgLoadChartLabel;
    @Bind(R.id.service_shop_mpg_load_chart) LineChart mpgLoadChart;

    public ServiceShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true even in edit mode, unlike ServiceSettingsView, which returns false there.
     */
    @Override
    public boolean isButtery() {
        return true;
    }

    @Nullable
    @Override
    public ServiceShopPresenter getPresenter() {
        return presenter;
    }

    /**
     * super.onCreate runs first; the component from the context is then cast to the shop screen
     * component, and the cast throws ClassCastException if the context holds another component.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);

        ((ServiceShopScreen$ServiceShopScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onInflate() {
        super.onInflate();
    }

    /**
     * Each getter returns the bound widget itself, so callers change the screen directly; it
     * returns null before bind and after unbind.
     */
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

    /**
     * Returns the group; which button is checked can be read from it or from the three button
     * getters below.
     */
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

    /**
     * This view does no setup on the chart; its data and styling are left to the caller.
     */
    public LineChart getMpgLoadChart() {
        return mpgLoadChart;
    }

    public TextView getMpgLoadChartLabel() {
        return mpgLoadChartLabel;
    }
}
