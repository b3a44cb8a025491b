/*
 * Robolectric tests of the dashboard tab. Each test seeds the StubServer with a device, and
 * sometimes its trips, last location and trouble codes, then signs in through the drawer and polls
 * the visible texts until the expected values show. The cards load asynchronously, so waitForTexts
 * allows up to 60000 ms and fails only if every given text never shows at the same time. The app
 * is pointed at the server through Tests.netModule, and DeviceRun.skipTutorial makes launches land
 * on MainScreen. pullToRefresh simulates a swipe-to-refresh for the test that changes the vehicle
 * after the first load.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.DashboardView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The dashboard tab through AppMainActivity, signed in against the stand-in server: the selected
 * device's cards, each computed from what the server holds for it. The screen is tall enough for
 * every card to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class DashboardTest {

    // places the maps stand-in knows: {lat, lon}
    private static final double[] MAIN = {32.7810, -96.7990};
    private static final double[] ROSS = {32.7880, -96.7990};
    private static final double[] GREENVILLE = {32.8380, -96.7710};
    private static final double[] PARK = {32.8690, -96.7730};
    /**
     * Trip, location and code times are set as whole hours or minutes before the test's current
     * time.
     */
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private StubServer server;
    private ActivityController<AppMainActivity> controller;

    @Before
    public void start() throws Exception {
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount("ann@example.com", "secret12", "Ann", "Lee", "5555550101");
        // The app is pointed at the server here through Tests.netModule rather than
        // AppRun.pointAt.
        Tests.netModule(server);
        // With the tutorial skipped, the launch lands on MainScreen, where the drawer's sign_in
        // button can be tapped.
        DeviceRun.skipTutorial();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppRun.settle(1000);
        AppMainActivity activity = controller.get();
        AppRun.click(activity, R.id.sign_in);
        AppRun.type(activity, R.id.sign_in_email_edit, "ann@example.com");
        AppRun.type(activity, R.id.sign_in_pass_edit, "secret12");
        AppRun.click(activity, R.id.sign_in_sign_in_button);
        // Sign-in plus the first loads may be slow, so the wait allows up to 30000 ms for
        // MainScreen to be on top.
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 30000));
        return activity;
    }

    /**
     * Returns true only once every given text is visible at the same moment. On timeout it returns
     * false, so the caller's message can list what was shown.
     */
    private static boolean waitForTexts(final AppMainActivity activity, final String... texts) {
        return DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                List<String> shown = AppRun.visibleTexts(activity);
                for (String text : texts) {
                    if (!shown.contains(text)) return false;
                }
                return true;
            }
        }, 60000);
    }

    /**
     * Pulls the cards down as a finger would. Robolectric runs the spinner's animation itself and
     * never calls the spinner view's onAnimationEnd, where SwipeRefreshLayout tells its listener to
     * refresh: the test makes that call.
     */
    private static void pullToRefresh(AppMainActivity activity, DashboardView dashboard) throws Exception {
        // AppRun.touch drags on the dashboard's list; the reflection below is tied to the support
        // library's private field mCircleView and to View's onAnimationEnd.
        AppRun.touch(activity, dashboard.getRecyclerView(), 600);
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // The call is made on the circle view of this dashboard's own SwipeRefreshLayout, so it is
        // this layout's listener that starts the refresh.
        end.invoke(circle.get(dashboard.getRefresh()));
    }

    @Test
    public void theDashboardShowsTheDevicesNameLocationTripsFiguresAndCodes() {
        String deviceId = server.addDevice("ann@example.com", "Blue car", "a1b2c3");
        long now = System.currentTimeMillis();
        // A trip starting three hours ago, lasting 30 minutes (30 * 60000L ms), from MAIN to ROSS,
        // with distance 16093 and grade "A".
        server.addTrip(deviceId, now - 3 * HOUR, 30 * 60000L, MAIN, ROSS, 16093f, "A");
        // A trip one hour later, so it is listed first. The two 30-minute trips make the week's "1
        // h", and the two distances of 16093 show as "20 mi".
        server.addTrip(deviceId, now - 2 * HOUR, 30 * 60000L, ROSS, GREENVILLE, 16093f, "C");
        // The last location is GREENVILLE, 90 minutes ago; it appears as the street address and
        // city lines.
        server.addLocation(deviceId, now - 90 * 60000L, GREENVILLE[0], GREENVILLE[1]);
        // P0420 has null as its last argument, while P0171 has a time there. Only P0420 is
        // expected, under "1 error code".
        server.addDtc(deviceId, "P0420", "Catalyst System Efficiency Below Threshold (Bank 1)", now - 30 * HOUR, null);
        server.addDtc(deviceId, "P0171", "System Too Lean (Bank 1)", now - 90 * HOUR, now - 60 * HOUR);

        AppMainActivity activity = signedIn();
        DashboardView dashboard = AppRun.find(activity, DashboardView.class);
        assertNotNull(dashboard);

        assertTrue("shown: " + AppRun.visibleTexts(activity), waitForTexts(activity,
                // the device
                "Blue car",
                // where it was last seen
                "4800 Greenville Avenue", "Dallas, Texas 75206",
                // its trips, newest first, house numbers left out
                "Ross Avenue to Greenville Avenue", "Main Street to Ross Avenue",
                // the week's grade (A and C), hard brakes (2 a trip) and engine load
                "B", "4", "30%",
                // this week: 20 miles in an hour
                "20 mi", "1 h", "20 mph",
                // the active code only
                "1 error code", "P0420", "Catalyst System Efficiency Below Threshold (Bank 1)"));
        List<String> shown = AppRun.visibleTexts(activity);
        // The cleared code stays hidden, and since there is a device the add-device label is not
        // shown.
        assertFalse(shown.contains("P0171"));
        assertFalse(shown.contains(activity.getString(R.string.dashboard_no_results_label)));
    }

    @Test
    public void aDeviceWithNoDataShowsTheEmptyCards() throws Exception {
        // A device with nothing else on the server, so every data card falls back to its empty
        // state.
        String deviceId = server.addDevice("ann@example.com", "Red car", "d4e5f6");

        final AppMainActivity activity = signedIn();

        assertTrue("shown: " + AppRun.visibleTexts(activity), waitForTexts(activity,
                "Red car", "Unknown Vehicle",
                activity.getString(R.string.adapter_dtc_no_errors_available),
                activity.getString(R.string.dashboard_not_enough_data_title)));
        // the location, trips, performance and stats cards have nothing to show
        boolean fourEmpty = DeviceRun.waitFor(new Callable<Boolean>() {
            // Counts how many shown texts are the not-enough-data title; four or more means every
            // data card is empty.
            @Override public Boolean call() {
                int notEnough = 0;
                for (String text : AppRun.visibleTexts(activity)) {
                    if (text.equals(activity.getString(R.string.dashboard_not_enough_data_title))) notEnough++;
                }
                return notEnough >= 4;
            }
        }, 60000);
        assertTrue("shown: " + AppRun.visibleTexts(activity), fourEmpty);

        // its vehicle set after it was selected shows on its card once the dashboard is pulled down
        String vehicleId = activity.sessionManager.currentDevice().getLatestVehicle().getId();
        // The vehicle is changed on the server and the request awaited. The dashboard still shows
        // the old data until it is refreshed.
        Tests.await(activity.sessionManager.updateVehicle("2014", "Ford", "Focus", vehicleId, deviceId).buildRequest());
        final DashboardView dashboard = AppRun.find(activity, DashboardView.class);
        // Waits until the first load's refresh has ended, so the pull starts a refresh of its own.
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return !dashboard.getRefresh().isRefreshing();
            }
        }, 60000));
        pullToRefresh(activity, dashboard);
        // After the refresh, the device card joins year, make and model.
        assertTrue("shown: " + AppRun.visibleTexts(activity), waitForTexts(activity, "2014 Ford Focus"));
    }

    @Test
    public void withoutADeviceTheDashboardOffersToAddOne() {
        AppMainActivity activity = signedIn();

        assertTrue("shown: " + AppRun.visibleTexts(activity), waitForTexts(activity,
                activity.getString(R.string.dashboard_no_results_label)));
        // With no device, the adapter holds a single item, the add-device prompt.
        assertEquals(1, AppRun.find(activity, DashboardView.class).getAdapter().getItemCount());
    }
}
