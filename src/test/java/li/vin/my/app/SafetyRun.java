package li.vin.my.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import flow.Flow;

import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Tests;
import li.vin.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The safety screens' common ground: the stand-in server with an account and its device (which
 * last reported a position in Dallas), AppMainActivity signed in with that device selected, and
 * the phone's own position.
 */
public final class SafetyRun {

    public static final String EMAIL = "ann@example.com";
    public static final String PASSWORD = "secret12";
    /** Where the car last was: downtown Dallas, a hundred metres from a towing company. */
    public static final double CAR_LAT = 32.7795, CAR_LON = -96.8000;

    public final StubServer server;
    public final String deviceId;
    private ActivityController<AppMainActivity> controller;
    public AppMainActivity activity;

    private SafetyRun(StubServer server, String deviceId) {
        this.server = server;
        this.deviceId = deviceId;
    }

    public static SafetyRun start() throws IOException {
        // Cleared first, so flags from a test that failed to stop cannot leak into this run.
        resetStatics();
        StubServer server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Ann", "Lee", "5555550101");
        String deviceId = server.addDevice(EMAIL, "My Car", "a1b2c3d4e5f6");
        // The car's last position is one minute old (60_000 ms) at the time of setup.
        server.addLocation(deviceId, System.currentTimeMillis() - 60_000, CAR_LAT, CAR_LON);
        // Points the app's networking at this server. It must run before the activity is built.
        Tests.netModule(server);
        return new SafetyRun(server, deviceId);
    }

    /** Launches the app, signs in through its own SessionManager and selects the device. */
    public AppMainActivity launchSignedIn() {
        // setup() takes the activity through create, start and resume before the sign-in.
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        activity = controller.get();
        AppRun.settle(1000);
        // Blocks until the sign-in completes, so the device list below is fetched as this account.
        Tests.await(sessionManager().createSession(EMAIL, PASSWORD));
        Tests.await(sessionManager().getDevices(true).buildRequest());
        // Lets the screens pick up the session and the selected device.
        AppRun.settle(1000);
        return activity;
    }

    public SessionManager sessionManager() {
        return activity.sessionManager;
    }

    public Device device() {
        return sessionManager().currentDevice();
    }

    /** Goes to the screen as the app's own navigation does, and lets it load. */
    public void show(Object screen) {
        Flow.get(activity).set(screen);
        AppRun.settle(3000);
    }

    /** The phone's last known position, as its GPS reported it now. */
    public static void phoneAt(double lat, double lon) {
        // Acts on the application's shadow, so it holds for whatever screen reads the position
        // next.
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted; without them the app's position lookup would be
        // refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager mgr = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Stamped with the current time, so the fix counts as fresh.
        location.setTime(System.currentTimeMillis());
        shadowOf(mgr).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(mgr).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public void stop() throws IOException {
        // Null when launchSignedIn was never called.
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        resetStatics();
    }

    /** AppRun's, and the devices' alerted flags that AntiTheftPresenter keeps for the process. */
    public static void resetStatics() {
        AppRun.resetStatics();
        try {
            // Found by name through reflection. If the holder or its fields are renamed, this
            // throws and every test using it fails.
            Class<?> holder = Class.forName("li.vin.my.app.presenter.AntiTheftPresenter$AlertedHolder");
            Field subjects = holder.getDeclaredField("ALERTED_SUBJECTS");
            subjects.setAccessible(true);
            Map<?, ?> map = (Map<?, ?>) subjects.get(null);
            // Cleared and INIT reset under the map's own lock, so nothing reads a cleared map
            // while it is still marked initialized.
            synchronized (map) {
                map.clear();
                Field init = holder.getDeclaredField("INIT");
                init.setAccessible(true);
                init.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
