/*
 * Exercises the Services tab and the premium service screens of AppMainActivity under Robolectric,
 * against a StubServer holding one account and one device, with Flow used to open each screen
 * directly. Setup that a test needs on the server, such as a card on file, past trips or bought
 * services, goes through api(), addCard() and buy() acting as a separate OkHttp client before the
 * app is launched. Each test then waits for the screen to load and compares its views with what
 * owned() reports from the server. Billing is unpaid unless a test or buy() turns it on, and buy()
 * turns it off again when it is done.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


import flow.Flow;

import li.vin.my.app.adapter.MainPagerAdapter;
import li.vin.my.app.adapter.ServicePlansPagerAdapter;
import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.ServicePlansScreen;
import li.vin.my.app.screen.ServiceSettingsScreen;
import li.vin.my.app.screen.ServiceShopScreen;
import li.vin.my.app.screen.ServicesScreen;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.ServicePlansView;
import li.vin.my.app.view.ServicePlansView$PlanBinder;
import li.vin.my.app.view.ServiceSettingsView;
import li.vin.my.app.view.ServiceShopView;
import li.vin.my.app.view.ServicesView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's Services tab and the premium service screens through AppMainActivity, signed
 * in with a device on the stand-in server: which services the device has and which are on offer,
 * the plans, buying one while billing is unpaid and then paid, the service shop's history and the
 * plan's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret12";

    private StubServer server;
    private ActivityController<AppMainActivity> controller;
    /**
     * Id the server returned for the device; it forms the path of every device purchase and
     * service call.
     */
    private String deviceId;

    @Before
    public void start() throws Exception {
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Ann", "Lee", "5555550101");
        deviceId = server.addDevice(EMAIL, "Red Car", "a1b2c3d4e5f6");
        // Points the app's network layer at this server, which must happen before any activity is
        // launched.
        Tests.netModule(server);
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        controller = DeviceRun.launchSignedIn(EMAIL, PASSWORD);
        return controller.get();
    }

    /** Selects the main screen's Services tab and lets it load. */
    private static ServicesView openServices(AppMainActivity activity) {
        MainView main = AppRun.find(activity, MainView.class);
        // The Services tab is found by asking the adapter for the index of a fresh ServicesScreen,
        // so the lookup relies on that screen's equality; -1 fails the assertion below.
        MainPagerAdapter adapter = (MainPagerAdapter) main.getViewPager().getAdapter();
        int index = adapter.indexOf(new ServicesScreen());
        assertTrue("no Services tab", index >= 0);
        main.getViewPager().setCurrentItem(index);
        AppRun.settle(3000);
        ServicesView view = AppRun.find(activity, ServicesView.class);
        assertNotNull(view);
        return view;
    }

    /**
     * Polls for up to 20 seconds and returns whether the condition held, leaving the assertion to
     * the caller.
     */
    private static boolean waitFor(Callable<Boolean> condition) {
        return DeviceRun.waitFor(condition, 20000);
    }

    /** Calls the server's API as the account, the way another client would. */
    private String api(String method, String path, String json) throws IOException {
        OkHttpClient client = new OkHttpClient();
        MediaType type = MediaType.parse("application/json");
        Response session = client.newCall(new Request.Builder()
                .url(server.url() + "/api/v1/sessions")
                .post(RequestBody.create(type, "{\"session\":{\"email\":\"" + EMAIL + "\",\"password\":\""
                        + PASSWORD + "\"}}"))
                .build()).execute();
        // Keeps only the cookie's name=value part, dropping attributes such as Path.
        String cookie = session.header("Set-Cookie").split(";")[0];
        Response response = client.newCall(new Request.Builder()
                .url(server.url() + path)
                .header("Cookie", cookie)
                .method(method, json == null ? null : RequestBody.create(type, json))
                .build()).execute();
        if (!response.isSuccessful()) throw new IOException(method + " " + path + ": " + response.code());
        return response.body().string();
    }

    /** A card on file for the account, through the card service's token. */
    private void addCard() throws IOException {
        // Obtains a card token from the server's token endpoint with a form-encoded test card, and
        // then registers that token as the account's card.
        OkHttpClient client = new OkHttpClient();
        Response token = client.newCall(new Request.Builder()
                .url(server.url() + "/v1/tokens")
                .header("Authorization", "Bearer pk_test_stand_in")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        "card[number]=4242424242424242&card[exp_month]=12&card[exp_year]=2040&card[cvc]=123"))
                .build()).execute();
        // The token's id is read from the JSON response and is the only card data sent to the
        // purchases API.
        String id = new JsonParser().parse(token.body().string()).getAsJsonObject().get("id").getAsString();
        api("POST", "/api/v1/purchases/creditCards", "{\"token\":\"" + id + "\"}");
    }

    /** The device buys these services, paid for with a card on file. */
    private void buy(String... serviceIds) throws IOException {
        addCard();
        // Billing is paid only for this purchase call and unpaid again afterwards, so the app
        // itself still sees unpaid billing.
        server.setBillingPaid(true);
        StringBuilder items = new StringBuilder();
        for (String id : serviceIds) {
            // Items are joined with commas, so buy("a", "b") posts
            // {"purchases":[{"type":"service","serviceId":"a"},{"type":"service","serviceId":"b"}]}.
            if (items.length() > 0) items.append(',');
            items.append("{\"type\":\"service\",\"serviceId\":\"").append(id).append("\"}");
        }
        api("POST", "/api/v1/devices/" + deviceId + "/purchases", "{\"purchases\":[" + items + "]}");
        server.setBillingPaid(false);
    }

    /** The ids of the services the server holds for the device. */
    private String owned() throws IOException {
        // Joins the device's service ids with single spaces, giving for example "service-ecall",
        // or "" when the device has none.
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : new JsonParser().parse(api("GET", "/api/v1/devices/" + deviceId + "/services", null))
                .getAsJsonObject().getAsJsonArray("services")) {
            ids.append(e.getAsJsonObject().get("id").getAsString()).append(' ');
        }
        return ids.toString().trim();
    }

    private static ServicePlansView$PlanBinder page(ServicePlansView view, int position) {
        // The pager is moved to the page first so that its binder exists when it is fetched; the
        // assertion fails if it is still null.
        view.getViewPager().setCurrentItem(position);
        AppRun.settle(1000);
        ServicePlansView$PlanBinder binder = view.getPlanBinder(position);
        assertNotNull("no page " + position, binder);
        return binder;
    }

    //==============================================================================================
    // Jobs
    //==============================================================================================

            @Test
    public void buyingAServiceIsRefusedWhileBillingIsUnpaidAndGoesThroughOncePaid() throws Exception {
        // The card is on file, but billing stays unpaid, so the first purchase must fail.
        addCard();
        final AppMainActivity activity = signedIn();
        openServices(activity);
        Flow.get(activity).set(new ServicePlansScreen());
        assertTrue(DeviceRun.waitForTop(activity, ServicePlansScreen.class, 5000));
        AppRun.settle(3000);

        // Page 1 is the eCall plan, per the plan order checked in
        // thePlansAreTheBundleECallAndFreeInTheirOrder.
        page(AppRun.find(activity, ServicePlansView.class), 1).getCta().performClick();
        DeviceRun.payOnProfile(activity);
        assertTrue(DeviceRun.waitForTop(activity, ServicePlansScreen.class, 10000));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowToast.showedToast("The purchase failed.");
            }
        }));
        // The failed purchase gave the device no service.
        assertEquals("", owned());

        // With billing now paid, the same steps must succeed.
        server.setBillingPaid(true);
        AppRun.settle(3000);
        page(AppRun.find(activity, ServicePlansView.class), 1).getCta().performClick();
        DeviceRun.payOnProfile(activity);
        assertTrue(DeviceRun.waitForTop(activity, ServicePlansScreen.class, 10000));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                ServicePlansView view = AppRun.find(activity, ServicePlansView.class);
                ServicePlansView$PlanBinder eCall = view == null ? null : view.getPlanBinder(1);
                // The plan is bought once its call-to-action reads "Current".
                return eCall != null && "Current".equals(eCall.getCtaText().getText().toString());
            }
        }));
        assertEquals("service-ecall", owned());
    }

    @Test
    public void theShopsHistorySwitchesBetweenSixtyAndNinetyDays() {
        long now = System.currentTimeMillis();
        double[] home = {32.78, -96.80};
        double[] work = {32.90, -96.70};
        // Ten miles 45 days ago and twenty miles 75 days ago.
        server.addTrip(deviceId, now - TimeUnit.DAYS.toMillis(45), 3600000L, home, work, 16093.44f, null);
        server.addTrip(deviceId, now - TimeUnit.DAYS.toMillis(75), 3600000L, work, home, 32186.88f, null);
        AppMainActivity activity = signedIn();
        Flow.get(activity).set(new ServiceShopScreen());
        assertTrue(DeviceRun.waitForTop(activity, ServiceShopScreen.class, 5000));
        final ServiceShopView view = AppRun.find(activity, ServiceShopView.class);
        assertNotNull(view);
        // Before either history button is clicked, the tracked miles read 0.
        assertTrue(waitFor(milesAre(view, "0")));

        view.getHistorySixty().performClick();
        // Sixty days reach back to the 45-day-old trip only, which gives 10.
        assertTrue(waitFor(milesAre(view, "10")));
        view.getHistoryNinety().performClick();
        // Ninety days also include the 75-day-old trip, so 10 + 20 = 30.
        assertTrue(waitFor(milesAre(view, "30")));
        view.getHistorySixty().performClick();
        // Going back to sixty days drops the older trip again, so the count is recomputed on each
        // click rather than only growing.
        assertTrue(waitFor(milesAre(view, "10")));
    }

    /**
     * Builds a condition that compares the tracked miles text with the expected string exactly.
     */
    private static Callable<Boolean> milesAre(final ServiceShopView view, final String miles) {
        return new Callable<Boolean>() {
            @Override public Boolean call() {
                return miles.equals(view.getMilesTracked().getText().toString());
            }
        };
    }

    @Test
    public void theSettingsScreenDowngradesAndUpgrades() throws Exception {
        // Owning both the roadside bundle and eCall makes the settings screen show the bundle as
        // the plan.
        buy("service-roadside", "service-ecall");
        final AppMainActivity activity = signedIn();
        Flow.get(activity).set(new ServiceSettingsScreen());
        assertTrue(DeviceRun.waitForTop(activity, ServiceSettingsScreen.class, 5000));
        final ServiceSettingsView view = AppRun.find(activity, ServiceSettingsView.class);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return "Roadside Assistance Bundle".equals(view.getPlan().getText().toString());
            }
        }));
        // The price and the card line come from the plan and from the 4242 test card that buy()
        // added.
        assertEquals("$4.99", view.getAmount().getText().toString());
        assertEquals("Visa ending in 4242", view.getCard().getText().toString());
        // The bundle is the top plan, so there is nothing to upgrade to and the upgrade button is
        // gone.
        assertEquals(View.GONE, view.findViewById(R.id.service_settings_upgrade).getVisibility());

        // Downgrading the bundle leaves eCall.
        view.findViewById(R.id.service_settings_downgrade).performClick();
        // Lets the confirmation dialog appear before its positive button is clicked.
        AppRun.settle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return "eCall Accident Response".equals(view.getPlan().getText().toString());
            }
        }));
        // On the server only eCall remains, and on eCall both upgrade and downgrade are offered.
        assertEquals("service-ecall", owned());
        assertEquals(View.VISIBLE, view.findViewById(R.id.service_settings_upgrade).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.service_settings_downgrade).getVisibility());

        // Upgrading goes to the plans.
        view.findViewById(R.id.service_settings_upgrade).performClick();
        assertTrue(DeviceRun.waitForTop(activity, ServicePlansScreen.class, 5000));
    }

    //==============================================================================================
    // Rules
    //==============================================================================================

    @Test
    public void aDeviceWithoutAServiceIsOnTheFreePlanWhichCanOnlyBeUpgraded() {
        AppMainActivity activity = signedIn();
        Flow.get(activity).set(new ServiceSettingsScreen());
        assertTrue(DeviceRun.waitForTop(activity, ServiceSettingsScreen.class, 5000));
        final ServiceSettingsView view = AppRun.find(activity, ServiceSettingsView.class);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return "Free".equals(view.getPlan().getText().toString());
            }
        }));
        // On the Free plan only the upgrade button shows, and the amount is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.service_settings_upgrade).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.service_settings_downgrade).getVisibility());
        assertEquals(View.GONE, view.getAmount().getVisibility());
    }

    @Test
    public void thePlansAreTheBundleECallAndFreeInTheirOrder() {
        AppMainActivity activity = signedIn();
        Flow.get(activity).set(new ServicePlansScreen());
        assertTrue(DeviceRun.waitForTop(activity, ServicePlansScreen.class, 5000));
        AppRun.settle(2000);
        ServicePlansPagerAdapter adapter = (ServicePlansPagerAdapter)
                AppRun.find(activity, ServicePlansView.class).getViewPager().getAdapter();
        // Plans are compared by their title string ids at positions 0, 1 and 2.
        assertEquals(R.string.service_plan_bundle_title, adapter.getItemAt(0).titleId);
        assertEquals(R.string.service_plan_ecall_title, adapter.getItemAt(1).titleId);
        assertEquals(R.string.service_plan_free_title, adapter.getItemAt(2).titleId);
        // indexOf finds an item at the position getItemAt returned it from.
        assertEquals(1, adapter.indexOf(adapter.getItemAt(1)));
    }

    @Test
    public void withoutADeviceTheTabAsksForOne() {
        // This account has no device, unlike the one made in start().
        server.createAccount("bob@example.com", "secret12", "Bob", "Ray", "5555550102");
        DeviceRun.skipTutorial();
        new ProgressBar(RuntimeEnvironment.getApplication());
        // Launched without signedIn(), so the sign-in below goes through the app's own screen.
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppRun.settle(1000);
        AppMainActivity activity = controller.get();
        DeviceRun.signIn(activity, "bob@example.com", "secret12");
        ServicesView view = openServices(activity);
        // Without a device the tab adds no service cards and shows its prompt instead.
        assertEquals(0, view.getCardContainer().getChildCount());
        assertTrue(AppRun.visibleTexts(activity).contains("Add a device to use its services."));
    }
}
