/*
 * Holder for the trips card, built from R.layout.dashboard_card_trips with a
 * DashboardTripsPresenter. It exposes a ViewGroup for rows, a details view and the not-enough-data
 * panel.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardTripsPresenter;

public class DashboardView$DashboardTripsBinder extends DashboardView$DashboardBinder<DashboardTripsPresenter> {
        /**
         * A ViewGroup so that children can be added or removed; the holder itself never touches
         * them.
         */
        @Bind(R.id.dashboard_trips_row_container) ViewGroup rowContainer;
        @Bind(R.id.dashboard_trips_details) View details;

        /**
         * This is the only card here with a not-enough-data panel but no enoughData field, so the
         * holder reaches only that side of the state views.
         */
        @Bind(R.id.dashboard_trips_not_enough_data) View notEnoughData;
        @Bind(R.id.dashboard_trips_not_enough_data_title) TextView notEnoughDataTitle;
        @Bind(R.id.dashboard_trips_not_enough_data_subtitle) TextView notEnoughDataSubtitle;
        @Bind(R.id.dashboard_trips_not_enough_data_progress) View notEnoughDataProgress;

        public DashboardView$DashboardTripsBinder(@NonNull ViewGroup parent, @NonNull DashboardTripsPresenter presenter) {
            super(parent, R.layout.dashboard_card_trips, presenter);
        }

        public ViewGroup getRowContainer() {
            return rowContainer;
        }

        public View getDetails() {
            return details;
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
