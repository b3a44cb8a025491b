package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardDrivingStatsPresenter;

/**
 * Holder for the driving stats card. Distance, time and speed each have value, previous value and
 * change views.
 */
public class DashboardView$DashboardDrivingStatsBinder extends DashboardView$DashboardBinder<DashboardDrivingStatsPresenter> {
        @Bind(2131558807) TextView distance;
        @Bind(2131558808) TextView distancePrev;
        @Bind(2131558809) ImageView distanceChange;
        @Bind(2131558810) TextView time;
        @Bind(2131558811) TextView timePrev;
        @Bind(2131558812) ImageView timeChange;
        @Bind(2131558813) TextView speed;
        @Bind(2131558814) TextView speedPrev;
        @Bind(2131558815) ImageView speedChange;

        /**
         * The not-enough-data views and enoughData form two separate content groups.
         */
        @Bind(2131558802) View notEnoughData;
        @Bind(2131558804) TextView notEnoughDataTitle;
        @Bind(2131558805) TextView notEnoughDataSubtitle;
        @Bind(2131558803) View notEnoughDataProgress;
        @Bind(2131558806) View enoughData;

        /**
         * Inflates the stats card layout and passes this holder to DashboardDrivingStatsPresenter.
         */
        public DashboardView$DashboardDrivingStatsBinder(@NonNull ViewGroup parent, @NonNull DashboardDrivingStatsPresenter presenter) {
            super(parent, 2130968643, presenter);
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
