/*
 * Base holder for every trips-list row type; each subclass's bind casts the item to its own model
 * type.
 */
package li.vin.my.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TripsVH extends RecyclerView.ViewHolder {
  public TripsVH(View itemView) {
    super(itemView);
  }

  abstract void bind(Object o);
}
