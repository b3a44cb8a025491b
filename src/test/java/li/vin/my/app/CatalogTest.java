/*
 * Robolectric tests of the catalog screens. Each test gets an already signed-in AppMainActivity
 * from DeviceRun.launchSignedIn and reads what the lists show. rowTexts lays out a RecyclerView at
 * a fixed size and collects the visible texts of its rows depth-first. row finds the row holding a
 * given text so a test can tap it. select drives a Spinner by calling its listener directly. Lists
 * load from the server asynchronously, so tests poll through ProfileTest.await until an expected
 * text shows before they assert. The static get lets other tests query the server's API as this
 * account.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import flow.Flow;
import li.vin.my.app.screen.AppScreen;
import li.vin.my.app.screen.AppScreenshotScreen;
import li.vin.my.app.screen.SearchResultsScreen;
import li.vin.my.app.screen.VinliAppsScreen;
import li.vin.my.app.view.AppScreenshotView;
import li.vin.my.app.view.AppView;
import li.vin.my.app.view.AppstoreView;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.SearchResultsView;
import li.vin.my.app.view.VinliAppsView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app catalog through AppMainActivity, signed in, against the stand-in server's store of four
 * apps (Trip Log featured in Driving, Fuel Diary in Savings, Car Care in Maintenance, Teen Driver
 * in Family): the store tab, its filter, a search, an app's page and screenshots, and the apps the
 * account let in, with revoking one.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * EMAIL and PASSWORD are shared by start, signedIn and the static get, so the API queries use
     * the same account the UI signed in as.
     */
    private static final String EMAIL = "cat@example.com";
    private static final String PASSWORD = "secret12";

    private StubServer server;
    private ActivityController<AppMainActivity> controller;

    @Before
    public void start() throws Exception {
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Cat", "Ng", "5555550102");
        AppRun.pointAt(server);
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        // The controller is kept in the field so stop can pause, stop and destroy the activity.
        controller = DeviceRun.launchSignedIn(EMAIL, PASSWORD);
        return controller.get();
    }

    /** Shows the store tab of the main screen and waits for its list. */
    private static AppstoreView openStore(AppMainActivity activity) {
        MainView main = AppRun.find(activity, MainView.class);
        assertNotNull(main);
        ViewPager pager = main.getViewPager();
        // -1 marks "not found". The loop keeps the last page titled "Apps", and the assert below
        // fails if there is none.
        int store = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // String.valueOf turns a null title into "null", so a page without a title never
            // matches "Apps".
            if ("Apps".equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) store = i;
        }
        assertTrue("no store tab", store >= 0);
        pager.setCurrentItem(store);
        AppRun.settle(2000);
        final AppstoreView view = AppRun.find(activity, AppstoreView.class);
        assertNotNull(view);
        // Once "Fuel Diary" shows, the list has loaded from the server and later reads of its rows
        // are not taken from an empty list.
        ProfileTest.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return rowTexts(view).contains("Fuel Diary");
            }
        });
        return view;
    }

    /** The texts the list's rows show, in order. */
    private static List<String> rowTexts(RecyclerView list) {
        // A RecyclerView only has child views for rows that were laid out. Measuring and laying
        // out at exactly 1080 by 10000 before each read makes the children match the current data,
        // with room for many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children are read in layout order and each subtree depth-first, so a row's title
            // comes before its category.
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped together with their subtrees, so hidden labels
        // never count as shown.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts sitting directly inside a Spinner are left out, and a Spinner's children are not
        // walked. This keeps the filter's current choice, such as "All Categories", out of the row
        // texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && !(view.getParent() instanceof Spinner)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup && !(view instanceof Spinner)) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static View row(RecyclerView list, String text) {
        // Called only for its layout, so the children walked below match the current data.
        rowTexts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            // Returns the list's direct child, the whole row, so performClick lands on the row's
            // own click handler.
            if (texts.contains(text)) return list.getChildAt(i);
        }
        // The failure message lists every text the rows showed, to help tell a wrong label from a
        // list that has not loaded yet.
        throw new AssertionError("no row " + text + " in " + rowTexts(list));
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Adapter items are compared with equals against a String, so this only finds choices
            // whose items are Strings.
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // The listener is called directly with the chosen position, a null view and the
                // position as id, so the filter runs before settle.
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                AppRun.settle(500);
                return;
            }
        }
        throw new AssertionError("no choice " + item);
    }

    //==============================================================================================
    // Jobs
    //==============================================================================================

    @Test
    public void theStoreTabListsTheServersApps() {
        AppstoreView store = openStore(signedIn());
        List<String> rows = rowTexts(store);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(
                "Trip Log", "Fuel Diary", "Car Care", "Teen Driver")));
        // Because texts are collected depth-first, the text right after "Trip Log" is its own
        // category line; here that is "Driving".
        assertEquals(rows.toString(), "Driving", rows.get(rows.indexOf("Trip Log") + 1));
    }

    @Test
    public void theCategoryFilterNarrowsTheList() {
        AppstoreView store = openStore(signedIn());
        // The store is laid out once so its filter Spinner exists before it is found by id.
        rowTexts(store);
        Spinner categories = (Spinner) store.findViewById(R.id.categories_filter);
        assertNotNull(categories);
        select(categories, "Maintenance");
        List<String> rows = rowTexts(store);
        assertTrue(rows.toString(), rows.contains("Car Care"));
        assertFalse(rows.toString(), rows.contains("Fuel Diary"));
        assertFalse(rows.toString(), rows.contains("Teen Driver"));
        // Choosing "All Categories" brings back the whole list, which is checked by "Fuel Diary"
        // showing again.
        select((Spinner) store.findViewById(R.id.categories_filter), "All Categories");
        assertTrue(rowTexts(store).contains("Fuel Diary"));
    }

    @Test
    public void aSearchShowsTheMatchingAppsOrTheNoResultsRow() {
        AppMainActivity activity = signedIn();
        openStore(activity);
        // The store tab's search field.
        MenuItem search = ((Toolbar) activity.findViewById(R.id.app_main_toolbar)).getMenu().findItem(R.id.action_search_apps);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("fuel", true);
        // setQuery with true submits the query, which brings up a SearchResultsView for "fuel".
        AppRun.settle(2000);
        final SearchResultsView results = AppRun.find(activity, SearchResultsView.class);
        assertNotNull(results);
        ProfileTest.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return rowTexts(results).contains("Fuel Diary");
            }
        });
        List<String> rows = rowTexts(results);
        assertTrue(rows.toString(), rows.contains("Fuel Diary"));
        assertFalse(rows.toString(), rows.contains("Car Care"));
        assertFalse(rows.toString(), rows.contains("Trip Log"));

        // The second search is set straight on Flow as a SearchResultsScreen with a query that
        // matches no app, bypassing the toolbar.
        Flow.get(activity).set(new SearchResultsScreen("no such app"));
        AppRun.settle(2000);
        final SearchResultsView none = AppRun.find(activity, SearchResultsView.class);
        // The string is read outside the callback, so the polling below compares against a value
        // that does not change.
        final String noResults = activity.getString(R.string.app_store_no_results);
        ProfileTest.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return rowTexts(none).contains(noResults);
            }
        });
        rows = rowTexts(none);
        assertTrue(rows.toString(), rows.contains(activity.getString(R.string.app_store_no_results)));
        // The no-results row shows alone: no app row from the earlier search remains.
        assertFalse(rows.toString(), rows.contains("Fuel Diary"));
    }

    @Test
    public void openingAnAppShowsItsPageAndScreenshots() {
        AppMainActivity activity = signedIn();
        AppstoreView store = openStore(activity);
        // Tapping a row opens AppScreen. Loading may take a while, so waitForTop allows up to
        // 15000 ms.
        row(store, "Fuel Diary").performClick();
        assertTrue(DeviceRun.waitForTop(activity, AppScreen.class, 15000));
        AppRun.settle(1000);
        AppView page = AppRun.find(activity, AppView.class);
        assertEquals("Fuel Diary", page.getAppTitle().getText().toString());
        assertEquals("Savings", page.getAppCategory().getText().toString());
        assertEquals("What each tank costs, and how far it goes.", page.getAppDesc().getText().toString());
        // Fuel Diary has two screenshots on the server, so the page holds two thumbnails.
        assertEquals(2, page.getAppScreenshotsContainer().getChildCount());

        // Tapping the second thumbnail, index 1, opens the screenshot pager with both images and 1
        // as its current item.
        page.getAppScreenshotsContainer().getChildAt(1).performClick();
        AppRun.settle(2000);
        assertTrue(AppRun.top(activity) instanceof AppScreenshotScreen);
        ViewPager pager = (ViewPager) AppRun.find(activity, AppScreenshotView.class)
                .findViewById(R.id.app_screenshot_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theOpenButtonFollowsTheAppsLink() {
        AppMainActivity activity = signedIn();
        AppstoreView store = openStore(activity);
        row(store, "Car Care").performClick();
        assertTrue(DeviceRun.waitForTop(activity, AppScreen.class, 15000));
        AppRun.settle(1000);
        AppRun.find(activity, AppView.class).findViewById(R.id.app_app_open).performClick();
        AppRun.settle(500);
        // Robolectric's shadow records the intents the activity started. Open must have started
        // ACTION_VIEW on the app's link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://apps.example/car-care"), intent.getData());
    }

    @Test
    public void theConnectedAppsAreListedAndRevokingOneRemovesItOnTheServer() throws Exception {
        // Both grants come before sign-in, so the connected-apps list loads two cards.
        server.grantApp(EMAIL, "app-fuel-diary");
        server.grantApp(EMAIL, "app-car-care");
        AppMainActivity activity = signedIn();
        AppRun.click(activity, R.id.my_apps);
        assertTrue(AppRun.top(activity) instanceof VinliAppsScreen);
        final VinliAppsView view = AppRun.find(activity, VinliAppsView.class);
        ProfileTest.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return view.getCardContainer().getChildCount() == 2;
            }
        });
        // The description counts the cards: "2 apps" for the two grants.
        assertEquals("2 apps can use your account.", view.getDescription().getText().toString());

        View fuel = DeviceRun.childWithText(view.getCardContainer(), "Fuel Diary");
        assertNotNull(fuel);
        // Revoke first asks for confirmation in an AlertDialog. Only its positive button removes
        // the app.
        fuel.findViewById(R.id.revokeButton).performClick();
        AppRun.settle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfileTest.await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return view.getCardContainer().getChildCount() == 1;
            }
        });
        assertNotNull(DeviceRun.childWithText(view.getCardContainer(), "Car Care"));
        // The server is checked as well as the UI: one app is left and its id is app-car-care.
        JsonArray apps = CatalogTest.get(server, "/api/v1/apps").getAsJsonArray("apps");
        assertEquals(1, apps.size());
        assertEquals("app-car-care", apps.get(0).getAsJsonObject().get("id").getAsString());
    }

    /** A GET of the server's API signed in as the test's account. */
    static JsonObject get(StubServer server, String path) throws Exception {
        // Sends a GET as this test's account, with no body, through ProfileTest.api.
        return ProfileTest.api(server, EMAIL, PASSWORD, "GET", path, null);
    }
}
