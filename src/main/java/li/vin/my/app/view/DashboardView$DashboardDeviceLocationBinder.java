/*
 * Holder for the device-location card, built on R.layout.dashboard_card_device_location with a
 * DashboardDeviceLocationPresenter. Its views fall into three groups: the address, distance and
 * directions row with the anti-theft control; the map image with its pin; and two panels for the
 * not-enough-data and enough-data states. The class only returns these views through getters and
 * sets no text, image or visibility itself.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardDeviceLocationPresenter;

public class DashboardView$DashboardDeviceLocationBinder extends DashboardView$DashboardBinder<DashboardDeviceLocationPresenter> {
        @Bind(R.id.dashboard_device_location_addr_line1) TextView addrLine1;
        @Bind(R.id.dashboard_device_location_addr_line2) TextView addrLine2;
        @Bind(R.id.dashboard_device_location_dist) TextView dist;
        /**
         * Typed only as View, so the layout may put any view class under this id, and
         * getDirections returns it without a narrower type.
         */
        @Bind(R.id.dashboard_device_location_directions) View directions;

        @Bind(R.id.dashboard_device_location_anti_theft) View antiTheft;
        @Bind(R.id.dashboard_device_location_anti_theft_label) TextView antiTheftLabel;

        @Bind(R.id.dashboard_device_location_map) ImageView map;
        @Bind(R.id.dashboard_device_location_map_pin) ImageView mapPin;

        /**
         * The not-enough-data panel has its own title, subtitle and progress views, while
         * enoughData is a separate container; nothing in this class links the visibility of the
         * two.
         */
        @Bind(R.id.dashboard_device_location_not_enough_data) View notEnoughData;
        @Bind(R.id.dashboard_device_location_not_enough_data_title) TextView notEnoughDataTitle;
        @Bind(R.id.dashboard_device_location_not_enough_data_subtitle) TextView notEnoughDataSubtitle;
        @Bind(R.id.dashboard_device_location_not_enough_data_progress) View notEnoughDataProgress;
        @Bind(R.id.dashboard_device_location_enough_data) View enoughData;

        public DashboardView$DashboardDeviceLocationBinder(@NonNull ViewGroup parent, @NonNull DashboardDeviceLocationPresenter presenter) {
            super(parent, R.layout.dashboard_card_device_location, presenter);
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
