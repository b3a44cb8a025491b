/*
 * Holder for the no-results card, inflated from R.layout.dashboard_card_no_results for a
 * DashboardNoResultsPresenter. It exposes a label, an addDevice view and a background image.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardNoResultsPresenter;

public class DashboardView$DashboardNoResultsBinder extends DashboardView$DashboardBinder<DashboardNoResultsPresenter> {
        @Bind(R.id.dashboard_no_results_label) TextView label;
        /**
         * Typed as View, so the layout may place any view class under this id.
         */
        @Bind(R.id.dashboard_no_results_add_device) View addDevice;
        @Bind(R.id.dashboard_no_results_bg) ImageView bg;

        public DashboardView$DashboardNoResultsBinder(@NonNull ViewGroup parent, @NonNull DashboardNoResultsPresenter presenter) {
            super(parent, R.layout.dashboard_card_no_results, presenter);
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
