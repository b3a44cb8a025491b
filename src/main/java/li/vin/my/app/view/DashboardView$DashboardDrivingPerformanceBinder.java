package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardDrivingPerformancePresenter;
import li.vin.my.app.util.ArcProgressView;

/**
 * Holder for the driving performance card, with an arc progress view and three text stats next to
 * the score text.
 */
public class DashboardView$DashboardDrivingPerformanceBinder extends DashboardView$DashboardBinder<DashboardDrivingPerformancePresenter> {
        @Bind(2131558795) ArcProgressView progress;
        @Bind(2131558796) TextView driverScore;
        @Bind(2131558797) TextView hardBrakes;
        @Bind(2131558798) TextView hardAccels;
        @Bind(2131558799) TextView load;

        /**
         * The notEnoughData views and enoughData are alternative content groups within the same
         * card.
         */
        @Bind(2131558789) View notEnoughData;
        @Bind(2131558791) TextView notEnoughDataTitle;
        @Bind(2131558792) TextView notEnoughDataSubtitle;
        @Bind(2131558790) View notEnoughDataProgress;
        @Bind(2131558793) View enoughData;

        /**
         * Uses this card's layout id. That layout must contain every id bound below.
         */
        public DashboardView$DashboardDrivingPerformanceBinder(@NonNull ViewGroup parent, @NonNull DashboardDrivingPerformancePresenter presenter) {
            super(parent, 2130968642, presenter);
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
