/*
 * Holder for the Dtc card, built from R.layout.dashboard_card_dtc with a DashboardDtcPresenter. It
 * exposes the errorCount and checkTime texts, an image with its imageCount text, the card and row
 * container groups, a details text and the cta views.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardDtcPresenter;

public class DashboardView$DashboardDtcBinder extends DashboardView$DashboardBinder<DashboardDtcPresenter> {
        @Bind(R.id.dashboard_dtc_error_count) TextView errorCount;
        @Bind(R.id.dashboard_dtc_check_time) TextView checkTime;
        /**
         * card and rowContainer are ViewGroups, so callers can add or remove child views through
         * getCard and getRowContainer; this holder never changes their children itself.
         */
        @Bind(R.id.dashboard_dtc_card) ViewGroup card;
        @Bind(R.id.dashboard_dtc_image) ImageView image;
        @Bind(R.id.dashboard_dtc_image_count) TextView imageCount;
        @Bind(R.id.dashboard_dtc_row_container) ViewGroup rowContainer;
        @Bind(R.id.dashboard_dtc_details) TextView details;
        @Bind(R.id.dashboard_dtc_cta) View cta;
        @Bind(R.id.dashboard_dtc_cta_text) TextView ctaText;

        public DashboardView$DashboardDtcBinder(@NonNull ViewGroup parent, @NonNull DashboardDtcPresenter presenter) {
            super(parent, R.layout.dashboard_card_dtc, presenter);
        }

        public TextView getErrorCount() {
            return errorCount;
        }

        public ViewGroup getCard() {
            return card;
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getImageCount() {
            return imageCount;
        }

        public TextView getCheckTime() {
            return checkTime;
        }

        public ViewGroup getRowContainer() {
            return rowContainer;
        }

        public TextView getDetails() {
            return details;
        }

        public View getCta() {
            return cta;
        }

        public TextView getCtaText() {
            return ctaText;
        }
    }
