/*
 * Shows the row that appears when the trips list is empty, in one of two states chosen at bind: a
 * load error with a visible retry button, or plain no results with the button removed. Tapping
 * retry asks the adapter's presenter to refresh or retry, passing false.
 */
package li.vin.my.app.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import li.vin.my.app.R;
import li.vin.my.app.adapter.TripsAdapter.NoResults;

@SuppressWarnings({"WeakerAccess"})
public class TripsNoResultsVH extends TripsVH {
  // Reads adapter at click time, so it relies on the constructor having set it.
  private final View.OnClickListener onRetryClick = new View.OnClickListener() {
    @Override public void onClick(View v) {
      adapter.tripsPresenter.refreshOrRetry(false);
    }
  };

  public final View retry;
  public final TextView label;

  public TripsAdapter adapter;
  public TripsNoResultsVH(@NonNull ViewGroup container, @NonNull TripsAdapter adapter) {
    super(LayoutInflater.from(container.getContext()).inflate(
        R.layout.no_trips_indicator, container, false
    ));

    retry = itemView.findViewById(R.id.retry);
    label = (TextView) itemView.findViewById(R.id.label_no_results);

    this.adapter = adapter;
    retry.setOnClickListener(onRetryClick);
  }

  // The err flag of the NoResults item chooses the label and whether retry is shown; both branches
  // set both so a recycled row stays consistent.
  @Override void bind(Object o) {
    final NoResults noResults = (NoResults) o;
    if (noResults.err) {
      label.setText(R.string.problem_loading_trips_label);
      retry.setVisibility(View.VISIBLE);
    } else {
      label.setText(R.string.no_results_label);
      retry.setVisibility(View.GONE);
    }
  }
}
