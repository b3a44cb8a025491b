/*
 * Drives the account screens of AppMainActivity under Robolectric against a StubServer holding one
 * account, then checks each outcome twice: in the app's views and toasts, and on the server
 * through a separate OkHttp client. Each test starts from start(), which clears AppRun's statics,
 * starts the server, creates the account and points the app at it, and stop() tears all of that
 * down in reverse. signedIn() launches the activity already signed in and keeps the controller, so
 * stop() can destroy it. api() signs in as its own client and returns null when the login is
 * refused, so tests can use it to check whether a password or email still works.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.concurrent.Callable;

import flow.Flow;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.screen.SettingsScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.screen.TripsScreen;
import li.vin.my.app.view.ProfileView;
import li.vin.my.app.view.SettingsView;
import li.vin.my.app.view.SupportView;
import li.vin.my.app.view.TripsView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens through AppMainActivity, signed in on the stand-in server: the profile's
 * personal info, password and billing tabs, deleting the account, the settings' units and a
 * support request.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final String EMAIL = "pat@example.com";
    private static final String PASSWORD = "secret12";

    /**
     * Started fresh in start() and shut down in stop(), so no account, card or token carries over
     * from one test to the next.
     */
    private StubServer server;
    /**
     * Set only by signedIn(), so it stays null in a test that never launches the activity.
     */
    private ActivityController<AppMainActivity> controller;

    @Before
    public void start() throws Exception {
        // Runs before the server starts so that nothing left from an earlier test can point the
        // app at a server that is already shut down.
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Pat", "Kim", "2145550103");
        AppRun.pointAt(server);
    }

    @After
    public void stop() throws Exception {
        // The activity is taken down before the server it talks to, and the statics are cleared
        // last.
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        controller = DeviceRun.launchSignedIn(EMAIL, PASSWORD);
        return controller.get();
    }

    /** Waits, for at most 15 s of real time, until the condition holds. */
    static void await(Callable<Boolean> condition) {
        // DeviceRun.waitFor returns whether the condition held in time, and a false result fails
        // the test with "timed out".
        assertTrue("timed out", DeviceRun.waitFor(condition, 15000));
    }

    /** Waits until the latest toast says this, and asserts that it does. */
    static void awaitToast(final String text) {
        // The result of the wait is ignored; the assertEquals below fails instead, and its message
        // shows the text the latest toast actually had.
        DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the profile from the drawer, on the tab with this title. */
    private static ProfileView openProfile(AppMainActivity activity, String tab) {
        // The drawer's profile item is clicked, and the profile screen must then be on top of the
        // Flow history.
        AppRun.click(activity, R.id.my_profile);
        assertTrue(AppRun.top(activity) instanceof ProfileScreen);
        ProfileView view = AppRun.find(activity, ProfileView.class);
        assertNotNull(view);
        // Every page title is compared with the requested one, so the last match wins; if no title
        // matches, the pager stays on the page it was already showing.
        for (int i = 0; i < view.getViewPager().getAdapter().getCount(); i++) {
            if (tab.equals(String.valueOf(view.getViewPager().getAdapter().getPageTitle(i)))) {
                view.getViewPager().setCurrentItem(i);
            }
        }
        // Gives the selected page time to bind the account's data before its fields are read.
        AppRun.settle(2000);
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A call of the server's API signed in as the account with this email, as another client. */
    static JsonObject api(StubServer server, String email, String password, String method, String path,
                          String body) throws Exception {
        // A new client is made on each call, so no cookie from an earlier call is reused.
        OkHttpClient client = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        // The first request posts the email and password as a JSON session; only if it succeeds is
        // the second request made with the cookie it returned.
        Response session = client.newCall(new Request.Builder()
                .url(server.url() + "/api/v1/sessions")
                .post(RequestBody.create(json, "{\"session\":{\"email\":\"" + email + "\",\"password\":\""
                        + password + "\"}}"))
                .build()).execute();
        // Null here means the server refused these credentials; the tests rely on this to tell
        // that an account or password is gone.
        if (!session.isSuccessful()) return null;
        // Keeps only the name=value part of the cookie, so a header such as "sid=abc; Path=/"
        // becomes "sid=abc".
        String cookie = session.header("Set-Cookie").split(";")[0];
        Response response = client.newCall(new Request.Builder()
                .url(server.url() + path)
                .header("Cookie", cookie)
                .method(method, body == null ? null : RequestBody.create(json, body))
                .build()).execute();
        // The second response's status is not checked; its body is parsed whatever the status is.
        String text = response.body().string();
        // An empty body gives an empty JsonObject instead of a parse error; any other body must be
        // a JSON object.
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    /**
     * Returns the server's current-session object for this email and the shared password, or null
     * when that login fails.
     */
    private JsonObject user(String email) throws Exception {
        JsonObject session = api(server, email, PASSWORD, "GET", "/api/v1/sessions/_current", null);
        return session == null ? null : session.getAsJsonObject("session");
    }

    //==============================================================================================
    // Jobs
    //==============================================================================================

    @Test
    public void theProfileShowsTheAccountAndSavesAChangeAfterRefusingABadEmail() throws Exception {
        AppMainActivity activity = signedIn();
        ProfileView view = openProfile(activity, "Personal Info");
        assertEquals("Pat", text(view, R.id.personal_info_first_name));
        assertEquals("Kim", text(view, R.id.personal_info_last_name));
        assertEquals(EMAIL, text(view, R.id.personal_info_email));
        // Keeps only the digits and compares the end, so any formatting the app adds, and any
        // leading country code, is ignored.
        assertTrue(text(view, R.id.personal_info_phone).replaceAll("[^0-9]", "").endsWith("2145550103"));

        // The address has no @, so it must be refused before it reaches the server.
        AppRun.type(activity, R.id.personal_info_email, "pat.example.com");
        AppRun.click(activity, R.id.personal_info_save_personal_info);
        awaitToast("Please provide a valid email.");
        // The server still holds the old last name, which shows that the refused save sent
        // nothing.
        assertEquals("Kim", str(user(EMAIL), "lastName"));

        AppRun.type(activity, R.id.personal_info_email, "pat.kim@example.com");
        AppRun.type(activity, R.id.personal_info_last_name, "Kim-Lee");
        AppRun.click(activity, R.id.personal_info_save_personal_info);
        awaitToast(activity.getString(R.string.changes_saved));
        // Logging in with the new email works only if the server saved the email change along with
        // the new last name.
        JsonObject saved = user("pat.kim@example.com");
        assertNotNull(saved);
        assertEquals("Kim-Lee", str(saved, "lastName"));
        // The old email no longer logs in.
        assertNull(user(EMAIL));
    }

    @Test
    public void thePasswordChangesWithTheRightCurrentPasswordOnly() throws Exception {
        AppMainActivity activity = signedIn();
        openProfile(activity, "Password");
        AppRun.type(activity, R.id.password_current_password, PASSWORD);
        AppRun.type(activity, R.id.password_new_password, "newsecret34");
        AppRun.type(activity, R.id.password_confirm_new_password, "newsecret43");
        AppRun.click(activity, R.id.password_save_password);
        awaitToast("New password does not match confirmation.");

        AppRun.type(activity, R.id.password_current_password, "wrong-one");
        AppRun.type(activity, R.id.password_new_password, "newsecret34");
        AppRun.type(activity, R.id.password_confirm_new_password, "newsecret34");
        AppRun.click(activity, R.id.password_save_password);
        awaitToast(activity.getString(R.string.password_change_error));
        // After the failed change, the original password still logs in on the server.
        assertNotNull(api(server, EMAIL, PASSWORD, "GET", "/api/v1/sessions/_current", null));

        AppRun.type(activity, R.id.password_current_password, PASSWORD);
        AppRun.type(activity, R.id.password_new_password, "newsecret34");
        AppRun.type(activity, R.id.password_confirm_new_password, "newsecret34");
        AppRun.click(activity, R.id.password_save_password);
        awaitToast(activity.getString(R.string.password_change_success));
        // After the change, the old password is refused and the new one is accepted.
        assertNull(api(server, EMAIL, PASSWORD, "GET", "/api/v1/sessions/_current", null));
        assertNotNull(api(server, EMAIL, "newsecret34", "GET", "/api/v1/sessions/_current", null));
        // The current-password field reads empty after the successful change; it is looked up from
        // the whole window because the ProfilePassword view was not kept.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.password_current_password));
    }

    @Test
    public void aCardAddedThroughTheCardTokenIsListedAndCanBeRemoved() throws Exception {
        AppMainActivity activity = signedIn();
        ProfileView view = openProfile(activity, "Billing");
        AppRun.type(activity, R.id.billing_name_on_card, "Pat Kim");
        // The number is only eight digits, so the card is refused and the server's card list stays
        // empty.
        AppRun.type(activity, R.id.billing_credit_card_number, "4242 4242");
        AppRun.click(activity, R.id.billing_billing_save);
        awaitToast("Please provide valid card information.");
        assertEquals(0, api(server, EMAIL, PASSWORD, "GET", "/api/v1/purchases/creditCards", null)
                .getAsJsonArray("creditCards").size());

        AppRun.type(activity, R.id.billing_credit_card_number, "4242424242424242");
        // The app receives the expiry as a month and year with a spaced slash.
        AppRun.type(activity, R.id.billing_expiration_date, "12 / 2040");
        AppRun.type(activity, R.id.billing_security_code, "123");
        AppRun.type(activity, R.id.billing_street_address, "1 Main St");
        AppRun.type(activity, R.id.billing_city, "Dallas");
        AppRun.type(activity, R.id.billing_state, "TX");
        AppRun.type(activity, R.id.billing_zip_code, "75201");
        AppRun.click(activity, R.id.billing_billing_save);
        awaitToast(activity.getString(R.string.payment_account_saved));
        // Once the card is saved, the number field is rewritten with asterisks, so the test polls
        // for a masked value instead of reading it straight away.
        final TextView number = (TextView) view.findViewById(R.id.billing_credit_card_number);
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return number.getText().toString().contains("*");
            }
        });

        JsonObject cards = api(server, EMAIL, PASSWORD, "GET", "/api/v1/purchases/creditCards", null);
        assertEquals(1, cards.getAsJsonArray("creditCards").size());
        // The server keeps only the last four digits of 4242424242424242.
        assertEquals("4242", str(cards.getAsJsonArray("creditCards").get(0).getAsJsonObject(), "last4"));
        // The view masks the first twelve digits in groups of four and shows the last four.
        assertEquals("**** **** **** 4242", text(view, R.id.billing_credit_card_number));
        assertEquals("***", text(view, R.id.billing_security_code));

        // Delete asks for confirmation, and the positive button of the latest AlertDialog confirms
        // it.
        AppRun.click(activity, R.id.billing_billing_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(3000);
        awaitToast("Card deleted.");
        cards = api(server, EMAIL, PASSWORD, "GET", "/api/v1/purchases/creditCards", null);
        assertEquals(0, cards.getAsJsonArray("creditCards").size());
        // After the deletion the number field is empty again.
        assertEquals("", text(view, R.id.billing_credit_card_number));
    }

    @Test
    public void deletingTheAccountSignsOut() throws Exception {
        final AppMainActivity activity = signedIn();
        openProfile(activity, "Personal Info");
        // The delete button is clicked once before and once after the account's email is typed
        // into the verification field.
        AppRun.click(activity, R.id.personal_info_personal_info_delete);
        AppRun.type(activity, R.id.personal_info_verify_email, EMAIL);
        AppRun.click(activity, R.id.personal_info_personal_info_delete);
        // The account counts as deleted once the server refuses its login.
        await(new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                return api(server, EMAIL, PASSWORD, "GET", "/api/v1/sessions/_current", null) == null;
            }
        });
        // The app's own session has to be cleared as well, within five seconds.
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return activity.sessionManager.currentSession() == null;
            }
        }, 5000));
        AppRun.settle(1000);
        Object top = AppRun.top(activity);
        // The failure message shows which screen is on top instead of the sign-in screen.
        assertTrue(String.valueOf(top), top instanceof SignInScreen);

        // The next account signed in on this phone gets the phone's push token.
        server.createAccount("sam@example.com", PASSWORD, "Sam", "Lee", "2145550104");
        // Signs in with a second account on the same activity, so it has to reuse the push token
        // this phone already registered.
        AppRun.type(activity, R.id.sign_in_email_edit, "sam@example.com");
        AppRun.type(activity, R.id.sign_in_pass_edit, PASSWORD);
        AppRun.click(activity, R.id.sign_in_sign_in_button);
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                // The server must hold exactly one push token for the new account.
                return server.pushTokens("sam@example.com").size() == 1;
            }
        });
    }

    @Test
    public void theUnitSettingIsSavedAndTheTripsFollowIt() throws Exception {
        String device = server.addDevice(EMAIL, "Pat's Car", "0a1b2c3d4e5f");
        // A trip that started an hour ago and lasted half an hour, covering 12345 metres.
        server.addTrip(device, System.currentTimeMillis() - 3600000L, 1800000L,
                new double[]{32.77, -96.79}, new double[]{32.81, -96.75}, 12345f, "A");
        AppMainActivity activity = signedIn();
        AppRun.click(activity, R.id.settings);
        assertTrue(AppRun.top(activity) instanceof SettingsScreen);
        SettingsView settings = AppRun.find(activity, SettingsView.class);
        // A new account starts with imperial units.
        assertEquals(MeasurementUnit.IMPERIAL, settings.getUnitSpinner().getSelectedItem());
        // Stays -1 if the adapter has no METRIC item.
        int metric = -1;
        for (int i = 0; i < settings.getUnitSpinner().getAdapter().getCount(); i++) {
            if (settings.getUnitSpinner().getAdapter().getItem(i) == MeasurementUnit.METRIC) metric = i;
        }
        settings.getUnitSpinner().setSelection(metric);
        // The listener is called directly so that the choice is handled at once, without waiting
        // for the spinner to report it on a layout pass.
        settings.getUnitSpinner().getOnItemSelectedListener().onItemSelected(settings.getUnitSpinner(), null, metric, metric);
        AppRun.settle(3000);
        awaitToast("Settings updated.");
        // The server stores the unit as the lowercase string "metric", and the app's session
        // follows it.
        assertEquals("metric", str(user(EMAIL).getAsJsonObject("settings"), "unit"));
        assertEquals(MeasurementUnit.METRIC, activity.sessionManager.currentSession().getUnit());

        Flow.get(activity).set(new TripsScreen());
        AppRun.settle(2000);
        final TripsView trips = AppRun.find(activity, TripsView.class);
        assertNotNull(trips);
        // 12345 m shows as 12.3 (km) now, where it showed 7.7 (mi) before.
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                RecyclerView list = (RecyclerView) trips.findViewById(2131559404);
                // Each poll measures and lays out the list at a fixed 1080 by 4000 size, because a
                // RecyclerView has no child rows to inspect until it has been laid out.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView distance = (TextView) list.getChildAt(i).findViewById(R.id.trip_distance);
                    // 12345 m is 12.345 km, which shows as "12.3" at one decimal place.
                    if (distance != null && "12.3".equals(distance.getText().toString())) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void aSupportRequestReachesTheServer() throws Exception {
        AppMainActivity activity = signedIn();
        AppRun.click(activity, R.id.support);
        assertTrue(AppRun.top(activity) instanceof SupportScreen);
        AppRun.settle(1000);
        // Sending an empty message is refused with a toast, and the support screen stays on top.
        AppRun.click(activity, R.id.submit);
        awaitToast("Please describe how we can help.");
        assertTrue(AppRun.top(activity) instanceof SupportScreen);

        SupportView view = AppRun.find(activity, SupportView.class);
        // The subject spinner starts on "General".
        assertEquals("General", view.getSubjectSpinner().getSelectedItem());
        AppRun.type(activity, R.id.message, "The app shows no trips.");
        AppRun.click(activity, R.id.submit);
        awaitToast("Support request sent.");
        // Once the request is sent, the app leaves the support screen.
        assertFalse(AppRun.top(activity) instanceof SupportScreen);
    }

    /**
     * Returns null when the object is null, lacks the key or holds JSON null there; otherwise it
     * returns the value as a string.
     */
    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
