/*
 * Robolectric tests that drive OAuthActivity through the fields of its OAuthView and poll the main
 * looper until the StubServer has answered. Each test starts a new server holding one account and
 * points NetModule at it; afterwards the server is shut down and StandInDevice is reset. The tests
 * cover several paths: sign-in with the allow step and a returned token, the cached token on a
 * later start, a wrong password, an empty email, and the device chooser limited to nearby devices.
 * `chipIdCheck` and AccessTokenCache expiry are also tested on their own.
 */
package li.vin.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.AppRun;
import li.vin.my.app.net.Tests;
import li.vin.my.deviceservice.DevServ;
import li.vin.my.deviceservice.StandInDevice;
import li.vin.net.Device;
import li.vin.net.Vinli;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * OAuthActivity as another app starts it for a result: the sign-in form posts to the accounts
 * service (the stand-in server, where NetModule's settings point), and the device chooser lists
 * the account's devices that the device service finds nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthActivityTest {

    private static final String EMAIL = "driver@example.com";
    private static final String PASSWORD = "secret-1";
    /**
     * The client id and the redirect go into every launch, and AccessTokenCache keys tokens by
     * both.
     */
    private static final String CLIENT_ID = "trip-log";
    private static final String REDIRECT = "triplog://signed-in";

    private StubServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, so accounts, devices and tokens from one test are absent
        // in the next.
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Dana", "Driver", "5555550100");
        // This must run before any activity is launched, so the activity's requests reach this
        // server.
        Tests.netModule(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // Resets the static device state that the chooser test sets up.
        StandInDevice.reset();
    }

    @Test
    public void aStoredAccountAllowingTheClientGetsATokenOfTheServer() throws Exception {
        // `false` skips the device chooser, so the activity finishes right after it receives a
        // token.
        final OAuthActivity activity = launch(false);
        final OAuthView view = activity.webView;
        signIn(activity, EMAIL, PASSWORD);

        // First time for this client: the service asks to allow it.
        runUntil(() -> view.allowRoot.getVisibility() == View.VISIBLE && view.errorText.getVisibility() == View.VISIBLE);
        // While the allow step is shown, the email and password form is hidden.
        assertEquals(View.GONE, view.credentialsRoot.getVisibility());
        assertTrue(view.errorText.getText().toString().contains(CLIENT_ID));
        // The allow button carries an `OAuthHacker.NeedsAllow` tag, and its icon URL answers 200
        // even without a token.
        assertEquals(200, status(((OAuthHacker.NeedsAllow) view.allowOkButton.getTag()).iconUrl, null));
        view.allowOkButton.performClick();

        runUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        final String token = shadowOf(activity).getResultIntent()
                .getStringExtra(app.getString(R.string.key_oauth_access_token));
        assertNotNull(token);
        // The returned token is accepted as a bearer token by the platform API's devices endpoint.
        assertEquals(200, status(server.platformUrl() + "devices", token));

        // The token is cached for the client: the next start answers at once.
        final OAuthActivity again = launch(false);
        runUntil(again::isFinishing);
        // The cached start gives back exactly the token issued before.
        assertEquals(token, shadowOf(again).getResultIntent()
                .getStringExtra(app.getString(R.string.key_oauth_access_token)));
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        final OAuthActivity activity = launch(false);
        final OAuthView view = activity.webView;
        signIn(activity, EMAIL, "wrong");

        runUntil(() -> view.errorText.getVisibility() == View.VISIBLE);
        // The message is the one the server returned, shown as is.
        assertEquals("Invalid email or password.", view.errorText.getText().toString());
        assertFalse(activity.isFinishing());
        // The signing-in flag is cleared so the user can try again.
        assertFalse(view.signingIn.get());
    }

    @Test
    public void anEmptyEmailIsRefusedBeforeAnyRequest() throws Exception {
        final OAuthActivity activity = launch(false);
        final OAuthView view = activity.webView;
        signIn(activity, "", PASSWORD);
        // Three seconds of looper time would let a request start if one were going to.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals("Enter a valid email.", String.valueOf(view.emailInput.getError()));
        // A null subscription shows that sign-in never started a request.
        assertNull(view.subscription);
        assertFalse(view.signingIn.get());
        // The progress view ends INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, view.progress.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theChooserListsTheAccountsNearbyDevicesAndReturnsThePickedOne() throws Exception {
        // Two devices are on the account: "ffee0123456789ab" ends with the advertised
        // "0123456789AB" when case is ignored, while "ffee000000000001" matches nothing nearby.
        final String nearId = server.addDevice(EMAIL, "My Car", "ffee0123456789ab");
        server.addDevice(EMAIL, "Far Car", "ffee000000000001");
        // The app's start points the platform client at the platform API.
        Vinli.setBaseUrl(server.platformUrl());

        // A device nearby, named after the end of its chip id, and the device service to find it.
        final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Advertises as "OBD-0123456789AB" from a fixed address, which gives the nearby chip id
        // matched against the account's devices.
        final StandInDevice device = new StandInDevice(app, "00:11:22:AA:BB:CC", "OBD-0123456789AB", null);
        final Intent service = new Intent().setClassName(
                app.getString(R.string.cls_service_package), app.getString(R.string.cls_service_class));
        // Builds DevServ and registers its binder for the service intent, so the activity's
        // `bindService` receives it.
        final IBinder served = Robolectric.buildService(DevServ.class, service).create().get().onBind(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), served);
        StandInDevice.reset();

        // `true` asks for the chooser after sign-in.
        final OAuthActivity activity = launch(true);
        final OAuthView view = activity.webView;
        signIn(activity, EMAIL, PASSWORD);
        // The server is new, so this client must be allowed again.
        runUntil(() -> view.allowRoot.getVisibility() == View.VISIBLE);
        view.allowOkButton.performClick();

        // The device answers every scan until the chooser shows.
        final DeviceChooserView[] chooser = new DeviceChooserView[1];
        runUntil(() -> {
            // Advertising inside the loop answers every scan made during each 100 ms step.
            device.advertise();
            chooser[0] = find(activity.root);
            return chooser[0] != null;
        });

        final List<String> listed = new ArrayList<>();
        for (int i = 0; i < chooser[0].listRoot.getChildCount(); i++) {
            final Object tag = chooser[0].listRoot.getChildAt(i).getTag();
            // Only rows tagged with a Device are counted; any other children are skipped.
            if (tag instanceof Device) listed.add(((Device) tag).name());
        }
        assertEquals(Collections.singletonList("My Car"), listed);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        chooser[0].findViewById(R.id.continue_button).performClick();
        runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        final Intent result = shadowOf(activity).getResultIntent();
        // The result carries the picked device's chip id, server id and name, each under a key
        // read from the resources.
        assertEquals("ffee0123456789ab", result.getStringExtra(app.getString(R.string.key_chip_id)));
        assertEquals(nearId, result.getStringExtra(app.getString(R.string.key_id)));
        assertEquals("My Car", result.getStringExtra(app.getString(R.string.key_device_name)));
    }

    @Test
    public void aChipIdMatchesWhenEitherEndsWithTheOtherIgnoringCase() {
        // The null entry checks that null nearby ids are skipped. "ffee0123456789ab" ends with
        // "0123456789AB" and "89ab" is a suffix of it, so both match; "ffee000000000001" does not.
        // A null id and an empty nearby list never match.
        final List<String> nearby = Arrays.asList(null, "0123456789AB");
        assertTrue(OAuthActivity.chipIdCheck(nearby, "ffee0123456789ab"));
        assertTrue(OAuthActivity.chipIdCheck(nearby, "89ab"));
        assertFalse(OAuthActivity.chipIdCheck(nearby, "ffee000000000001"));
        assertFalse(OAuthActivity.chipIdCheck(nearby, null));
        assertFalse(OAuthActivity.chipIdCheck(Collections.<String>emptyList(), "0123456789ab"));
    }

    @Test
    public void aCachedTokenLastsUntilItsExpiry() throws Exception {
        // The 300 ms lifetime has passed after the 400 ms sleep, so the same lookup then returns
        // null. A different client id never shares the entry.
        AccessTokenCache.set(app, CLIENT_ID, REDIRECT, "token-1", TimeUnit.MILLISECONDS, 300);
        assertEquals("token-1", AccessTokenCache.get(app, CLIENT_ID, REDIRECT));
        assertNull(AccessTokenCache.get(app, "other-client", REDIRECT));
        Thread.sleep(400);
        assertNull(AccessTokenCache.get(app, CLIENT_ID, REDIRECT));

        AccessTokenCache.set(app, CLIENT_ID, REDIRECT, "token-2", TimeUnit.DAYS, 14);
        assertEquals("token-2", AccessTokenCache.get(app, CLIENT_ID, REDIRECT));
        // Setting null clears the cached token even though the lifetime is long.
        AccessTokenCache.set(app, CLIENT_ID, REDIRECT, null, TimeUnit.DAYS, 14);
        assertNull(AccessTokenCache.get(app, CLIENT_ID, REDIRECT));
    }

    //==============================================================================================

    /** Starts OAuthActivity as the calling app does, with its client id and redirect. */
    private OAuthActivity launch(boolean chooseDevice) {
        // Extras are keyed by resource strings, as a calling app would pass them.
        final Intent intent = new Intent(app, OAuthActivity.class)
                .putExtra(app.getString(R.string.key_oauth_client_id), CLIENT_ID)
                .putExtra(app.getString(R.string.key_oauth_redirect_to), REDIRECT)
                .putExtra(app.getString(R.string.key_oauth_choose_device), chooseDevice);
        // `setup()` takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(OAuthActivity.class, intent).setup().get();
    }

    private static void signIn(OAuthActivity activity, String email, String password) {
        // Idles one second before filling the form, then touches the sign-in button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.webView.emailInput.setText(email);
        activity.webView.passInput.setText(password);
        AppRun.touch(activity, activity.findViewById(R.id.siginInButton), 0);
    }

    /** Runs the main looper 100 ms at a time until the condition holds; the server answers meanwhile. */
    private static void runUntil(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds, i.e. 100 s of looper time. The 10 ms real sleep in each round gives
        // the server's threads time to answer, and if the condition never holds the loop ends with
        // an AssertionError.
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) return;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    /**
     * Depth-first search of the view tree; returns the first DeviceChooserView found, or null if
     * there is none.
     */
    private static DeviceChooserView find(View view) {
        if (view instanceof DeviceChooserView) return (DeviceChooserView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final DeviceChooserView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Status of a GET, with the token if one is given. */
    private static int status(String url, String token) throws Exception {
        // A plain HttpURLConnection, outside the app's network stack; it is disconnected in
        // `finally` even if reading the code throws.
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        try {
            return conn.getResponseCode();
        } finally {
            conn.disconnect();
        }
    }
}
