package li.vin.my.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the store's view holders; each binds one item of the adapter's list, whatever its kind.
 */
public abstract class AppStoreAdapter$AppStoreVH extends RecyclerView.ViewHolder {

    public AppStoreAdapter$AppStoreVH(View itemView) {
        super(itemView);
    }

    /**
     * Each subclass casts the item to the type it expects, so an item of the wrong kind fails at
     * bind time.
     */
    abstract void bind(Object item);
}
