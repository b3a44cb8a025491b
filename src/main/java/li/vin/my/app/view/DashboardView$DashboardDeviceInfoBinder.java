package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardDeviceInfoPresenter;

/**
 * Holder for the device info card, exposing its image and two text views to
 * DashboardDeviceInfoPresenter.
 */
public class DashboardView$DashboardDeviceInfoBinder extends DashboardView$DashboardBinder<DashboardDeviceInfoPresenter> {
        @Bind(2131558769) ImageView image;
        @Bind(2131558770) TextView name;
        @Bind(2131558771) TextView vehicle;

        /**
         * Passes this card's own layout resource to the base class, which inflates it and binds
         * the fields below.
         */
        public DashboardView$DashboardDeviceInfoBinder(@NonNull ViewGroup parent, @NonNull DashboardDeviceInfoPresenter presenter) {
            super(parent, 2130968640, presenter);
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getName() {
            return name;
        }

        public TextView getVehicle() {
            return vehicle;
        }
    }
