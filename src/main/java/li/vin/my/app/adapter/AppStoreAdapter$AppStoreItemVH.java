/*
 * Inflates one store row, finds its icon, name and category views once, and fills them from a
 * CatalogApp on each bind, loading the icon with Picasso. The click listener is attached once and
 * reads the bound app and the adapter's listener only at tap time, so a rebind or a new listener
 * takes effect without touching the view.
 */
package li.vin.my.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import li.vin.my.app.R;
import li.vin.my.app.net.CatalogApp;

/**
 * View holder for an ordinary app row: icon, name and category. Clicks report the bound app.
 */
public class AppStoreAdapter$AppStoreItemVH extends AppStoreAdapter$AppStoreVH {

    /** the clicked item in the store */
    CatalogApp boundApp;
    public final ImageView icon;
    public final TextView name;
    public final TextView category;

    public AppStoreAdapter adapter;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps before the first bind, or while the adapter has no listener, are ignored.
            if (boundApp!=null && adapter.onAppClickListener!=null) {
                adapter.onAppClickListener.onAppClick(boundApp);
            }
        }
    };

    public AppStoreAdapter$AppStoreItemVH(ViewGroup parent, AppStoreAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_vin_inc_ly__app_store_item, parent, false));
        this.adapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.iv__app_store_item_icon);
        name = (TextView) itemView.findViewById(R.id.tv__app_store_item_name);
        category = (TextView) itemView.findViewById(R.id.tv__app_store_item_category);
        itemView.setOnClickListener(onClickListener);
    }

    void bind(Object item) {
        // The cast throws ClassCastException if this holder is given an item of another kind.
        boundApp = (CatalogApp) item;
        // Null text becomes empty, so a recycled row never keeps the previous app's name or
        // category.
        name.setText(boundApp.getName() == null ? "" : boundApp.getName());
        category.setText(boundApp.getCategory() == null ? "" : boundApp.getCategory());
        // Without an icon URL the placeholder is shown. It is also used when loading fails.
        if (boundApp.getIconUrl()!=null) {
            Picasso.with(itemView.getContext())
                    .load(boundApp.getIconUrl())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.store_icon_ph)
                    .error(R.drawable.store_icon_ph)
                    .into(icon);
        } else {
            // Cancels any load still pending for this reused ImageView, so an earlier app's icon
            // cannot replace the placeholder later.
            Picasso.with(itemView.getContext()).cancelRequest(icon);
            icon.setImageResource(R.drawable.store_icon_ph);
        }
    }
}
