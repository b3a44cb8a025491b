/*
 * Holder for the driving-performance card, inflated from
 * R.layout.dashboard_card_driving_performance and paired with a
 * DashboardDrivingPerformancePresenter. It exposes an ArcProgressView, a driver score text, the
 * hard brakes, hard accels and load TextViews, and the views of the not-enough-data and
 * enough-data states. Apart from the presenter held in its base class, it keeps no state and only
 * returns views.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardDrivingPerformancePresenter;
import li.vin.my.app.util.ArcProgressView;

public class DashboardView$DashboardDrivingPerformanceBinder extends DashboardView$DashboardBinder<DashboardDrivingPerformancePresenter> {
        /**
         * Typed as the app's ArcProgressView rather than View, so getProgress gives callers that
         * class's methods without a cast.
         */
        @Bind(R.id.dashboard_driving_performance_progress) ArcProgressView progress;
        @Bind(R.id.dashboard_driving_performance_driver_score) TextView driverScore;
        @Bind(R.id.dashboard_driving_performance_hard_brakes) TextView hardBrakes;
        @Bind(R.id.dashboard_driving_performance_hard_accels) TextView hardAccels;
        @Bind(R.id.dashboard_driving_performance_load) TextView load;

        /**
         * The data-state views: a container with title, subtitle and progress children, and a
         * separate enoughData container further down.
         */
        @Bind(R.id.dashboard_driving_performance_not_enough_data) View notEnoughData;
        @Bind(R.id.dashboard_driving_performance_not_enough_data_title) TextView notEnoughDataTitle;
        @Bind(R.id.dashboard_driving_performance_not_enough_data_subtitle) TextView notEnoughDataSubtitle;
        @Bind(R.id.dashboard_driving_performance_not_enough_data_progress) View notEnoughDataProgress;
        @Bind(R.id.dashboard_driving_performance_enough_data) View enoughData;

        public DashboardView$DashboardDrivingPerformanceBinder(@NonNull ViewGroup parent, @NonNull DashboardDrivingPerformancePresenter presenter) {
            super(parent, R.layout.dashboard_card_driving_performance, presenter);
        }

        public TextView getDriverScore() {
            return driverScore;
        }

        public ArcProgressView getProgress() {
            return progress;
        }

        public TextView getHardBrakes() {
            return hardBrakes;
        }

        public TextView getHardAccels() {
            return hardAccels;
        }

        public TextView getLoad() {
            return load;
        }

        public View getEnoughData() {
            return enoughData;
        }

        public View getNotEnoughData() {
            return notEnoughData;
        }

        public TextView getNotEnoughDataTitle() {
            return notEnoughDataTitle;
        }

        public TextView getNotEnoughDataSubtitle() {
            return notEnoughDataSubtitle;
        }

        public View getNotEnoughDataProgress() {
            return notEnoughDataProgress;
        }

    }
