package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardDtcPresenter;

/**
 * Holder for the DTC card. rowContainer is a ViewGroup that rows can be added to, and cta is a
 * plain View paired with its text.
 */
public class DashboardView$DashboardDtcBinder extends DashboardView$DashboardBinder<DashboardDtcPresenter> {
        @Bind(2131558821) TextView errorCount;
        @Bind(2131558822) TextView checkTime;
        @Bind(2131558817) ViewGroup card;
        @Bind(2131558819) ImageView image;
        @Bind(2131558820) TextView imageCount;
        @Bind(2131558823) ViewGroup rowContainer;
        @Bind(2131558818) TextView details;
        @Bind(2131558824) View cta;
        @Bind(2131558825) TextView ctaText;

        /**
         * Inflates the DTC card layout through the base class constructor.
         */
        public DashboardView$DashboardDtcBinder(@NonNull ViewGroup parent, @NonNull DashboardDtcPresenter presenter) {
            super(parent, 2130968644, presenter);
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
