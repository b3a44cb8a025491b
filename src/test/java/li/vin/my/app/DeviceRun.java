package li.vin.my.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.Callable;


import li.vin.my.app.presenter.AppSplashPresenter;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.view.ProfileView;
import li.vin.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the device tests share: signing in through the drawer, waiting for work that runs on real
 * time (polls, delays), and reaching the stand-in server as another client would.
 */
final class DeviceRun {

    /**
     * Holds only static helpers; never instantiated.
     */
    private DeviceRun() {
    }

    /** Past the tutorial, signs in through the drawer's sign-in and lands on the main screen. */
    static void signIn(AppMainActivity activity, String email, String password) {
        assertTrue(AppRun.top(activity) instanceof MainScreen);
        AppRun.click(activity, R.id.sign_in);
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
        AppRun.type(activity, R.id.sign_in_email_edit, email);
        AppRun.type(activity, R.id.sign_in_pass_edit, password);
        AppRun.click(activity, R.id.sign_in_sign_in_button);
        assertTrue(waitForTop(activity, MainScreen.class, 10000));
        // The main screen gets 2000 ms of settling before the caller goes on.
        AppRun.settle(2000);
    }

    /** Ends the activity on whatever screen the test left it. */
    static void finish(ActivityController<AppMainActivity> controller) {
        // The controller is taken down in lifecycle order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
    }

    /**
     * Launches AppMainActivity past its tutorial and signs in through the drawer. A spinner built
     * first in the application's context keeps its drawable cached for the loaders the screens show
     * (built first in an activity's, it cannot be inflated here).
     */
    static ActivityController<AppMainActivity> launchSignedIn(String email, String password) {
        // Set before the activity is built, so it starts past the tutorial.
        skipTutorial();
        new ProgressBar(RuntimeEnvironment.getApplication());
        ActivityController<AppMainActivity> controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppRun.settle(1000);
        signIn(controller.get(), email, password);
        return controller;
    }

    static void skipTutorial() {
        AppSplashPresenter.neverShowTutorialAgain(RuntimeEnvironment.getApplication());
    }

    /** Settles the main looper until the condition holds, for at most realMs of real time. */
    static boolean waitFor(Callable<Boolean> condition, long realMs) {
        long end = System.currentTimeMillis() + realMs;
        try {
            // The condition is checked before each settle, so one already true returns at once; a
            // wait can overrun realMs by one 200 ms settle.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) return false;
                AppRun.settle(200);
            }
            return true;
        } catch (Exception e) {
            // Checked exceptions from the condition are wrapped, so callers need not declare them.
            throw new RuntimeException(e);
        }
    }

    /** Waits up to realMs for the Flow's top screen to be of the type. */
    static boolean waitForTop(final AppMainActivity activity, final Class<?> screen, long realMs) {
        return waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return screen.isInstance(AppRun.top(activity));
            }
        }, realMs);
    }

    /** The child of the group holding a text view with exactly this text, or null. */
    static View childWithText(ViewGroup group, String text) {
        // Only direct children are returned, but each one's whole subtree is searched; the first
        // match wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (hasText(group.getChildAt(i), text)) return group.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Exact, case-sensitive match on the view's whole text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Sets year, make and model of the device's vehicle through the server's API, signed in as the
     * account with this email, as the vehicle's own data would arrive.
     */
    static void setVehicle(StubServer server, String email, String password, String deviceId,
                           String year, String make, String model) throws IOException {
        OkHttpClient client = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        // The email and password are placed into the JSON as they are, so they must hold no quote
        // or backslash.
        Response session = client.newCall(new Request.Builder()
                .url(server.url() + "/api/v1/sessions")
                .post(RequestBody.create(json, "{\"session\":{\"email\":\"" + email + "\",\"password\":\""
                        + password + "\"}}"))
                .build()).execute();
        // Keeps only the cookie's name and value, dropping its attributes: "sid=abc; Path=/" gives
        // "sid=abc".
        String cookie = session.header("Set-Cookie").split(";")[0];
        // The vehicle's id is read from the server's own record of the device, not through the
        // API.
        String vehicleId = server.deviceRecord(deviceId).get("_vehicleId").getAsString();
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("year", year);
        vehicle.addProperty("make", make);
        vehicle.addProperty("model", model);
        JsonObject body = new JsonObject();
        body.add("vehicle", vehicle);
        Response put = client.newCall(new Request.Builder()
                .url(server.url() + "/api/v1/vehicles/" + vehicleId)
                .header("Cookie", cookie)
                .put(RequestBody.create(json, body.toString()))
                .build()).execute();
        // A failed update ends the caller's setup with the HTTP code in the message.
        if (!put.isSuccessful()) throw new IOException("vehicle update failed: " + put.code());
    }

    /**
     * On the profile screen the plans sent the user to: agrees to the terms, saves billing (the card
     * on file) and goes back.
     */
    static void payOnProfile(AppMainActivity activity) {
        // Billing is reached only once the plans have moved to the profile screen.
        assertTrue(waitForTop(activity, ProfileScreen.class, 10000));
        final ProfileView profile = AppRun.find(activity, ProfileView.class);
        assertNotNull(profile);
        // The billing section's binder appears only after the profile has loaded, up to 20 real
        // seconds.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return profile.getBillingBinder() != null;
            }
        }, 20000));
        AppRun.settle(2000);
        ProfileView.BillingBinder billing = profile.getBillingBinder();
        // Saving requires the terms to be agreed first.
        billing.getTermsCheck().setChecked(true);
        billing.getSaveDeleteContainer().findViewById(R.id.billing_billing_save).performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // The "Billing saved." toast is the sign that the save has gone through.
                return "Billing saved.".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 20000));
        // Back to the plans, which buy what billing was taken for.
        activity.onBackPressed();
        AppRun.settle(2000);
    }
}
