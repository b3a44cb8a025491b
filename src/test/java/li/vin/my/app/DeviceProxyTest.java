/*
 * Drives DeviceProxyReceiver, NewProxyGPSService and ProxyGPSService under Robolectric against a
 * StubServer. It checks what a tick does with and without a device set to proxy, when the next
 * alarm is due, how long and how often a Bluetooth LE scan runs, and what the following service
 * posts. start() signs in through the receiver's own injected SessionManager so the device list is
 * cached before any test flips proxying with setProxying. Tests fire the receiver by broadcast or
 * by a direct onReceive and advance the main looper's clock with ShadowLooper. Work running off
 * the main thread is awaited with waitFor, which polls in real time while idling the looper.
 */
package li.vin.my.app;

import static li.vin.my.app.net.Tests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import li.vin.appcore.dagger.DaggerService;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Tests;
import li.vin.my.deviceservice.StandInDevice;
import li.vin.stub.server.InputRoutes;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone's position proxied for a nearby device: DeviceProxyReceiver's tick scans for devices,
 * starts NewProxyGPSService for one set to proxy, which posts the position through InputManager to
 * the stand-in server; then the intervals the receiver keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceProxyTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret12";

    /** The stand-in device's chip id, which its Bluetooth name ends in. */
    private static final String CHIP_ID = "0123456789AB";

    private Application app;
    private StubServer server;
    private SessionManager sessionManager;
    /**
     * Its shadow's registered LE scan callbacks are how the tests tell whether a scan is running.
     */
    private BluetoothAdapter adapter;
    private StandInDevice device;
    /**
     * The last known GPS fix given to the shadowed LocationManager; its time and coordinates are
     * what a posted message must carry.
     */
    private Location phone;

    @Before
    public void start() throws Exception {
        // Cleared before and after each test so static state left by another test cannot change
        // what a tick does here.
        AppRun.resetStatics();
        StandInDevice.reset();
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Ann", "Lee", "5555550101");
        server.addDevice(EMAIL, "Blue car", CHIP_ID);
        // Routes the app's network calls to this server, ahead of the sign-in below.
        Tests.netModule(server);

        // Signed in, with the account's devices listed, as the app leaves it.
        DeviceProxyReceiver receiver = new DeviceProxyReceiver();
        ((AppComponent) DaggerService.getDaggerComponent(app)).inject(receiver);
        // The receiver's own SessionManager is used, so the session and device list set up here
        // are the ones the app reads later.
        sessionManager = receiver.inputManager.sessionManager;
        await(sessionManager.createSession(EMAIL, PASSWORD));
        // Loads the account's list, holding only the device added above; setProxying later walks
        // this cached list.
        assertEquals(1, await(sessionManager.getDevices(false).buildRequest()).size());

        // Where the phone is.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(32.7767);
        phone.setLongitude(-96.797);
        phone.setAccuracy(8f);
        // Five seconds old, so the timestamp checked in the first test must be this fix's time and
        // not the time of posting.
        phone.setTime(System.currentTimeMillis() - 5000);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);

        // The device that will answer a scan.
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Its name ends in CHIP_ID so a scan result can be matched to the account's device.
        device = new StandInDevice(app, "00:11:22:AA:BB:CC", "OBD-" + CHIP_ID, CHIP_ID);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        AppRun.resetStatics();
        StandInDevice.reset();
    }

    @Test
    public void aTickWithADeviceSetToProxyNearbyPostsThePhonesPositionForIt() throws Exception {
        setProxying(true);

        // The power-connected broadcast starts a tick and also has the receiver store when power
        // was connected.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertTrue(powerConnectedNoted());
        assertTrue(waitFor(scanning(true)));
        // Reports the device as seen with RSSI -60 through the registered scan callback, as a
        // nearby device would.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device.device, -60, StandInDevice.named("OBD-" + CHIP_ID));
        ShadowLooper.idleMainLooper();
        // Moves the looper clock over the 7-second scan so the scan's stop runs; the wait below
        // then sees the callback removed.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(waitFor(scanning(false)));
        // A short real-time pause lets background work begun at the scan's end post back before
        // the looper is idled again.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();

        // Found during the scan and again in its results: the service is started once.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(NewProxyGPSService.class.getName(), started.getComponent().getClassName());
        assertEquals(CHIP_ID, started.getStringExtra("li.vin.my.chip_id"));
        assertEquals(-60, started.getIntExtra("li.vin.my.rssi", 0));
        assertNull(shadowOf(app).getNextStartedService());

        // Robolectric only records started services, so the recorded intent is run through create
        // and startCommand by hand.
        NewProxyGPSService service = Robolectric.buildService(NewProxyGPSService.class, started)
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return !InputRoutes.messages(server, CHIP_ID).isEmpty();
            }
        }));
        List<JsonObject> messages = InputRoutes.messages(server, CHIP_ID);
        // Exactly one message, carrying the fix's time, coordinates and a bluetooth source.
        assertEquals(1, messages.size());
        JsonObject message = messages.get(0);
        assertEquals(phone.getTime(), message.get("timestamp").getAsLong());
        JsonObject payload = message.getAsJsonObject("payload");
        assertEquals(32.7767, payload.get("lat").getAsDouble(), 1e-9);
        assertEquals(-96.797, payload.get("lon").getAsDouble(), 1e-9);
        assertEquals("bluetooth", message.getAsJsonObject("meta").get("source").getAsString());
    }

    @Test
    public void withNoDeviceSetToProxyATickNeitherScansNorPosts() throws Exception {
        // setProxying is not called, so no device is marked to proxy.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        // Real time for any background work a tick might start; none should start.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertTrue(powerConnectedNoted());
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
        // Not even an alarm is set: without a proxied device the tick does not re-arm.
        assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
        assertTrue(InputRoutes.messages(server, CHIP_ID).isEmpty());
    }

    /** The alarm re-arms each tick: 2 minutes ahead, or 20 seconds in the 4 minutes after power was connected. */
    @Test
    public void theAlarmComesEveryTwoMinutesOrEvery20SecondsAfterPowerIsConnected() {
        setProxying(true);

        // before and after bracket the call, so a trigger time taken from the clock inside
        // onReceive can be checked as now plus 2 minutes without knowing the exact instant.
        long before = System.currentTimeMillis();
        // A direct call on a fresh receiver with the explicit intent, the plain tick, sets the
        // alarm synchronously, so no looper idling is needed.
        new DeviceProxyReceiver().onReceive(app, new Intent(app, DeviceProxyReceiver.class));
        long after = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + TimeUnit.MINUTES.toMillis(2));
        assertTrue(alarm.getTriggerAtMs() <= after + TimeUnit.MINUTES.toMillis(2));

        before = System.currentTimeMillis();
        new DeviceProxyReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        after = System.currentTimeMillis();
        // The same operation: the alarm is replaced, not added.
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());
        alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        // Power connected just now, inside the 4-minute window, so the interval falls to 20
        // seconds.
        assertTrue(alarm.getTriggerAtMs() >= before + TimeUnit.SECONDS.toMillis(20));
        assertTrue(alarm.getTriggerAtMs() <= after + TimeUnit.SECONDS.toMillis(20));
    }

    /** A scan runs 7 seconds, and a tick within 10 seconds of the last scan starts none. */
    @Test
    public void aScanRunsSevenSecondsAndAtMostOnceInTenSeconds() throws Exception {
        setProxying(true);

        new DeviceProxyReceiver().onReceive(app, new Intent(app, DeviceProxyReceiver.class));
        assertTrue(waitFor(scanning(true)));
        // Six seconds on the looper clock is short of the 7-second scan, so the callback must
        // still be registered; the sleep lets any early stop show first.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Thread.sleep(200);
        assertFalse(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // The seventh second reaches the scan's end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(waitFor(scanning(false)));

        // A second tick right after, within 10 seconds of the last scan, must register no new
        // callback.
        new DeviceProxyReceiver().onReceive(app, new Intent(app, DeviceProxyReceiver.class));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    /**
     * ProxyGPSService, following the device's connection: it posts the phone's position every 30
     * seconds while no reading says the device's cellular link is up, and gives the connection up
     * after 2 minutes without a reading.
     */
    @Test
    public void theFollowingServicePostsEvery30SecondsAndStopsAfterTwoMinutesWithoutAReading() throws Exception {
        setProxying(true);
        // Only the chip id is passed; this service is started without an RSSI extra.
        Intent intent = new Intent(app, ProxyGPSService.class).putExtra("li.vin.my.chip_id", CHIP_ID);
        ProxyGPSService service = Robolectric.buildService(ProxyGPSService.class, intent)
                .create().startCommand(0, 1).get();

        // 29 looper seconds plus real time for background work: nothing posted yet, so the first
        // post is not immediate.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertTrue(InputRoutes.messages(server, CHIP_ID).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return InputRoutes.messages(server, CHIP_ID).size() == 1;
            }
        }));
        // Still running after its first post.
        assertFalse(shadowOf(service).isStoppedBySelf());

        // 29 + 1 + 90 makes 120 seconds since start with no reading from the device, so the
        // service stops itself.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private void setProxying(boolean proxying) {
        // Uses the list cached in start() without refetching, so start() must have loaded it
        // first.
        for (Device d : sessionManager.lastDevices()) {
            sessionManager.setDeviceProxying(d, proxying);
        }
    }

    /** The receiver got the broadcast: it noted the time power was connected. */
    private boolean powerConnectedNoted() {
        // 0 is the default for an unwritten key, so any positive value means the power-connected
        // broadcast was handled.
        return app.getSharedPreferences("DeviceProxyReceiverPREFS", Context.MODE_PRIVATE)
                .getLong(DeviceProxyReceiver.FREQUENT_SCAN_EVENT, 0) > 0;
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private Callable<Boolean> scanning(final boolean on) {
        return new Callable<Boolean>() {
            @Override public Boolean call() {
                // A scan is on when at least one LE callback is registered; with on false the
                // result is true only for an empty list.
                return shadowOf(adapter).getLeScanCallbacks().isEmpty() != on;
            }
        };
    }

    /** Runs the main looper until the condition holds, for at most five seconds of real time. */
    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Five seconds of real time, not looper time; the 10 ms sleeps give background threads
        // time and each idle runs what they posted.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return true;
    }
}
