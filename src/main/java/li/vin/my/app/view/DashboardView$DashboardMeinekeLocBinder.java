/*
 * Holder for a second location card, inflated from R.layout.dashboard_card_meineke_loc and paired
 * with a DashboardMeinekeLocPresenter. It offers a map image with a marker, two address lines,
 * phone and distance texts, a cta with its text, a main title, and the not-enough-data and
 * enough-data views. It provides only getters and sets no content itself.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardMeinekeLocPresenter;

public class DashboardView$DashboardMeinekeLocBinder extends DashboardView$DashboardBinder<DashboardMeinekeLocPresenter> {
        /**
         * Bound with the device-location card's id name rather than one under
         * dashboard_meineke_loc, so this card's layout must define
         * R.id.dashboard_device_location_map for bind to succeed.
         */
        @Bind(R.id.dashboard_device_location_map) ImageView map;
        @Bind(R.id.dashboard_meineke_loc_marker) ImageView marker;
        @Bind(R.id.dashboard_meineke_loc_addr_line1) TextView addrLine1;
        @Bind(R.id.dashboard_meineke_loc_addr_line2) TextView addrLine2;
        @Bind(R.id.dashboard_meineke_loc_phone) TextView phone;
        @Bind(R.id.dashboard_meineke_loc_dist) TextView dist;

        @Bind(R.id.dashboard_meineke_loc_cta_text) TextView ctaText;
        @Bind(R.id.dashboard_meineke_loc_cta) View cta;

        @Bind(R.id.dashboard_meineke_loc_not_enough_data) View notEnoughData;
        @Bind(R.id.dashboard_meineke_loc_not_enough_data_title) TextView notEnoughDataTitle;
        @Bind(R.id.dashboard_meineke_loc_not_enough_data_subtitle) TextView notEnoughDataSubtitle;
        @Bind(R.id.dashboard_meineke_loc_not_enough_data_progress) View notEnoughDataProgress;
        @Bind(R.id.dashboard_meineke_loc_enough_data) View enoughData;

        /**
         * The only title field outside the not-enough-data panel.
         */
        @Bind(R.id.dashboard_meineke_loc_main_title) TextView mainTitle;

        public DashboardView$DashboardMeinekeLocBinder(@NonNull ViewGroup parent, @NonNull DashboardMeinekeLocPresenter presenter) {
            super(parent, R.layout.dashboard_card_meineke_loc, presenter);
        }

        public ImageView getMap() {
            return map;
        }

        public ImageView getMarker() {
            return marker;
        }

        public TextView getAddrLine1() {
            return addrLine1;
        }

        public TextView getAddrLine2() {
            return addrLine2;
        }

        public TextView getPhone() {
            return phone;
        }

        public TextView getDist() {
            return dist;
        }

        public TextView getCtaText() {
            return ctaText;
        }

        public View getCta() {
            return cta;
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

        public TextView getMainTitle() {
            return mainTitle;
        }
    }
