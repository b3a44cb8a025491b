/*
 * Shows a featured app as a banner row in the store list. bind() keeps the app and loads its
 * mobile banner URL through Picasso, using a placeholder drawable when there is no URL or the load
 * fails. A click searches the adapter's items for the featured entry with the same id and passes
 * that entry, or the bound app if none is found, to the adapter's app-click listener. Clicks do
 * nothing until the adapter has a listener.
 */
package li.vin.my.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import li.vin.my.app.R;
import li.vin.my.app.net.CatalogApp;

public class AppStoreAdapter$AppStoreFeatureVH extends AppStoreAdapter$AppStoreVH {

    /** the clicked item in the store */
    CatalogApp boundApp;
    /** store front image */
    public final ImageView featureImg;

    public AppStoreAdapter adapter;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing happens before the first bind() or while no listener is set on the adapter.
            if (boundApp!=null && adapter.onAppClickListener!=null) {
                String boundAppId = boundApp.getId();
                CatalogApp featuredApp = null;

                /* find the feature-d version of the app */
                if (boundAppId!=null) {
                    // adapt() also adds a non-featured clone of each featured app, so matching on
                    // the id alone could hit that clone. The getFeatured() check picks the banner
                    // entry.
                    for (Object o : adapter.items) {
                        if (o instanceof CatalogApp) {
                            String id = ((CatalogApp) o).getId();
                            if (boundAppId.equals(id) && ((CatalogApp) o).getFeatured()) {
                                featuredApp = (CatalogApp) o;
                                break;
                            }
                        }
                    }
                }

                /* use the feature-d item if found; otherwise use the bound item */
                adapter.onAppClickListener.onAppClick(featuredApp!=null ? featuredApp : boundApp);
            }
        }
    };

    public AppStoreAdapter$AppStoreFeatureVH(ViewGroup parent, AppStoreAdapter adapter) {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // holder views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_vin_inc_ly__app_store_feature, parent, false));
        this.adapter = adapter;
        featureImg = (ImageView) itemView.findViewById(R.id.iv__app_store_feature);
        itemView.setOnClickListener(onClickListener);
    }

    void bind(Object item) {
        // The cast holds because getItemViewType() gives TYPE_FEATURE, and so this holder, only to
        // featured CatalogApp items.
        boundApp = (CatalogApp) item;
        String featuredBanner = boundApp.getFeaturedMobileBannerUrl();
        if (featuredBanner!=null) {
            // The banner is fitted and center-cropped to the image view, and the same placeholder
            // shows if loading fails.
            Picasso.with(itemView.getContext())
                    .load(featuredBanner)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.store_feature_ph)
                    .into(featureImg);
        } else {
            featureImg.setImageResource(R.drawable.store_feature_ph);
        }
    }
}
