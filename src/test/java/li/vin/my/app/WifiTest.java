/*
 * Drives the main activity's Wi-Fi tab and the data plan screens under Robolectric, against a
 * StubServer that each test seeds beforehand and reads back afterwards. Setup resets static state,
 * starts the server, creates the account and its device, and points the app's network module at
 * the server before any activity exists. Tests seed state through server calls or through api(),
 * which logs in over HTTP and calls the server the way another client would. They then launch
 * signed in, reach a page through openWifi and page(), poll with waitFor, and check views, toasts
 * and the JSON that server.deviceRecord returns.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;


import flow.Flow;

import li.vin.my.app.adapter.MainPagerAdapter;
import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;
import li.vin.my.app.screen.BingeOnPlansScreen;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.screen.TMoDiscountConfScreen;
import li.vin.my.app.screen.TMoOAuthScreen;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.screen.WifiSyncInfoScreen;
import li.vin.my.app.view.BingeOnBeginTrialView;
import li.vin.my.app.view.BingeOnPlansView;
import li.vin.my.app.view.DataPlanView;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.ProfileView;
import li.vin.my.app.view.TMoOAuthView;
import li.vin.my.app.view.WifiView;
import li.vin.my.app.view.WifiView$HotspotBinder;
import li.vin.my.app.view.WifiView$PurchaseBinder;
import li.vin.my.app.view.WifiView$UsageBinder;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's Wi-Fi tab and the data plan screens through AppMainActivity, signed in with a
 * device on the stand-in server: the hotspot's name and password, the usage, buying data while
 * billing is unpaid and then paid, the carrier's plans, its trial and its sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    /**
     * One pair of credentials serves createAccount, the signed-in launch and api()'s session
     * login, so all three always agree.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret12";

    /**
     * A new server per test: started in start(), shut down in stop().
     */
    private StubServer server;
    /**
     * Null until a test launches the activity; stop() checks for null, so a test that fails before
     * launching does not throw again during teardown.
     */
    private ActivityController<AppMainActivity> controller;
    /**
     * The id returned by addDevice, used in API paths and in every deviceRecord lookup.
     */
    private String deviceId;

    @Before
    public void start() throws Exception {
        // Clears static state first, so nothing from an earlier test carries into this one.
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Ann", "Lee", "5555550101");
        deviceId = server.addDevice(EMAIL, "Red Car", "a1b2c3d4e5f6");
        // The network module has to point at this server before signedIn() launches the activity,
        // because the app starts calling the server as soon as it launches.
        Tests.netModule(server);
    }

    @After
    public void stop() throws Exception {
        // The activity goes through pause, stop and destroy before the server shuts down, so its
        // lifecycle ends while the server still answers.
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        // Stored in the field, so stop() can tear the activity down.
        controller = DeviceRun.launchSignedIn(EMAIL, PASSWORD);
        return controller.get();
    }

    /** Selects the main screen's Wi-Fi tab and lets it load. */
    private static WifiView openWifi(AppMainActivity activity) {
        MainView main = AppRun.find(activity, MainView.class);
        MainPagerAdapter adapter = (MainPagerAdapter) main.getViewPager().getAdapter();
        // The tab is looked up by screen equality, not by position; indexOf returns a negative
        // value when no tab matches, which fails the assertion below.
        int index = adapter.indexOf(new WifiScreen());
        assertTrue("no Wi-Fi tab", index >= 0);
        // at once: a smooth scroll moves the pages only as the window is drawn
        main.getViewPager().setCurrentItem(index, false);
        // Gives the tab time to load its data before the top screen is checked.
        AppRun.settle(3000);
        // A carrier's device shows the hotspot's sync info the first time; back leaves it.
        if (AppRun.top(activity) instanceof WifiSyncInfoScreen) {
            activity.onBackPressed();
            AppRun.settle(3000);
        }
        // Looked up only after any sync info screen has been left, so it is the view hosted on the
        // main screen.
        WifiView view = AppRun.find(activity, WifiView.class);
        assertNotNull(view);
        return view;
    }

    /** Shows the Wi-Fi pager's page of this layout. */
    private static void page(WifiView view, int layoutId) {
        // Pages are found by layout id, not position, so these tests do not depend on page order;
        // only theTabsAreTheFourPagesInOrder checks that order.
        WifiPagerAdapter adapter = (WifiPagerAdapter) view.getViewPager().getAdapter();
        assertNotNull("pager not set up", adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getActiveItemAt(i).layoutId == layoutId) {
                // Jumps without animation, for the same reason as openWifi.
                view.getViewPager().setCurrentItem(i, false);
                AppRun.settle(2000);
                return;
            }
        }
        // Reached only when no page uses this layout.
        throw new AssertionError("no such page");
    }

    private static String latestToast() {
        // Only the most recent toast; checks that must survive a later toast use
        // ShadowToast.showedToast instead.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls the server's API as the account, the way another client would. */
    private String api(String method, String path, String json) throws IOException {
        // Makes two requests: a JSON login to /api/v1/sessions, then the real call carrying that
        // session's cookie.
        OkHttpClient client = new OkHttpClient();
        MediaType type = MediaType.parse("application/json");
        Response session = client.newCall(new Request.Builder()
                .url(server.url() + "/api/v1/sessions")
                .post(RequestBody.create(type, "{\"session\":{\"email\":\"" + EMAIL + "\",\"password\":\""
                        + PASSWORD + "\"}}"))
                .build()).execute();
        // Keeps only the cookie's name and value, the part before the first semicolon; a login
        // answer without Set-Cookie makes header() return null, and this line then throws
        // NullPointerException.
        String cookie = session.header("Set-Cookie").split(";")[0];
        Response response = client.newCall(new Request.Builder()
                .url(server.url() + path)
                .header("Cookie", cookie)
                .method(method, json == null ? null : RequestBody.create(type, json))
                .build()).execute();
        // Any non-2xx status becomes an IOException naming the method, path and code, which fails
        // the test during setup rather than later.
        if (!response.isSuccessful()) throw new IOException(method + " " + path + ": " + response.code());
        return response.body().string();
    }

    /** A card on file for the account, through the card service's token. */
    private void addCard() throws IOException {
        // Takes two steps: a form-encoded card sent to the token endpoint with a bearer key, then
        // the returned token id posted as the account's card; purchases in these tests need this
        // card first.
        OkHttpClient client = new OkHttpClient();
        Response token = client.newCall(new Request.Builder()
                .url(server.url() + "/v1/tokens")
                .header("Authorization", "Bearer pk_test_stand_in")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        "card[number]=4242424242424242&card[exp_month]=12&card[exp_year]=2040&card[cvc]=123"))
                .build()).execute();
        // Reads the id field from the token endpoint's JSON answer.
        String id = new com.google.gson.JsonParser().parse(token.body().string()).getAsJsonObject().get("id").getAsString();
        api("POST", "/api/v1/purchases/creditCards", "{\"token\":\"" + id + "\"}");
    }

    /** The device on the carrier's provider with this carrier plan bought; its line is not post-paid. */
    private void onCarrierPlan(String planId) throws IOException {
        // The order matters: the provider is set, billing is paid only while the purchase runs so
        // that it succeeds, and billing goes back to unpaid so the app starts from that state.
        server.setDeviceProvider(deviceId, "carrier");
        server.setBillingPaid(true);
        // The card must be on file before the purchase request.
        addCard();
        api("POST", "/api/v1/devices/" + deviceId + "/purchases",
                "{\"purchases\":[{\"type\":\"dataPlan\",\"dataPlanId\":\"" + planId + "\"}]}");
        server.setBillingPaid(false);
    }

    /** The Hotspot page, once it names the device's plan. */
    private static WifiView$HotspotBinder hotspotWithPlan(final WifiView view) {
        // Waits until the plan text is not empty, then reads the binder again instead of keeping
        // the one checked inside the callable.
        page(view, R.layout.pager_extras);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                WifiView$HotspotBinder b = view.getHotspotBinder();
                return b != null && b.getPlan().getText().length() > 0;
            }
        }));
        return view.getHotspotBinder();
    }

    /** Scrolls the view into sight and taps it. */
    private static void tap(AppMainActivity activity, View view) {
        // The true flag asks for an immediate scroll, so the view is in the window before the
        // touch.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRun.touch(activity, view, 0);
    }

    /** The plans screen, once it lists the carrier's three plans. */
    private static BingeOnPlansView plans(AppMainActivity activity) {
        // Allows 10 s for the screen to come to the top, then up to 20 s for exactly three plans;
        // any other count fails.
        assertTrue(DeviceRun.waitForTop(activity, BingeOnPlansScreen.class, 10000));
        final BingeOnPlansView view = AppRun.find(activity, BingeOnPlansView.class);
        assertNotNull(view);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return view.getViewPager().getAdapter() != null && view.getViewPager().getAdapter().getCount() == 3;
            }
        }));
        return view;
    }

    /** On the plans screen, chooses the plan at this place; the texts of the purchase step it leads to. */
    private static List<String> choosePlan(AppMainActivity activity, final int index) {
        final BingeOnPlansView view = plans(activity);
        // Moves to the plan without animation and waits before tapping its call-to-action button.
        view.getViewPager().setCurrentItem(index, false);
        AppRun.settle(2000);
        AppRun.touch(activity, view.getPlanBinder(index).getCta(), 0);
        // The choice leads to the profile screen, and its billing binder must exist before the
        // texts are read.
        assertTrue(DeviceRun.waitForTop(activity, ProfileScreen.class, 20000));
        final ProfileView profile = AppRun.find(activity, ProfileView.class);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return profile.getBillingBinder() != null;
            }
        }));
        // Callers find a label such as "Total" and read the next entry as its amount; if the label
        // is absent, indexOf gives -1 and the lookup reads entry 0 instead.
        return AppRun.visibleTexts(profile);
    }

    private static boolean waitFor(Callable<Boolean> condition) {
        // The default wait in this class is 20 s; slower steps call DeviceRun.waitFor directly
        // with 60 s.
        return DeviceRun.waitFor(condition, 20000);
    }

    //==============================================================================================
    // Jobs
    //==============================================================================================

    @Test
    public void theHotspotShowsTheServersNameAndPasswordAndSavesAChangeAfterRefusingAnEmptyName() throws Exception {
        // The settings are written as another client before launch, so the app reads them from the
        // server when the page loads.
        api("PUT", "/api/v1/wifiSettings/" + deviceId,
                "{\"wifiSetting\":{\"enabled\":true,\"ssid\":\"Red Car WiFi\",\"password\":\"hunter2222\"}}");
        final WifiView view = openWifi(signedIn());
        page(view, R.layout.pager_extras);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                WifiView$HotspotBinder b = view.getHotspotBinder();
                return b != null && "Red Car WiFi".equals(b.getHotspotNameEditText().getText().toString());
            }
        }));
        WifiView$HotspotBinder binder = view.getHotspotBinder();
        assertEquals("hunter2222", binder.getHotspotPassEditText().getText().toString());
        assertTrue(binder.getWifiHotspotSwitch().isChecked());

        // A name of spaces counts as empty: the app shows the toast, and the server record keeps
        // the old name.
        binder.getHotspotNameEditText().setText("   ");
        binder.getManageHotspotSave().performClick();
        AppRun.settle(2000);
        assertEquals("Hotspot name must be at least one character.", latestToast());
        assertEquals("Red Car WiFi", server.deviceRecord(deviceId).getAsJsonObject("_wifiSetting").get("ssid").getAsString());

        // Only the name changes, and the saved record still holds the old password afterwards.
        binder.getHotspotNameEditText().setText("Blue Net");
        binder.getManageHotspotSave().performClick();
        AppRun.settle(3000);
        // showedToast searches every toast shown, so a later toast cannot hide "Saved!".
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowToast.showedToast("Saved!");
            }
        }));
        JsonObject saved = server.deviceRecord(deviceId).getAsJsonObject("_wifiSetting");
        assertEquals("Blue Net", saved.get("ssid").getAsString());
        assertEquals("hunter2222", saved.get("password").getAsString());
        assertEquals("Blue Net", view.getHotspotBinder().getHotspotNameEditText().getText().toString());
    }

    @Test
    public void theUsagePageShowsTheDataLeftAndTheHistory() throws Exception {
        // Billing is paid only for the purchase of 1 GB of data, then unpaid again.
        server.setBillingPaid(true);
        addCard();
        api("POST", "/api/v1/devices/" + deviceId + "/purchases",
                "{\"purchases\":[{\"type\":\"data\",\"dataPlanId\":\"data-1gb\",\"recurring\":false}]}");
        server.setBillingPaid(false);
        // Records 300,000,000 bytes used an hour ago.
        server.addWifiUsage(deviceId, System.currentTimeMillis() - 3600000L, 300000000L);

        final WifiView view = openWifi(signedIn());
        page(view, R.layout.pager_usage);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                WifiView$UsageBinder b = view.getUsageBinder();
                return b != null && !"--".equals(b.getRemaining().getText().toString())
                        && b.getRemaining().getText().length() > 0;
            }
        }));
        WifiView$UsageBinder usage = view.getUsageBinder();
        // Expects 1073741824 − 300000000 = 773741824 bytes left, formatted by the app's own
        // bytesToPrettyString, so the formatting rules do not matter to the test.
        assertEquals(DataPlan.bytesToPrettyString(1073741824L - 300000000L), usage.getRemaining().getText().toString());
        // The day's 300 MB are charted, so the chart shows instead of the no-usage text.
        assertEquals(View.VISIBLE, usage.getChart().getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.no_usage_tv).getVisibility());
        assertNotNull(usage.getChart().getData());
    }

    @Test
    public void buyingDataIsRefusedWhileBillingIsUnpaidAndGoesThroughOncePaid() throws Exception {
        // A card is on file but billing stays unpaid, so the first purchase attempt must fail.
        addCard();
        AppMainActivity activity = signedIn();
        final WifiView wifi = openWifi(activity);
        page(wifi, R.layout.pager_purchase);
        // Waits until rows exist and the first carries a DataPlan tag, which is how the rows are
        // identified.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                WifiView$PurchaseBinder b = wifi.getPurchaseBinder();
                return b != null && b.getMainContentLayout().getChildCount() > 0
                        && b.getMainContentLayout().getChildAt(0).getTag() instanceof DataPlan;
            }
        }));
        ViewGroup rows = wifi.getPurchaseBinder().getMainContentLayout();
        View oneGig = null;
        // Every row's tag is cast to DataPlan; a row with no tag would make getId throw
        // NullPointerException.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("data-1gb".equals(((DataPlan) rows.getChildAt(i).getTag()).getId())) oneGig = rows.getChildAt(i);
        }
        assertNotNull(oneGig);

        // Tapping the plan's row opens its purchase.
        AppRun.touch(activity, oneGig, 0);
        AppRun.settle(2000);
        // Checks that the top screen equals a DataPlanScreen built from the same plan.
        assertEquals(new DataPlanScreen((DataPlan) oneGig.getTag()), AppRun.top(activity));
        DataPlanView planView = AppRun.find(activity, DataPlanView.class);
        assertNotNull(planView);
        planView.getDataPlanPurchase().performClick();
        confirm();
        // The refusal comes back once the request's retry gives up on it.
        boolean refused = DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowToast.showedToast("Payment failed.");
            }
        }, 60000);
        // On a timeout, the message reports how many toasts were shown and the latest one.
        assertTrue("toasts: " + ShadowToast.shownToastCount() + " latest " + latestToast(), refused);
        // The refused attempt leaves no purchase in the record.
        assertEquals(0, bought());

        server.setBillingPaid(true);
        // The same plan view is tapped again, now with billing paid.
        planView.getDataPlanPurchase().performClick();
        confirm();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowToast.showedToast("Data purchased!");
            }
        }));
        // Exactly one purchase: the refused attempt was not recorded.
        assertEquals(1, bought());
        // Back on the main screen, the usage shows the gigabyte bought.
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 10000));
        AppRun.settle(3000);
        // The tab is opened again after the return, so the usage comes from a fresh load; with no
        // usage recorded, a full 1073741824 bytes remain.
        final WifiView after = openWifi(activity);
        page(after, R.layout.pager_usage);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                WifiView$UsageBinder b = after.getUsageBinder();
                return b != null && DataPlan.bytesToPrettyString(1073741824L)
                        .equals(b.getRemaining().getText().toString());
            }
        }));
    }

    /** How many times the server sold the device data. */
    private int bought() {
        JsonObject device = server.deviceRecord(deviceId);
        // A record without a _wifiBought array counts as zero purchases.
        return device.has("_wifiBought") ? device.getAsJsonArray("_wifiBought").size() : 0;
    }

    /** Confirms the purchase dialog once it shows. */
    private static void confirm() {
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // Waits until the most recent dialog is a showing AlertDialog; the positive button
                // of that dialog is the one clicked.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(1000);
    }

    @Test
    public void thePlansScreenListsTheCarriersPlans() throws Exception {
        // A device of the carrier's, with no trial and no plan, is offered only its plans.
        server.setDeviceProvider(deviceId, "carrier");
        addCard();
        AppMainActivity activity = signedIn();
        WifiView wifi = openWifi(activity);
        page(wifi, R.layout.pager_trial);
        // With no trial, the trial page offers "View plans" and hides the shop entry.
        assertEquals("View plans", ((TextView) wifi.findViewById(R.id.cta)).getText().toString());
        assertEquals(View.GONE, wifi.findViewById(R.id.shop).getVisibility());
        AppRun.touch(activity, wifi.findViewById(R.id.cta_ctr), 0);
        BingeOnPlansView view = plans(activity);
        // Smallest first; the trial is not among them.
        BingeOnPlan first = ((li.vin.my.app.adapter.BingeOnPlansPagerAdapter) view.getViewPager().getAdapter()).getItemAt(0);
        assertEquals("2GB Monthly Plan", first.getName(true));
        AppRun.settle(2000);
        BingeOnPlansView.PlanBinder binder = view.getPlanBinder(view.getViewPager().getCurrentItem());
        assertNotNull(binder);
        assertEquals("Select", binder.getCtaText().getText().toString());
        assertTrue(AppRun.visibleTexts(activity).contains("2GB Monthly Plan")
                || AppRun.visibleTexts(activity).contains("6GB Monthly Plan"));

        // With no plan of its own, the device's choice goes on to billing at the plan's price.
        List<String> texts = choosePlan(activity, 0);
        // The amount after "Total" is the 2 GB plan's full price.
        assertEquals("$20", texts.get(texts.indexOf("Total") + 1));

        // Billing saved with the card on file buys the plan, which the Hotspot page then names.
        server.setBillingPaid(true);
        // Billing is set to paid before the payment step, so the purchase goes through and the
        // record's _app.dataPlanId becomes carrier-2gb.
        DeviceRun.payOnProfile(activity);
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 20000));
        assertEquals("carrier-2gb", server.deviceRecord(deviceId).getAsJsonObject("_app").get("dataPlanId").getAsString());
        AppRun.settle(3000);
        assertEquals("2GB Monthly Plan", hotspotWithPlan(openWifi(activity)).getPlan().getText().toString());
    }

    @Test
    public void theTrialPageShowsTheOfferAndStartingTheTrialShowsTheDaysLeft() {
        // The device gets a trial offer but no plan.
        server.offerTrial(deviceId);
        final AppMainActivity activity = signedIn();
        WifiView wifi = openWifi(activity);
        page(wifi, R.layout.pager_trial);
        assertTrue(AppRun.visibleTexts(wifi).contains("Try your car's Wi-Fi hotspot free."));
        assertEquals("Start free trial", ((TextView) wifi.findViewById(R.id.cta)).getText().toString());
        AppRun.touch(activity, wifi.findViewById(R.id.cta_ctr), 0);
        // The toast appears right when the button is tapped, before the trial screen opens.
        assertEquals("Your trial has not started yet.", latestToast());
        assertTrue(DeviceRun.waitForTop(activity, BingeOnBeginTrialScreen.class, 10000));
        AppRun.settle(2000);
        BingeOnBeginTrialView view = AppRun.find(activity, BingeOnBeginTrialView.class);
        assertNotNull(view);
        view.getBegin().performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowToast.showedToast("Your trial has started!");
            }
        }));
        // Starting the trial writes the trial plan's id to the record.
        assertEquals("carrier-trial", server.deviceRecord(deviceId).getAsJsonObject("_app").get("dataPlanId").getAsString());
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 10000));
        AppRun.settle(3000);
        WifiView after = openWifi(activity);
        page(after, R.layout.pager_trial);
        // A trial that has just started shows all 30 days.
        assertEquals("30 days left in your trial", after.getTrialBinder().getRemainingFull().getText().toString());

        // The Hotspot page names the trial plan; a plan chosen on it is charged in full.
        WifiView$HotspotBinder hotspot = hotspotWithPlan(after);
        assertEquals("Free Trial", hotspot.getPlan().getText().toString());
        tap(activity, after.findViewById(R.id.wifi_card_plan_change));
        // Plan index 2 costs $50, and since the current plan is the trial, no credit line appears.
        List<String> texts = choosePlan(activity, 2);
        assertEquals("$50", texts.get(texts.indexOf("Total") + 1));
        assertFalse(texts.contains("Credit for your current plan"));
    }

    @Test
    public void theCarriersSignInConfirmsThePostPaidLine() throws Exception {
        // The plan is bought before sign-in, so the app loads the device already on it.
        onCarrierPlan("carrier-2gb");
        final AppMainActivity activity = signedIn();
        // The Hotspot page names the plan and offers the carrier line's discount on it.
        WifiView wifi = openWifi(activity);
        WifiView$HotspotBinder hotspot = hotspotWithPlan(wifi);
        assertEquals("2GB Monthly Plan", hotspot.getPlan().getText().toString());
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.tmo_discount).getVisibility());
        assertEquals("T-Mobile customers save $5 a month.",
                ((TextView) wifi.findViewById(R.id.binge_tmo_discount_copy)).getText().toString());
        tap(activity, wifi.findViewById(R.id.tmo_discount_cta));
        assertTrue(DeviceRun.waitForTop(activity, TMoOAuthScreen.class, 10000));
        AppRun.settle(2000);
        TMoOAuthView view = AppRun.find(activity, TMoOAuthView.class);
        assertNotNull(view);
        WebView web = view.getWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The sign-in page loaded in the WebView is served by this test's server.
        assertTrue(url, url.startsWith(server.url()));

        // The stand-in carrier answers its sign-in page with the redirect a browser would follow.
        OkHttpClient client = new OkHttpClient();
        // Redirects are not followed, so the 302 status and its Location header can be read
        // directly.
        client.setFollowRedirects(false);
        Response auth = client.newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(302, auth.code());
        String redirect = auth.header("Location");
        assertTrue(redirect.contains("code="));
        // The app's WebViewClient claims the redirect carrying the code, which leads to the
        // discount confirmation and marks the record _postPaid.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        assertTrue(DeviceRun.waitForTop(activity, TMoDiscountConfScreen.class, 15000));
        assertTrue(server.deviceRecord(deviceId).get("_postPaid").getAsBoolean());
    }

    //==============================================================================================
    // Rules
    //==============================================================================================

    @Test
    public void aDearerPlanIsChargedLessTheCurrentPlansCost() throws Exception {
        // Starts on the 2 GB plan, whose $20 price appears as the credit against plan index 1.
        onCarrierPlan("carrier-2gb");
        AppMainActivity activity = signedIn();
        WifiView wifi = openWifi(activity);
        hotspotWithPlan(wifi);
        tap(activity, wifi.findViewById(R.id.wifi_card_plan_change));
        List<String> texts = choosePlan(activity, 1);
        // The credit shows as "-$20", and the entry after "Total" is the $15 still due.
        assertEquals("-$20", texts.get(texts.indexOf("Credit for your current plan") + 1));
        assertEquals("$15", texts.get(texts.indexOf("Total") + 1));
    }

    @Test
    public void theTabsAreTheFourPagesInOrder() {
        WifiView view = openWifi(signedIn());
        WifiPagerAdapter adapter = (WifiPagerAdapter) view.getViewPager().getAdapter();
        // The order is trial, usage, purchase, then hotspot, and the last page's title is
        // "Hotspot".
        assertEquals(4, adapter.getCount());
        assertEquals(R.layout.pager_trial, adapter.getActiveItemAt(0).layoutId);
        assertEquals(R.layout.pager_usage, adapter.getActiveItemAt(1).layoutId);
        assertEquals(R.layout.pager_purchase, adapter.getActiveItemAt(2).layoutId);
        assertEquals(R.layout.pager_extras, adapter.getActiveItemAt(3).layoutId);
        assertEquals("Hotspot", adapter.getPageTitle(3).toString());
    }

    @Test
    public void theSyncInfoShowsAndBackLeavesIt() {
        AppMainActivity activity = signedIn();
        // Sets the sync info screen directly through Flow, without going through the tab.
        Flow.get(activity).set(new WifiSyncInfoScreen());
        AppRun.settle(1000);
        assertTrue(AppRun.visibleTexts(activity).contains("Your hotspot stays in sync"));
        activity.onBackPressed();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof MainScreen);
    }

    @Test
    public void aPasswordShorterThanEightIsRefused() throws Exception {
        final WifiView view = openWifi(signedIn());
        page(view, R.layout.pager_extras);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                WifiView$HotspotBinder b = view.getHotspotBinder();
                return b != null && b.getHotspotNameEditText().getText().length() > 0;
            }
        }));
        WifiView$HotspotBinder binder = view.getHotspotBinder();
        // Five characters, below the minimum of eight.
        binder.getHotspotPassEditText().setText("short");
        binder.getManageHotspotSave().performClick();
        AppRun.settle(1000);
        assertEquals("Password must be at least 8 characters.", latestToast());
        // This test never saved a password, so the record must still have none.
        assertFalse(server.deviceRecord(deviceId).getAsJsonObject("_wifiSetting").has("password"));
    }

    @Test
    public void withoutADeviceTheTabAsksForOne() {
        // A second account that has no device.
        server.createAccount("bob@example.com", "secret12", "Bob", "Ray", "5555550102");
        DeviceRun.skipTutorial();
        // Builds and signs in by hand instead of signedIn(), because that uses the first account;
        // the stored controller lets stop() tear the activity down.
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppRun.settle(1000);
        AppMainActivity activity = controller.get();
        DeviceRun.signIn(activity, "bob@example.com", "secret12");
        WifiView view = openWifi(activity);
        // With no device, the tab shows its no-devices view and a call-to-action to add one.
        assertEquals(View.VISIBLE, view.getNoDevices().getVisibility());
        assertEquals("Add a device", ((TextView) view.findViewById(R.id.no_devices_cta)).getText().toString());
    }
}
