/*
 * Holder for the driving-stats card, which inflates R.layout.dashboard_card_driving_stats for a
 * DashboardDrivingStatsPresenter. Distance, time and speed each get a value view, a Prev view and
 * a Change image, and the card also has the not-enough-data and enough-data views. All fields are
 * package-private and are filled by the ViewBinder in this package. The getters return whatever is
 * bound, or null after unbind.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardDrivingStatsPresenter;

public class DashboardView$DashboardDrivingStatsBinder extends DashboardView$DashboardBinder<DashboardDrivingStatsPresenter> {
        /**
         * Each metric uses three fields: the value TextView, a Prev TextView and a Change
         * ImageView, so the change is shown as an image rather than as text; time and speed repeat
         * this pattern.
         */
        @Bind(R.id.dashboard_driving_stats_distance) TextView distance;
        @Bind(R.id.dashboard_driving_stats_distance_prev) TextView distancePrev;
        @Bind(R.id.dashboard_driving_stats_distance_change) ImageView distanceChange;
        @Bind(R.id.dashboard_driving_stats_time) TextView time;
        @Bind(R.id.dashboard_driving_stats_time_prev) TextView timePrev;
        @Bind(R.id.dashboard_driving_stats_time_change) ImageView timeChange;
        @Bind(R.id.dashboard_driving_stats_speed) TextView speed;
        @Bind(R.id.dashboard_driving_stats_speed_prev) TextView speedPrev;
        @Bind(R.id.dashboard_driving_stats_speed_change) ImageView speedChange;

        /**
         * The state views: notEnoughData with its title, subtitle and progress children, and
         * enoughData on its own; this class never switches between them.
         */
        @Bind(R.id.dashboard_driving_stats_not_enough_data) View notEnoughData;
        @Bind(R.id.dashboard_driving_stats_not_enough_data_title) TextView notEnoughDataTitle;
        @Bind(R.id.dashboard_driving_stats_not_enough_data_subtitle) TextView notEnoughDataSubtitle;
        @Bind(R.id.dashboard_driving_stats_not_enough_data_progress) View notEnoughDataProgress;
        @Bind(R.id.dashboard_driving_stats_enough_data) View enoughData;

        public DashboardView$DashboardDrivingStatsBinder(@NonNull ViewGroup parent, @NonNull DashboardDrivingStatsPresenter presenter) {
            super(parent, R.layout.dashboard_card_driving_stats, presenter);
        }

        public TextView getDistance() {
            return distance;
        }

        public TextView getDistancePrev() {
            return distancePrev;
        }

        public ImageView getDistanceChange() {
            return distanceChange;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getTimePrev() {
            return timePrev;
        }

        public ImageView getTimeChange() {
            return timeChange;
        }

        public TextView getSpeed() {
            return speed;
        }

        public TextView getSpeedPrev() {
            return speedPrev;
        }

        public ImageView getSpeedChange() {
            return speedChange;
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
