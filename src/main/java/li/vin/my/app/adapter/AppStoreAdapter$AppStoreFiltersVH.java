/*
 * Shows the filter row, which holds a category spinner and a platform spinner. Each selection
 * calls the adapter's applyFilters() with the new value plus the adapter's other current filters,
 * and that call refilters, sorts and refreshes the list. bind() fills both spinners from a Filters
 * item and reselects the adapter's stored values when they are still listed. The constructor also
 * hands the inflated row to the adapter's dynamic view listener, if one is set.
 */
package li.vin.my.app.adapter;

import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import li.vin.my.app.R;
import li.vin.my.app.view.DefSelectSpinner;

public class AppStoreAdapter$AppStoreFiltersVH extends AppStoreAdapter$AppStoreVH {

    public final AppCompatSpinner categoriesFilter;
    public final DefSelectSpinner platformsFilter;

    public AppStoreAdapter adapter;

    private final AdapterView.OnItemSelectedListener categorySelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Spinner items are Strings. Choosing "All Categories" reaches applyFilters() as that
            // label, which turns it into a null category.
            adapter.applyFilters((String) parent.getAdapter().getItem(position), adapter.filteredPlatform, adapter.searchQuery);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    };

    private final AdapterView.OnItemSelectedListener platformSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Keeps the current category and query, so only the platform changes.
            adapter.applyFilters(adapter.filteredCategory, (String) parent.getAdapter().getItem(position), adapter.searchQuery);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public AppStoreAdapter$AppStoreFiltersVH(ViewGroup parent, AppStoreAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_vin_inc_ly__app_store_filters, parent, false));

        categoriesFilter = (AppCompatSpinner) itemView.findViewById(R.id.categories_filter);
        platformsFilter = (DefSelectSpinner) itemView.findViewById(R.id.platforms_filter);

        // Android is made the platform spinner's default only when the adapter has no search
        // query, which is the case for the store sub-screen.
        if (adapter.searchQuery == null) {
            platformsFilter.setDefaultSelection(AppStoreAdapter.ANDROID);
        }

        this.adapter = adapter;

        // Runs only when the screen has registered a listener through setDynamicViewListener().
        if (adapter.viewListener!=null) {
            adapter.viewListener.onDynamicViewCreate(itemView);
        }

        // Each spinner gets its own new, empty adapter, and bind() fills it later.
        categoriesFilter.setOnItemSelectedListener(categorySelected);
        categoriesFilter.setAdapter(new AppStoreAdapter$FilterSpinnerAdapter());
        platformsFilter.setOnItemSelectedListener(platformSelected);
        platformsFilter.setAdapter(new AppStoreAdapter$FilterSpinnerAdapter());
    }

    void bind(Object item) {
        // The cast holds because getItemViewType() maps only Filters items to TYPE_FILTERS.
        AppStoreAdapter$Filters filters = (AppStoreAdapter$Filters) item;

        ((AppStoreAdapter$FilterSpinnerAdapter) categoriesFilter.getAdapter()).setItems(filters.categories);
        ((AppStoreAdapter$FilterSpinnerAdapter) platformsFilter.getAdapter()).setItems(filters.platforms);

        // A stored value missing from the new lists, or a null filter, leaves the spinner's
        // selection untouched. Example: with categories ["All Categories", "Games", "Tools"] and
        // "Tools" stored, position 2 is selected.
        if (adapter.filteredCategory != null && filters.categories.indexOf(adapter.filteredCategory)!=-1) {
            categoriesFilter.setSelection(filters.categories.indexOf(adapter.filteredCategory));
        }
        if (adapter.filteredPlatform != null && filters.platforms.indexOf(adapter.filteredPlatform)!=-1) {
            platformsFilter.setSelection(filters.platforms.indexOf(adapter.filteredPlatform));
        }
    }
}
