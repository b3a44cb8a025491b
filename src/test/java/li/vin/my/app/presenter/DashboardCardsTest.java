/*
 * Each test signs in to a StubServer that holds one account and one device, then selects that
 * device. Trips and Wi-Fi usage are added on the server, fetched through SessionManager and turned
 * into card bundles by the static helpers of the presenters. The last test feeds bundles straight
 * to a DashboardAdapter built by its generated factory, and round-trips the adapter's saved items
 * through Gson.
 */
package li.vin.my.app.presenter;

import static li.vin.my.app.net.Tests.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.adapter.DashboardAdapter$DashboardAdapterModule;
import li.vin.my.app.adapter.DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.NetModule;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.AppRun;
import li.vin.my.app.net.Tests;
import li.vin.my.app.net.Trip;
import li.vin.my.app.net.WifiUsageHistory;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the dashboard's cards rest on: each card's bundle computed from what the stand-in
 * server holds for the selected device, through SessionManager as NetModule builds it, and the
 * adapter's one-card-per-type order.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardCardsTest {

    // places the maps stand-in knows: {lat, lon}
    private static final double[] MAIN = {32.7810, -96.7990};
    /**
     * From MAIN to PARK each place lies further north, and the trips below join them in this
     * order.
     */
    private static final double[] ROSS = {32.7880, -96.7990};
    private static final double[] MCKINNEY = {32.8000, -96.7990};
    private static final double[] GREENVILLE = {32.8380, -96.7710};
    private static final double[] PARK = {32.8690, -96.7730};

    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private StubServer server;
    private SessionManager sessionManager;
    /**
     * The id the server gave the device; trips and Wi-Fi usage are added under it.
     */
    private String deviceId;
    private Device device;
    private View view;

    /**
     * The account and device are made on the server itself, and the session is created by signing
     * in, so the device list fetched with true holds the server's device as its first entry.
     */
    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        server.createAccount("ann@example.com", "secret12", "Ann", "Lee", "5555550101");
        deviceId = server.addDevice("ann@example.com", "Blue car", "a1b2c3");
        NetModule module = Tests.netModule(server);
        sessionManager = Tests.sessionManager(module);
        await(sessionManager.createSession("ann@example.com", "secret12"));
        device = await(sessionManager.getDevices(true).buildRequest()).get(0);
        sessionManager.selectDevice(device);
        // A plain View handed to the presenters' helpers.
        view = new View(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        AppRun.resetStatics();
    }

    @Test
    public void theTripsCardHasTheNewestTripsWithWhereEachStartedAndStopped() {
        long now = System.currentTimeMillis();
        // Four trips of 20 minutes start one hour apart, so their age gives their order: A is the
        // oldest and the one at an hour ago the newest.
        server.addTrip(deviceId, now - 4 * HOUR, 20 * 60000L, MAIN, ROSS, 3000f, "A");
        server.addTrip(deviceId, now - 3 * HOUR, 20 * 60000L, ROSS, MCKINNEY, 4000f, "B");
        String third = server.addTrip(deviceId, now - 2 * HOUR, 20 * 60000L, MCKINNEY, GREENVILLE, 5000f, "A");
        String newest = server.addTrip(deviceId, now - HOUR, 20 * 60000L, GREENVILLE, PARK, 6000f, "C");

        List<Trip> trips = await(sessionManager.getTrips(now - 14 * DAY, true, true));
        // The limit of 3 keeps the three newest trips, newest first, so the oldest trip, MAIN to
        // ROSS, is left out.
        DashboardAdapter.TripsBundle bundle = await(DashboardTripsPresenter.obsForTrips(view, sessionManager, trips, 3, true));

        assertTrue(bundle.fromData);
        assertEquals(3, bundle.trips.size());
        assertEquals(newest, bundle.trips.get(0).getId());
        assertEquals(third, bundle.trips.get(1).getId());
        // Entry i of addrs holds the start and end address of trip i; the newest trip ran
        // GREENVILLE to PARK.
        assertArrayEquals(new String[] {"4800 Greenville Avenue", "6100 Park Lane"}, bundle.addrs.get(0));
        assertArrayEquals(new String[] {"3100 McKinney Avenue", "4800 Greenville Avenue"}, bundle.addrs.get(1));
        assertArrayEquals(new String[] {"2200 Ross Avenue", "3100 McKinney Avenue"}, bundle.addrs.get(2));
    }

    @Test
    public void theStatsCardSetsThisWeekAgainstTheWeekBefore() {
        long now = System.currentTimeMillis();
        // The trips one and two days old make up this week: 10000 + 20000 = 30000 of distance in
        // 0.5 + 0.5 = 1.0 hour. The trip nine days old falls in the week before.
        server.addTrip(deviceId, now - DAY, 30 * 60000L, MAIN, ROSS, 10000f, "A");
        server.addTrip(deviceId, now - 2 * DAY, 30 * 60000L, ROSS, MCKINNEY, 20000f, "B");
        server.addTrip(deviceId, now - 9 * DAY, HOUR, MCKINNEY, PARK, 5000f, "A");

        List<Trip> trips = await(sessionManager.getTrips(now - 14 * DAY, true, true));
        DashboardAdapter.DrivingStatsBundle stats = DashboardDrivingStatsPresenter.bundleForTrips(null, trips);

        assertEquals(30000, stats.distThisWeek, 1e-3);
        assertEquals(1.0, stats.hoursThisWeek, 1e-6);
        // The speed is distance / 1000 per hour: this week 30000 / 1000 / 1.0 = 30, the week
        // before 5000 / 1000 / 1.0 = 5.
        assertEquals(30.0, stats.speedThisWeek, 1e-6);
        assertEquals(5000, stats.distLastWeek, 1e-3);
        assertEquals(1.0, stats.hoursLastWeek, 1e-6);
        assertEquals(5.0, stats.speedLastWeek, 1e-6);
        assertFalse(stats.isAllZero());
        // No trips give a bundle in which every field is zero.
        assertTrue(DashboardDrivingStatsPresenter.bundleForTrips(null, new ArrayList<Trip>()).isAllZero());
    }

    @Test
    public void theWifiCardHasTheDailyUseAndTheDataLeft() {
        long now = System.currentTimeMillis();
        // One usage a minute old and one a day old fall on the newest two of the seven days in the
        // history.
        server.addWifiUsage(deviceId, now - 60000L, 3000000L);
        server.addWifiUsage(deviceId, now - DAY, 5000000L);

        // The device's provider, wrapped in a DeviceSessionBundle, is what the Wi-Fi presenter
        // takes along with the device.
        DeviceSessionBundle provider = await(sessionManager.getProvider(device).buildRequest().map(DeviceSessionBundle.WRAP));
        DashboardAdapter.WifiHistoryBundle bundle = await(
                DashboardWifiHistoryPresenter.makeBundleObservable(null, sessionManager, device, provider));

        List<WifiUsageHistory.WifiUsageGroup> days = bundle.history.getHistory();
        assertEquals(7, days.size());
        assertEquals(3000000L, days.get(0).getUsage());
        assertEquals(5000000L, days.get(1).getUsage());
        // The remaining data is the formatted string for zero bytes.
        assertEquals(DataPlan.bytesToPrettyString(0), bundle.remaining);
        assertFalse(bundle.onlyHistory);
    }

    @Test
    public void theAdapterKeepsOneCardOfEachTypeInItsOrder() {
        DashboardAdapter adapter = adapter();
        // The bundles come in the order codes, trips, device info, trips.
        adapter.adapt(new DashboardAdapter.DtcBundle());
        adapter.adapt(new DashboardAdapter.TripsBundle());
        adapter.adapt(new DashboardAdapter.DeviceInfoBundle(device));
        DashboardAdapter.TripsBundle trips = new DashboardAdapter.TripsBundle(new ArrayList<Trip>(), new ArrayList<String[]>());
        // This second TripsBundle takes the place of the first, so three cards remain.
        adapter.adapt(trips);
        // The counts are read only after the main looper has run its pending work.
        ShadowLooper.idleMainLooper();

        assertEquals(3, adapter.getItemCount());
        // The view types come out as 8, 7, 4, whatever order the bundles were adapted in.
        assertEquals(8, adapter.getItemViewType(0)); // device info first
        assertEquals(7, adapter.getItemViewType(1)); // then the trips
        assertEquals(4, adapter.getItemViewType(2)); // then the codes
        assertTrue(adapter.contains(new DashboardAdapter.TripsBundle(), false));
        assertFalse(adapter.contains(new DashboardAdapter.WifiHistoryBundle(), true));

        // the cards of a device survive a restart of the view
        Gson gson = new Gson();
        // The saved items for the device are written to JSON and read back, as a restart of the
        // view would read them.
        DashboardAdapter.PersistItems saved = gson.fromJson(
                gson.toJson(adapter.getPersistItems(deviceId), DashboardAdapter.PersistItems.class),
                DashboardAdapter.PersistItems.class);
        assertEquals(deviceId, saved.id);
        assertEquals("Blue car", saved.deviceInfoBundle.deviceName);
        // The trips bundle made from lists is marked as from data, while the no-arg codes bundle
        // is not.
        assertTrue(saved.tripsBundle.fromData);
        assertFalse(saved.dtcBundle.fromData);
        // No Wi-Fi bundle was ever adapted, so none is saved.
        assertNull(saved.wifiHistoryBundle);
    }

    /**
     * The generated factory gets a Provider that hands back the same presenter on every call.
     */
    private DashboardAdapter adapter() {
        final DashboardPresenter presenter = new DashboardPresenter(sessionManager, new Gson());
        return DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory.create(
                new DashboardAdapter$DashboardAdapterModule(), new Provider<DashboardPresenter>() {
                    @Override public DashboardPresenter get() {
                        return presenter;
                    }
                }).get();
    }
}
