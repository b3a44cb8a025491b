package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.BarChart;

import li.vin.my.app.presenter.DashboardWifiHistoryPresenter;

/**
 * Holder for the wifi history card, with a bar chart, a remaining value inside its own container,
 * and a details text.
 */
public class DashboardView$DashboardWifiHistoryBinder extends DashboardView$DashboardBinder<DashboardWifiHistoryPresenter> {
        @Bind(2131558874) ViewGroup remainingContainer;
        @Bind(2131558875) TextView remaining;
        @Bind(2131558876) BarChart chart;
        @Bind(2131558868) TextView details;

        /**
         * The not-enough-data views and enoughData are alternative content groups within the card.
         */
        @Bind(2131558869) View notEnoughData;
        @Bind(2131558871) TextView notEnoughDataTitle;
        @Bind(2131558872) TextView notEnoughDataSubtitle;
        @Bind(2131558870) View notEnoughDataProgress;
        @Bind(2131558873) View enoughData;

        /**
         * Inflates the wifi history layout and passes this holder to
         * DashboardWifiHistoryPresenter.
         */
        public DashboardView$DashboardWifiHistoryBinder(@NonNull ViewGroup parent, @NonNull DashboardWifiHistoryPresenter presenter) {
            super(parent, 2130968651, presenter);
        }

        public ViewGroup getRemainingContainer() {
            return remainingContainer;
        }

        public TextView getRemaining() {
            return remaining;
        }

        public BarChart getChart() {
            return chart;
        }

        public TextView getDetails() {
            return details;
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
    }
