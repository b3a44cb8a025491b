package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardMeinekeLocPresenter;

/**
 * Holder for the Meineke location card, which has a map, a marker, address, phone and distance,
 * plus a call-to-action.
 */
public class DashboardView$DashboardMeinekeLocBinder extends DashboardView$DashboardBinder<DashboardMeinekeLocPresenter> {
        @Bind(2131558778) ImageView map;
        @Bind(2131558836) ImageView marker;
        @Bind(2131558837) TextView addrLine1;
        @Bind(2131558838) TextView addrLine2;
        @Bind(2131558839) TextView phone;
        @Bind(2131558840) TextView dist;

        @Bind(2131558842) TextView ctaText;
        @Bind(2131558841) View cta;

        /**
         * The not-enough-data views and enoughData are alternative content groups within the card.
         */
        @Bind(2131558831) View notEnoughData;
        @Bind(2131558833) TextView notEnoughDataTitle;
        @Bind(2131558834) TextView notEnoughDataSubtitle;
        @Bind(2131558832) View notEnoughDataProgress;
        @Bind(2131558835) View enoughData;

        @Bind(2131558830) TextView mainTitle;

        /**
         * Inflates this card's layout, which must contain every id bound below, including the map
         * id shared with the location card.
         */
        public DashboardView$DashboardMeinekeLocBinder(@NonNull ViewGroup parent, @NonNull DashboardMeinekeLocPresenter presenter) {
            super(parent, 2130968646, presenter);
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
