/*
 * Feeds a fixed four-app catalog, parsed by Gson, to an AppStoreAdapter with or without a search
 * query. rows() and filters() then read the adapter's items back. Each test checks the order and
 * content of those items, and some narrow the list again with applyFilters.
 */
package li.vin.my.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.vin.my.app.net.CatalogApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store list's rules: a featured app shows as a banner and as an ordinary row, the filters
 * row offers the sorted categories and platforms after their "all" entries, a platform matches
 * any of an app's platforms, and search results carry no banner and combine with the filters.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStoreAdapterTest {

    /**
     * Values are spliced into the JSON text unescaped, so every caller passes plain words. The
     * platform is one comma-joined string, such as "android,ios".
     */
    private static CatalogApp app(String id, String name, String category, String platform, boolean featured,
                                  int ordinal) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"category\":\"" + category
                + "\",\"platform\":\"" + platform + "\",\"featured\":" + featured + ",\"ordinal\":" + ordinal + "}",
                CatalogApp.class);
    }

    private static List<CatalogApp> catalog() {
        // Only a1 is featured and the categories arrive out of alphabetical order. a4 spells its
        // platform "IOS" so that case folding is tested against a1's "ios".
        return Arrays.asList(
                app("a1", "Trip Log", "Driving", "android,ios", true, 1),
                app("a2", "Fuel Diary", "Savings", "android", false, 2),
                app("a3", "Car Care", "Maintenance", "web", false, 3),
                app("a4", "Teen Driver", "Family", "IOS", false, 4));
    }

    private static AppStoreAdapter adapter(String query) {
        AppStoreAdapter adapter = new AppStoreAdapter(null, query);
        adapter.adapt(catalog());
        return adapter;
    }

    /** The names of the ordinary app rows, in list order. */
    private static List<String> rows(AppStoreAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.items) {
            // The banner is an item reporting getFeatured() true, and this skips it. Trip Log
            // still appears in the expected rows, so its ordinary row must report false.
            if (item instanceof CatalogApp && !((CatalogApp) item).getFeatured()) {
                names.add(((CatalogApp) item).getName());
            }
        }
        return names;
    }

    private static AppStoreAdapter$Filters filters(AppStoreAdapter adapter) {
        for (Object item : adapter.items) {
            if (item instanceof AppStoreAdapter$Filters) return (AppStoreAdapter$Filters) item;
        }
        throw new AssertionError("no filters row");
    }

    @Test
    public void theFeaturedAppLeadsAsABannerAndIsListedToo() {
        AppStoreAdapter adapter = adapter(null);
        Object first = adapter.items.get(0);
        assertTrue(first instanceof CatalogApp && ((CatalogApp) first).getFeatured());
        assertEquals(AppStoreAdapter.class.getSimpleName() + " filters second", AppStoreAdapter$Filters.class,
                adapter.items.get(1).getClass());
        assertEquals(Arrays.asList("Trip Log", "Fuel Diary", "Car Care", "Teen Driver"), rows(adapter));
        // Six items are one banner, one filters row and four app rows, with Trip Log counted
        // twice.
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void theFiltersOfferSortedCategoriesAndPrettyPlatforms() {
        AppStoreAdapter$Filters filters = filters(adapter(null));
        assertEquals(Arrays.asList("All Categories", "Driving", "Family", "Maintenance", "Savings"), filters.categories);
        // The raw tokens android, ios, android, web and IOS reduce to three platforms, because
        // "ios" and "IOS" fold into a single "iOS".
        assertEquals(Arrays.asList("Any Platform", "Android", "iOS", "Web"), filters.platforms);
    }

    @Test
    public void aPlatformMatchesAnyOfAnAppsPlatformsIgnoringCase() {
        AppStoreAdapter adapter = adapter(null);
        // Only a1 ("android,ios") and a4 ("IOS") carry an ios token, so Fuel Diary and Car Care
        // drop out.
        adapter.applyFilters(null, "iOS", null);
        assertEquals(Arrays.asList("Trip Log", "Teen Driver"), rows(adapter));
        adapter.applyFilters(null, "Any Platform", null);
        assertEquals(4, rows(adapter).size());
    }

    @Test
    public void anAppWithAnEmptyPlatformIsListedToo() {
        AppStoreAdapter adapter = new AppStoreAdapter(null, null);
        // With no platform filter chosen, an app whose platform string is empty still gets a row.
        adapter.adapt(Arrays.asList(app("a5", "Road Trip", "Driving", "", false, 5)));
        assertEquals(Arrays.asList("Road Trip"), rows(adapter));
    }

    @Test
    public void searchResultsHaveNoBannerAndFiltersCombine() {
        AppStoreAdapter adapter = adapter("i");
        for (Object item : adapter.items) {
            // With a query set, no item is raised as a banner, so Trip Log shows only among the
            // plain rows.
            assertFalse(item instanceof CatalogApp && ((CatalogApp) item).getFeatured());
        }
        // Car Care is the only name without an "i", so the other three match the query "i".
        assertEquals(Arrays.asList("Trip Log", "Fuel Diary", "Teen Driver"), rows(adapter));
        // The query is passed again with the category, and only Fuel Diary is both in Savings and
        // matches "i".
        adapter.applyFilters("Savings", null, "i");
        assertEquals(Arrays.asList("Fuel Diary"), rows(adapter));
    }
}
