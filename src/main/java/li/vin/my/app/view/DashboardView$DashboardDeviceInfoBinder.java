/*
 * Holder for the device-info card: it inflates R.layout.dashboard_card_device_info, gets one
 * ImageView and two TextViews bound, and returns them through getters for its
 * DashboardDeviceInfoPresenter.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardDeviceInfoPresenter;

public class DashboardView$DashboardDeviceInfoBinder extends DashboardView$DashboardBinder<DashboardDeviceInfoPresenter> {
        /**
         * Package-private so the ViewBinder in the same package can assign it; the same holds for
         * name and vehicle.
         */
        @Bind(R.id.dashboard_device_info_image) ImageView image;
        @Bind(R.id.dashboard_device_info_name) TextView name;
        @Bind(R.id.dashboard_device_info_vehicle) TextView vehicle;

        public DashboardView$DashboardDeviceInfoBinder(@NonNull ViewGroup parent, @NonNull DashboardDeviceInfoPresenter presenter) {
            super(parent, R.layout.dashboard_card_device_info, presenter);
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
