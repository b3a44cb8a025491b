package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.presenter.DashboardNoResultsPresenter;

/**
 * Holder for the no-results card, with a label, an add-device control and a background image.
 */
public class DashboardView$DashboardNoResultsBinder extends DashboardView$DashboardBinder<DashboardNoResultsPresenter> {
        @Bind(2131558846) TextView label;
        @Bind(2131558847) View addDevice;
        @Bind(2131558844) ImageView bg;

        /**
         * Inflates the no-results layout and hands this holder to DashboardNoResultsPresenter.
         */
        public DashboardView$DashboardNoResultsBinder(@NonNull ViewGroup parent, @NonNull DashboardNoResultsPresenter presenter) {
            super(parent, 2130968647, presenter);
        }

        public TextView getLabel() {
            return label;
        }

        public View getAddDevice() {
            return addDevice;
        }

        public ImageView getBg() {
            return bg;
        }
    }
