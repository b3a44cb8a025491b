/*
 * Fills the dashboard's driving-stats card from a bundle of this week's and last week's trips.
 * bundleForTrips sorts trips on either side of a cutoff seven days before now and builds the
 * bundle. bind then shows one of two panels. The first is a not-enough-data panel, with a spinner
 * or a message. The second shows distance, hours and speed, each with its change against last
 * week, in kilometres or miles as the dashboard presenter's unit says. The spinner is revealed
 * later by DashboardDrivingStatsPresenter$1, which reaches the view holder through binder().
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;

import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Trip;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardDrivingStatsBinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import mortar.bundler.BundleService;

public class DashboardDrivingStatsPresenter
        extends DashboardSubPresenter<DashboardAdapter.DrivingStatsBundle, DashboardView$DashboardDrivingStatsBinder> {

    /**
     * Parent presenter; it supplies the dashboard view, used for the null check and for resources,
     * and the selected measurement unit.
     */
    private final DashboardPresenter dashboardPresenter;
    /**
     * Compared by identity, so binding the same bundle object again does nothing, while an equal
     * but new bundle is drawn again.
     */
    private DashboardAdapter.DrivingStatsBundle lastBind;

    DashboardDrivingStatsPresenter(@NonNull DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * Splits the trips at seven days ago into this week's and the week before's. Trips whose
     * start time is missing or unreadable count in neither.
     */
    static DashboardAdapter.DrivingStatsBundle bundleForTrips(DashboardView view, @NonNull List<Trip> trips) {
        final List<Trip> thisWeek = new ArrayList<>();
        final List<Trip> lastWeek = new ArrayList<>();
        // Computed once so every trip is compared with the same instant; a trip starting exactly
        // at the cutoff counts as this week, since only time < weekAgo goes to last week.
        final long weekAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
        for (Trip trip : trips) {
            try {
                // The pattern has no zone field, so the time is read as UTC; parse reads from the
                // start of the string and ignores trailing text such as a zone suffix.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                long time = sdf.parse(trip.getStartTime()).getTime();
                if (time < weekAgo) {
                    lastWeek.add(trip);
                } else {
                    thisWeek.add(trip);
                }
            } catch (Exception ignored) {
            }
        }
        return new DashboardAdapter.DrivingStatsBundle(thisWeek, lastWeek);
    }

    @Override
    protected BundleService extractBundleService(DashboardView$DashboardDrivingStatsBinder dashboardDrivingStatsBinder) {
        return BundleService.getBundleService(dashboardDrivingStatsBinder.itemView.getContext());
    }

    @Override
    public void bind(@NonNull DashboardAdapter.DrivingStatsBundle stats) {
        final DashboardView dashboard = dashboardPresenter.view();

        // Without a dashboard view there are no resources to format with, so nothing is drawn.
        if (dashboard == null || lastBind == stats) {
            return;
        }

        lastBind = stats;

        if(stats.isAllZero()) {
            // Empty without error is shown as still loading. The spinner starts INVISIBLE, keeping
            // its space, and appears only after 500 ms, so data that arrives sooner replaces it
            // without a flash.
            if(!stats.err && stats.empty) {
                getView().getNotEnoughDataProgress().setVisibility(View.INVISIBLE);
                getView().getNotEnoughDataProgress().postDelayed(new DashboardDrivingStatsPresenter$1(this), 500);
                getView().getNotEnoughDataTitle().setVisibility(View.GONE);
                getView().getNotEnoughDataSubtitle().setVisibility(View.GONE);

            } else {
                // On an error, or on data that is present but all zero, the message is shown. The
                // spinner goes GONE, so a pending delayed task leaves it hidden.
                getView().getNotEnoughDataProgress().setVisibility(View.GONE);
                getView().getNotEnoughDataTitle().setVisibility(View.VISIBLE);
                getView().getNotEnoughDataSubtitle().setVisibility(View.VISIBLE);
            }

            getView().getNotEnoughData().setVisibility(View.VISIBLE);
            getView().getEnoughData().setVisibility(View.GONE);

        } else {
            getView().getNotEnoughData().setVisibility(View.GONE);
            getView().getEnoughData().setVisibility(View.VISIBLE);

            final String speed, distance, time, speedPrev, distancePrev, timePrev;

            final Resources res = dashboard.getResources();
            final boolean speedUp, distUp, timeUp;

            // Example in metric: 12,400 m this week and 11,600 m last week both display as 12 km.
            // The difference is rounded on its own, round(0.8) = 1, so the card shows 1 km up.
            if (dashboardPresenter.unit() == MeasurementUnit.METRIC) {
                final long distanceDiff = Math.round((stats.distThisWeek - stats.distLastWeek) * M_TO_KM);
                final long distanceValue = Math.round(stats.distThisWeek * M_TO_KM);

                distance = res.getString(R.string.adapter_stats_km_distance, distanceValue);

                // A difference that rounds to zero counts as up and gets the up arrow.
                distUp = distanceDiff >= 0L;
                distancePrev = distUp
                        ? res.getString(R.string.adapter_stats_km_distance_up, distanceDiff)
                        : res.getString(R.string.adapter_stats_km_distance_down, -distanceDiff);
            } else {
                // convert m to miles
                final long distanceDiff = Math.round((stats.distThisWeek - stats.distLastWeek) * M_TO_MI);
                // Distances in the bundle are in metres; 16,093 m becomes round(9.9998) = 10
                // miles.
                final long distanceValue = Math.round(stats.distThisWeek * M_TO_MI);

                distance = res.getString(R.string.adapter_stats_mi_distance, distanceValue);

                distUp = distanceDiff >= 0L;
                distancePrev = distUp
                        ? res.getString(R.string.adapter_stats_mi_distance_up, distanceDiff)
                        : res.getString(R.string.adapter_stats_mi_distance_down, -distanceDiff);
            }

            {
                // Hours do not depend on the unit. Math.round rounds halves upward, so a
                // difference of -0.5 h gives 0 and shows as up, while -0.6 h gives -1 and shows 1
                // hour down.
                final long timeDiff = Math.round(stats.hoursThisWeek - stats.hoursLastWeek);
                final long timeValue = Math.round(stats.hoursThisWeek);

                time = res.getString(R.string.adapter_stats_hour_time, timeValue);

                timeUp = timeDiff >= 0L;
                timePrev = timeUp
                        ? res.getString(R.string.adapter_stats_hours_up, timeDiff)
                        : res.getString(R.string.adapter_stats_hours_down, -timeDiff);
            }

            // Speeds in the bundle are in km/h and are shown as they are in metric; in miles, 50
            // km/h becomes round(31.07) = 31 mph.
            if (dashboardPresenter.unit() == MeasurementUnit.METRIC) {
                final long speedDiff = Math.round(stats.speedThisWeek - stats.speedLastWeek);
                final long speedValue = Math.round(stats.speedThisWeek);

                speed = res.getString(R.string.adapter_stats_km_speed, speedValue);

                speedUp = speedDiff >= 0L;
                speedPrev = speedUp
                        ? res.getString(R.string.adapter_stats_km_speed_up, speedDiff)
                        : res.getString(R.string.adapter_stats_km_speed_down, -speedDiff);
            } else {
                // convert km/h to mph
                final long speedDiff = Math.round((stats.speedThisWeek - stats.speedLastWeek)
                        * KPH_TO_MPH);
                final long speedValue = Math.round(stats.speedThisWeek * KPH_TO_MPH);

                speed = res.getString(R.string.adapter_stats_mi_speed, speedValue);

                speedUp = speedDiff >= 0L;
                speedPrev = speedUp
                        ? res.getString(R.string.adapter_stats_mi_speed_up, speedDiff)
                        : res.getString(R.string.adapter_stats_mi_speed_down, -speedDiff);
            }

            // Each row gets the value, the change text, and an up or down arrow chosen by the same
            // flag as the change text.
            getView().getDistance().setText(distance);
            getView().getDistancePrev().setText(distancePrev);
            getView().getDistanceChange().setImageResource(distUp
                    ? R.drawable.white_o_circle_up
                    : R.drawable.white_o_circle_down);

            getView().getTime().setText(time);
            getView().getTimePrev().setText(timePrev);
            getView().getTimeChange().setImageResource(timeUp
                    ? R.drawable.white_o_circle_up
                    : R.drawable.white_o_circle_down);

            getView().getSpeed().setText(speed);
            getView().getSpeedPrev().setText(speedPrev);
            getView().getSpeedChange().setImageResource(speedUp
                    ? R.drawable.white_o_circle_up
                    : R.drawable.white_o_circle_down);
        }
    }

    /**
     * The card's view holder, for the delayed spinner of DashboardDrivingStatsPresenter$1, which
     * cannot reach the protected getView().
     */
    DashboardView$DashboardDrivingStatsBinder binder() {
        return getView();
    }

    /**
     * Conversion factors; M_TO_MI is KPH_TO_MPH divided by 1000, because both turn metric lengths
     * into miles.
     */
    private static final double KPH_TO_MPH = 0.621371;
    private static final double M_TO_MI = 0.000621371;
    private static final double M_TO_KM = 0.001;
}
