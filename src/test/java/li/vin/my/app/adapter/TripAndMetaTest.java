/*
 * Seeds a stub platform server with pairs of trips for a signed-in device and reads them back
 * through the SDK. It then checks how copyWithConnectingPrevTrip folds the earlier trip's stop
 * point into the later trip. signIn() must run first, because trips() goes through the session it
 * opens. stop() shuts the server down and resets statics so each test starts fresh.
 */
package li.vin.my.app.adapter;

import static li.vin.my.app.net.Tests.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.adapter.TripsAdapter.TripAndMeta;
import li.vin.my.app.net.NetModule;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.AppRun;
import li.vin.my.app.net.Tests;
import li.vin.net.Trip;
import li.vin.net.VinliApp;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rule the trips list draws its trips by: a trip is joined to the one before it when it
 * started near where that one stopped, with the trips as the platform API gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class TripAndMetaTest {

    /**
     * Each point is {latitude, longitude}. MAIN through MCKINNEY share a longitude, while AUSTIN
     * lies about 2.5 degrees of latitude south of MAIN, some 280 km away.
     */
    private static final double[] MAIN = {32.7810, -96.7990};
    private static final double[] NEAR_MAIN = {32.7855, -96.7990}; // about 500 m north
    private static final double[] ROSS = {32.7880, -96.7990};
    private static final double[] MCKINNEY = {32.8000, -96.7990};
    private static final double[] AUSTIN = {30.2630, -97.7440};
    private static final double[] CONGRESS_NORTH = {30.2830, -97.7440};
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private StubServer server;
    private SessionManager sessionManager;
    private String deviceId;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start();
        server.createAccount("ann@example.com", "secret12", "Ann", "Lee", "5555550101");
        deviceId = server.addDevice("ann@example.com", "Blue car", "a1b2c3");
        NetModule module = Tests.netModule(server);
        sessionManager = Tests.sessionManager(module);
        await(sessionManager.createSession("ann@example.com", "secret12"));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        AppRun.resetStatics();
    }

    /** The device's trips, newest first, as the platform API gives them. */
    private List<Trip> trips() {
        // The device request is built from the app request's result, so the two are awaited in
        // that order.
        VinliApp app = await(sessionManager.getSdkVinliApp(RuntimeEnvironment.getApplication()).buildRequest());
        li.vin.net.Device device = await(sessionManager.getSdkDevice(app, deviceId).buildRequest());
        return await(device.trips(null, null, 16, null)).getItems();
    }

    @Test
    public void aTripStartingNearWhereTheOneBeforeStoppedIsJoinedToIt() {
        long now = System.currentTimeMillis();
        // The first trip ends at MAIN. The second, given a start offset one hour later, begins at
        // NEAR_MAIN close by.
        server.addTrip(deviceId, now - 3 * HOUR, 20 * 60000L, MCKINNEY, MAIN, 3000f, "A");
        server.addTrip(deviceId, now - 2 * HOUR, 20 * 60000L, NEAR_MAIN, ROSS, 3000f, "A");
        List<Trip> trips = trips();
        // The API lists trips newest first, so index 1 is the earlier trip and index 0 the later
        // one.
        TripAndMeta before = new TripAndMeta(trips.get(1));
        TripAndMeta after = new TripAndMeta(trips.get(0));

        TripAndMeta joined = after.copyWithConnectingPrevTrip(before, Integer.MAX_VALUE);

        // The joined copy starts at MAIN, where the earlier trip stopped, instead of NEAR_MAIN,
        // and keeps the later trip's own stop point.
        assertArrayEquals(MAIN, joined.startPoint, 1e-5);
        assertArrayEquals(after.stopPoint, joined.stopPoint, 0);
        List<LatLng> line = PolyUtil.decode(joined.preview);
        assertEquals(MAIN[0], line.get(0).latitude, 1e-5);
        assertEquals(MAIN[1], line.get(0).longitude, 1e-5);
        // The preview polyline gains exactly one point, MAIN, at its head. For example, a 5-point
        // preview decodes to 6 points once joined.
        assertEquals(PolyUtil.decode(after.preview).size() + 1, line.size());
        // the trip itself is left as it was
        assertArrayEquals(NEAR_MAIN, after.startPoint, 1e-5);
        // The copy wraps the very same Trip object, not a new one.
        assertSame(trips.get(0), joined.trip);
    }

    @Test
    public void aTripStartingFarFromWhereTheOneBeforeStoppedStaysApart() {
        long now = System.currentTimeMillis();
        server.addTrip(deviceId, now - 3 * HOUR, 20 * 60000L, MCKINNEY, MAIN, 3000f, "A");
        // This second trip starts at AUSTIN, far from MAIN, where the first trip stopped.
        server.addTrip(deviceId, now - 2 * HOUR, 20 * 60000L, AUSTIN, CONGRESS_NORTH, 3000f, "A");
        List<Trip> trips = trips();
        TripAndMeta after = new TripAndMeta(trips.get(0));

        TripAndMeta apart = after.copyWithConnectingPrevTrip(new TripAndMeta(trips.get(1)), Integer.MAX_VALUE);

        assertArrayEquals(AUSTIN, apart.startPoint, 1e-5);
        // A trip too far from the previous stop keeps its own start point and the identical
        // preview string.
        assertEquals(after.preview, apart.preview);
        // the first trip has none before it
        assertSame(after, after.copyWithConnectingPrevTrip(null, Integer.MAX_VALUE));
    }
}
