/*
 * Feeds the app-store RecyclerView from the catalog. subscribe() observes
 * AppCatalogManager.getApps() on the main thread, and adapt() rebuilds items from each emitted
 * list: the apps, at most one featured banner, and a Filters row listing the categories and
 * platforms found. applyFilters() moves apps that fail the category, platform or name filter
 * between items and the filtered list, and sortAndNotifyDataSetChanged() then adds a NoResults
 * marker if no plain app remains, sorts and refreshes. The view holders read items, the current
 * filters and the listeners directly from this adapter.
 */
package li.vin.my.app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.RecyclerViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.net.AppCatalogManager;
import li.vin.my.app.net.CatalogApp;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AppStoreAdapter extends RecyclerViewScreenView.ChildRemovalNotifyAdapter<AppStoreAdapter$AppStoreVH> implements DynamicViewManager {

    /**
     * View types returned by getItemViewType() and matched in onCreateViewHolder().
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FEATURE = 1;
    private final static int TYPE_FILTERS = 2;
    private final static int TYPE_NO_RESULTS = 3;

    /**
     * Catch-all labels placed first in the spinner lists. applyFilters() maps them to null, which
     * means no filter.
     */
    private final static String ALL_CATEGORIES = "All Categories";
    private final static String ANY_PLATFORM = "Any Platform";
    /**
     * Fixed spellings used by prettifyPlatform(). ANDROID is also the platform spinner's default
     * when there is no query.
     */
    public final static String IOS = "iOS";
    public final static String ANDROID = "Android";
    public final static String WEB = "Web";

    /**
     * Orders rows as featured apps first, then the Filters row, then the NoResults marker, then
     * plain apps by ascending ordinal and then by name, with a null name treated as empty.
     * Example: (2, "Beta"), (1, "Zed") and (2, "Alpha") sort as Zed, Alpha, Beta.
     */
    private final static Comparator<Object> APP_COMPARATOR = new Comparator<Object>() {
        @Override
        public int compare(Object v1, Object v2) {
            boolean f1 = v1 instanceof CatalogApp && ((CatalogApp) v1).getFeatured();
            boolean f2 = v2 instanceof CatalogApp && ((CatalogApp) v2).getFeatured();
            if (f1 && f2) {
                return 0;
            } else if (f1) {
                return -1;
            } else if (f2) {
                return 1;
            } else {
                boolean filters1 = v1 instanceof AppStoreAdapter$Filters;
                boolean filters2 = v2 instanceof AppStoreAdapter$Filters;
                if (filters1 && filters2) {
                    return 0;
                } else if (filters1) {
                    return -1;
                } else if (filters2) {
                    return 1;
                }
                boolean noResults1 = v1 instanceof AppStoreAdapter$NoResults;
                boolean noResults2 = v2 instanceof AppStoreAdapter$NoResults;
                if (noResults1 && noResults2) {
                    return 0;
                } else if (noResults1) {
                    return -1;
                } else if (noResults2) {
                    return 1;
                }

                CatalogApp a1 = (CatalogApp) v1;
                CatalogApp a2 = (CatalogApp) v2;
                int o1 = a1.getOrdinal();
                int o2 = a2.getOrdinal();
                if (o1 < o2) {
                    return -1;
                } else if (o1 > o2) {
                    return 1;
                }
                String n1 = a1.getName();
                n1 = n1 == null ? "" : n1;
                String n2 = a2.getName();
                n2 = n2 == null ? "" : n2;
                // String.compareTo is case-sensitive, so "alpha" sorts after "Zed".
                return n1.compareTo(n2);
            }
        }
    };

    /**
     * Items shown in the list: apps, the filters and the no-results marker.
     */
    final ArrayList<Object> items = new ArrayList<>();

    /**
     * Holds the apps hidden by the current filters. applyFilters() pours them back into items
     * before refiltering, so a loosened filter brings them back.
     */
    private final ArrayList<Object> filtered = new ArrayList<>();

    private final AppCatalogManager appCatalogManager;

    /**
     * The current filters, null when unset. The filter row reads them to restore its spinner
     * selections and to choose the default platform.
     */
    String filteredCategory;
    String filteredPlatform;
    String searchQuery;

    /**
     * Read by the featured view holder when a banner is clicked.
     */
    AppStoreAdapter$OnAppClickListener onAppClickListener;

    DynamicViewListener viewListener;

    /**
     * The two Dagger modules build this adapter, passing the screen's query for search results or
     * null for the store.
     */
    AppStoreAdapter(AppCatalogManager appCatalogManager, String initialQuery) {
        this.appCatalogManager = appCatalogManager;
        searchQuery = initialQuery;
    }

    public String getFilteredCategory() {
        return filteredCategory;
    }

    public String getFilteredPlatform() {
        return filteredPlatform;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Used in destroy/create of views nested in RvViews.
     * @return View ids which cannot be destroyed when children are removed.
     */
    @NonNull
    @Override
    public int[] getPersistentViewIds() {
        return new int[]{R.id.screen_catalog};
    }

    /**
     * To sneak in a view listener for above nested views.
     */
    @Override
    public void setDynamicViewListener(DynamicViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Notifies the view listener before an above nested view is removed.
     */
    @Override
    public void onPreChildRemoval(@NonNull View view) {
        // Only the catalog view is reported, and only when a listener has been set.
        if (viewListener!=null && view.getId()==R.id.screen_catalog) {
            viewListener.onDynamicViewDestroy(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Featured apps get the banner layout. Any item that is not one of the three known kinds
        // throws.
        Object item = items.get(position);
        if (item instanceof CatalogApp) {
            return ((CatalogApp) item).getFeatured() ? TYPE_FEATURE : TYPE_ITEM;
        } else if (item instanceof AppStoreAdapter$Filters) {
            return TYPE_FILTERS;
        } else if (item instanceof AppStoreAdapter$NoResults) {
            return TYPE_NO_RESULTS;
        } else {
            throw new RuntimeException("unknown item type " + item.getClass().getName());
        }
    }

    @Override
    public AppStoreAdapter$AppStoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        AppStoreAdapter$AppStoreVH vh;
        if (viewType == TYPE_ITEM) {
            vh = new AppStoreAdapter$AppStoreItemVH(parent, this);
        } else if (viewType == TYPE_FEATURE) {
            vh = new AppStoreAdapter$AppStoreFeatureVH(parent, this);
        } else if (viewType == TYPE_FILTERS) {
            vh = new AppStoreAdapter$AppStoreFiltersVH(parent, this);
        } else if (viewType == TYPE_NO_RESULTS) {
            vh = new AppStoreAdapter$AppStoreNoResultsVH(parent, this);
        } else {
            throw new RuntimeException("unknown viewType "+ viewType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(AppStoreAdapter$AppStoreVH holder, int position) {
        // Each holder casts the item to the kind its view type was chosen for, so
        // getItemViewType() and the holder classes must stay in step.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private final Observer<List<CatalogApp>> observer = new Observer<List<CatalogApp>>() {
        @Override
        public void onCompleted() {
            // On completion or error the subscription is released. Errors are otherwise dropped,
            // so the list keeps its last data.
            cleanupSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupSubscription();
        }

        @Override
        public void onNext(List<CatalogApp> items) {
            adapt(items);
        }
    };
    private Subscription subscription;

    public void setOnAppClickListener(AppStoreAdapter$OnAppClickListener onAppClickListener) {
        this.onAppClickListener = onAppClickListener;
    }

    public Subscription subscribe() {
        // Drops any held subscription first. Results are observed on the main thread because
        // adapt() changes items, which the RecyclerView reads.
        cleanupSubscription();
        return appCatalogManager
                .getApps()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Rebuilds the items from the given apps and reapplies the current filters.
     */
    final void adapt(List<CatalogApp> apps) {
        // The previous filtered list is cleared here, so applyFilters() does not carry older apps
        // back into items.
        filtered.clear();
        // items is rebuilt from the raw apps, and the clones and the Filters row are appended
        // below.
        items.clear();
        items.addAll(apps);

        /* add a non-featured copy of each featured app; keep only the last featured one, none when searching */
        boolean hasFeature = false;
        // Walks backwards, so clones appended at the end are never visited and removing index i
        // leaves the unvisited indices in place. Example with no query and featured apps at
        // indexes 1 and 3: index 3 keeps its banner and gets a clone, then index 1 gets a clone
        // and loses its banner, leaving one banner. With a query, every banner is removed and only
        // the clones stay.
        for (int i = items.size()-1; i>=0; --i) {
            CatalogApp app = (CatalogApp) items.get(i);
            if (app.getFeatured()) {
                items.add(app.cloneAsNotFeatured());
                if (searchQuery!=null || hasFeature) {
                    items.remove(i);
                }
                /* 1 only or zero items of feature are allowed */
                hasFeature = true;
            }
        }

        // Built from the full emitted list before any filtering, so the spinners offer every
        // category and platform in the catalog. Repeated values are added only once.
        List<String> categories = new ArrayList<>();
        List<String> platforms = new ArrayList<>();
        for (CatalogApp app : apps) {
            String category = app.getCategory();
            String platform = app.getPlatform();
            if (category!=null && !categories.contains(category)) {
                categories.add(category);
            }
            if (platform!=null) {
                // A platform field can hold several comma-separated values. Each value is
                // prettified before the duplicate check, so "android" and " Android" become one
                // entry.
                String[] platformSplit = platform.split(",");
                for (String p : platformSplit) {
                    p = prettifyPlatform(p);
                    if (!platforms.contains(p)) {
                        platforms.add(p);
                    }
                }
            }
        }
        // Sorted case-insensitively, then the catch-all label is put at index 0, so spinner
        // position 0 means no filter.
        Collections.sort(categories, String.CASE_INSENSITIVE_ORDER);
        Collections.sort(platforms, String.CASE_INSENSITIVE_ORDER);
        categories.add(0, ALL_CATEGORIES);
        platforms.add(0, ANY_PLATFORM);
        items.add(new AppStoreAdapter$Filters(categories, platforms));

        // force is true so the unchanged filters are still applied to the newly rebuilt items.
        applyFilters(filteredCategory, filteredPlatform, searchQuery, true);
    }

    public void applyFilters(String category, String platform, String searchQuery) {
        applyFilters(category, platform, searchQuery, false);
    }

    /**
     * Normalizes the inputs first: the catch-all labels and a blank query become null. If nothing
     * differs from the stored filters and force is false, it returns without touching the list.
     * Otherwise it stores the new filters, moves every hidden app back into items, and hides each
     * plain app whose category differs exactly, whose platform text lacks the platform
     * case-insensitively, or whose name lacks the query case-insensitively. It never hides
     * featured apps, the Filters row or the NoResults marker.
     */
    public void applyFilters(String category, String platform, String searchQuery, boolean force) {
        if (ALL_CATEGORIES.equals(category)) {
            category = null;
        }
        if (ANY_PLATFORM.equals(platform)) {
            platform = null;
        }
        // Example: a query of "   " has a trimmed length of 0 and counts as no query.
        if (searchQuery!=null && TextUtils.getTrimmedLength(searchQuery)==0) {
            searchQuery = null;
        }

        boolean changed = force
                        || !TextUtils.equals(category, filteredCategory)
                        || !TextUtils.equals(platform, filteredPlatform)
                        || !TextUtils.equals(searchQuery, this.searchQuery);
        if (!changed) return;

        this.filteredCategory = category;
        this.filteredPlatform = platform;
        this.searchQuery = searchQuery;

        // Restoring the hidden apps first means each call filters the full app set, not what the
        // previous filters left behind.
        items.addAll(filtered);
        filtered.clear();
        // With no filter set nothing can be hidden, so the loop is skipped.
        if (category==null && platform==null && searchQuery==null) {
            sortAndNotifyDataSetChanged();
        } else {
            for (Iterator<Object> it = items.iterator(); it.hasNext();) {
                Object item = it.next();
                if (item instanceof CatalogApp && !((CatalogApp) item).getFeatured()) {
                    CatalogApp app = (CatalogApp) item;
                    String c = app.getCategory();
                    String p = app.getPlatform();
                    if (filteredCategory != null && (c == null || !c.equals(filteredCategory))) {
                        filtered.add(item);
                        it.remove();
                    } else if (filteredPlatform != null && (p == null || !p.toLowerCase(Locale.US)
                            .contains(filteredPlatform.toLowerCase(Locale.US))) ) {
                        filtered.add(item);
                        it.remove();
                    } else if (AppStoreAdapter.this.searchQuery != null
                            && (app.getName() == null
                            || !app.getName().toLowerCase(Locale.US).contains(AppStoreAdapter.this.searchQuery
                            .toLowerCase(Locale.US)))) {
                        filtered.add(item);
                        it.remove();
                    }
                }
            }
            sortAndNotifyDataSetChanged();
        }
    }

    private void sortAndNotifyDataSetChanged() {
        items.remove(new AppStoreAdapter$NoResults());
        /* now check we still have *any* real data */
        int validItems = 0;
        // Featured banners are not counted, so a banner alone still leads to the marker.
        for (Object o : items) {
            if (o instanceof CatalogApp && !((CatalogApp) o).getFeatured()) {
                ++validItems;
            }
        }
        // items is empty only before the first adapt(), because the Filters row is never hidden.
        // An adapter with no data yet therefore gets no marker.
        if (validItems==0 && !items.isEmpty()) {
            items.add(new AppStoreAdapter$NoResults());
        }
        Collections.sort(items, APP_COMPARATOR);

        // notifyDataSetChanged() is tried at once. If it throws, the same runnable is reposted to
        // the main looper, for at most three attempts in all, and then the failure is dropped.
        final AtomicInteger retries = new AtomicInteger();
        Runnable notifyRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    if (retries.incrementAndGet() < 3) {
                        new Handler(Looper.getMainLooper()).post(this);
                    }
                }
            }
        };
        notifyRunnable.run();
    }

    /**
     * Unsubscribes if still active and clears the field, so a second call does nothing.
     */
    final void cleanupSubscription() {
        if (subscription!=null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    /**
     * Known platform names get their fixed spelling, and any other value gets only its first
     * letter capitalized. An empty or blank piece, such as the middle one of "ios,,web", is
     * returned empty.
     */
    private static String prettifyPlatform(String p) {
        // Lowercasing and trimming first makes " IOS " match the iOS constant.
        p = p.toLowerCase(Locale.US).trim();
        /* capitalize known platform keywords */
        if (ANDROID.toLowerCase(Locale.US).equals(p)) {
            p = ANDROID;
        } else if (IOS.toLowerCase(Locale.US).equals(p)) {
            p = IOS;
        } else if (WEB.toLowerCase(Locale.US).equals(p)) {
            p = WEB;
        } else if (p.length() > 0) {
            // Example: " linux " becomes "Linux".
            p = p.substring(0, 1).toUpperCase(Locale.US) + p.substring(1);
        }
        return p;
    }

}
