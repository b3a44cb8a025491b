package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardTripsPresenter;

/**
 * Holder for the trips card. rowContainer is the ViewGroup that holds trip rows.
 */
public class DashboardView$DashboardTripsBinder extends DashboardView$DashboardBinder<DashboardTripsPresenter> {
        @Bind(2131558854) ViewGroup rowContainer;
        /**
         * details is a plain View, so any view type in the layout can serve here.
         */
        @Bind(2131558849) View details;

        @Bind(2131558850) View notEnoughData;
        @Bind(2131558852) TextView notEnoughDataTitle;
        @Bind(2131558853) TextView notEnoughDataSubtitle;
        @Bind(2131558851) View notEnoughDataProgress;

        /**
         * Inflates the trips card layout through the base constructor.
         */
        public DashboardView$DashboardTripsBinder(@NonNull ViewGroup parent, @NonNull DashboardTripsPresenter presenter) {
            super(parent, 2130968648, presenter);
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
