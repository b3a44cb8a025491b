/*
 * Holder for the wifi-history card, inflated from R.layout.dashboard_card_wifi_history for a
 * DashboardWifiHistoryPresenter. It exposes a remaining group with its text, a BarChart, a details
 * text, and the not-enough-data and enough-data views. The chart's data and styling are not set
 * here.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.BarChart;

import li.vin.my.app.R;
import li.vin.my.app.presenter.DashboardWifiHistoryPresenter;

public class DashboardView$DashboardWifiHistoryBinder extends DashboardView$DashboardBinder<DashboardWifiHistoryPresenter> {
        /**
         * Bound separately from remaining, so callers get both the ViewGroup and the TextView
         * inside the same card.
         */
        @Bind(R.id.dashboard_wifi_history_remaining_container) ViewGroup remainingContainer;
        @Bind(R.id.dashboard_wifi_history_remaining) TextView remaining;
        /**
         * The type comes from the imported charting library, so getChart returns a BarChart whose
         * entries, axes and styling are left to the caller.
         */
        @Bind(R.id.dashboard_wifi_history_chart) BarChart chart;
        @Bind(R.id.dashboard_wifi_history_details) TextView details;

        @Bind(R.id.dashboard_wifi_history_not_enough_data) View notEnoughData;
        @Bind(R.id.dashboard_wifi_history_not_enough_data_title) TextView notEnoughDataTitle;
        @Bind(R.id.dashboard_wifi_history_not_enough_data_subtitle) TextView notEnoughDataSubtitle;
        @Bind(R.id.dashboard_wifi_history_not_enough_data_progress) View notEnoughDataProgress;
        @Bind(R.id.dashboard_wifi_history_enough_data) View enoughData;

        public DashboardView$DashboardWifiHistoryBinder(@NonNull ViewGroup parent, @NonNull DashboardWifiHistoryPresenter presenter) {
            super(parent, R.layout.dashboard_card_wifi_history, presenter);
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
