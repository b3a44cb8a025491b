/*
 * Shows a loading row in the trips list; it has no data, so bind does nothing.
 */
package li.vin.my.app.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import li.vin.my.app.R;

public class TripsProgressVH extends TripsVH {
  public TripsProgressVH(@NonNull ViewGroup container) {
    super(LayoutInflater.from(container.getContext()).inflate(
        R.layout.item_progress, container, false
    ));
  }

  @Override void bind(Object o) {
  }
}
