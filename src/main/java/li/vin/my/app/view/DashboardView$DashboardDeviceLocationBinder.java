package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardDeviceLocationPresenter;

/**
 * Holder for the device location card. The notEnoughData views and enoughData are two alternative
 * content groups the presenter can switch between.
 */
public class DashboardView$DashboardDeviceLocationBinder extends DashboardView$DashboardBinder<DashboardDeviceLocationPresenter> {
        @Bind(2131558780) TextView addrLine1;
        @Bind(2131558781) TextView addrLine2;
        @Bind(2131558782) TextView dist;
        /**
         * Kept as a plain View, so any view type in the layout can serve as the directions
         * control.
         */
        @Bind(2131558783) View directions;

        @Bind(2131558784) View antiTheft;
        @Bind(2131558785) TextView antiTheftLabel;

        @Bind(2131558778) ImageView map;
        @Bind(2131558779) ImageView mapPin;

        @Bind(2131558773) View notEnoughData;
        @Bind(2131558775) TextView notEnoughDataTitle;
        @Bind(2131558776) TextView notEnoughDataSubtitle;
        @Bind(2131558774) View notEnoughDataProgress;
        @Bind(2131558777) View enoughData;

        /**
         * Inflates the location card layout through the base constructor, which also hands this
         * holder to its presenter.
         */
        public DashboardView$DashboardDeviceLocationBinder(@NonNull ViewGroup parent, @NonNull DashboardDeviceLocationPresenter presenter) {
            super(parent, 2130968641, presenter);
        }

        public TextView getAddrLine1() {
            return addrLine1;
        }

        public TextView getAddrLine2() {
            return addrLine2;
        }

        public TextView getDist() {
            return dist;
        }

        public View getDirections() {
            return directions;
        }

        public View getAntiTheft() {
            return antiTheft;
        }

        public TextView getAntiTheftLabel() {
            return antiTheftLabel;
        }

        public ImageView getMap() {
            return map;
        }

        public ImageView getMapPin() {
            return mapPin;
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

        public View getEnoughData() {
            return enoughData;
        }
    }
