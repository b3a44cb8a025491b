package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.screen.TripsScreen;
import li.vin.my.app.view.TripView;
import li.vin.my.app.view.TripsView;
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
 * The trips list and a trip's detail through AppMainActivity, signed in against the stand-in
 * server: reached from the dashboard's trips card, paged as the list is scrolled to its end, and a
 * tapped trip with its figures, its route on the map stand-in and its report card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class TripsTest {

    // places the maps stand-in knows: {lat, lon}
    private static final double[][] PLACES = {
            {32.7810, -96.7990}, {32.7880, -96.7990}, {32.8000, -96.7990}, {32.8380, -96.7710}, {32.8690, -96.7730}};
    /**
     * Parallel to PLACES: STREETS[i] is the street the trip labels give for PLACES[i].
     */
    private static final String[] STREETS = {
            "Main Street", "Ross Avenue", "McKinney Avenue", "Greenville Avenue", "Park Lane"};
    private static final double[] MAIN = PLACES[0];
    private static final double[] NEAR_MAIN = {32.7855, -96.7990}; // about 500 m north of Main Street
    private static final double[] ROSS = PLACES[1];
    private static final double[] MCKINNEY = PLACES[2];
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    /**
     * Metres in a mile; the server takes trip distances in metres.
     */
    private static final float MILE = 1609.344f;

    private StubServer server;
    private String deviceId;
    private ActivityController<AppMainActivity> controller;

    @Before
    public void start() throws Exception {
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount("ann@example.com", "secret12", "Ann", "Lee", "5555550101");
        deviceId = server.addDevice("ann@example.com", "Blue car", "a1b2c3");
        Tests.netModule(server);
        // Done before any activity is built, so sign-in starts without the tutorial.
        DeviceRun.skipTutorial();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    /** Signed in, from the dashboard's trips card to the trips list. */
    private AppMainActivity tripsList() {
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppRun.settle(1000);
        final AppMainActivity activity = controller.get();
        AppRun.click(activity, R.id.sign_in);
        AppRun.type(activity, R.id.sign_in_email_edit, "ann@example.com");
        AppRun.type(activity, R.id.sign_in_pass_edit, "secret12");
        AppRun.click(activity, R.id.sign_in_sign_in_button);
        // Sign-in and the dashboard load asynchronously, hence the long waits.
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 30000));
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                View details = activity.findViewById(R.id.dashboard_trips_details);
                return details != null && details.isShown();
            }
        }, 60000));
        AppRun.click(activity, R.id.dashboard_trips_details);
        // Tapping the trips card changes the top screen at once, without a wait.
        assertTrue(AppRun.top(activity) instanceof TripsScreen);
        return activity;
    }

    private static RecyclerView list(AppMainActivity activity) {
        TripsView view = AppRun.find(activity, TripsView.class);
        assertNotNull(view);
        return view.getRecyclerView();
    }

    private static boolean waitForRows(final AppMainActivity activity, final int rows) {
        return DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // Waits for an exact row count, so a page loaded twice or a missing progress row
                // fails the wait.
                return list(activity).getAdapter().getItemCount() == rows;
            }
        }, 60000);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // A holder exists only for a row that is laid out; the tall screen from the class's
        // @Config keeps many rows bound.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsTheTripsNewestFirstAndLoadsTheNextPageAtItsEnd() {
        long now = System.currentTimeMillis();
        // trip i started i+1 hours ago and went i+1 miles, from one place to the next
        for (int i = 0; i < 20; i++) {
            // Trip 0 is the newest: one mile and 20 minutes, hence "1.0" and "20:00" in row 0.
            server.addTrip(deviceId, now - (i + 1) * HOUR, 20 * 60000L, PLACES[i % 5], PLACES[(i + 1) % 5],
                    (i + 1) * MILE, "A");
        }

        AppMainActivity activity = tripsList();
        // the first page: 16 trips, the oldest kept back to join the next page, and the progress row
        assertTrue(waitForRows(activity, 16));
        RecyclerView list = list(activity);
        assertEquals("1.0", rowText(list, 0, R.id.trip_distance));
        assertEquals("20:00", rowText(list, 0, R.id.trip_duration));
        assertEquals("2.0", rowText(list, 1, R.id.trip_distance));
        // each trip started a short drive from where the one before it stopped, so it is joined
        // to it and shown from there: trip i from place i+2 to place i+1
        assertEquals(STREETS[2] + " to " + STREETS[1], rowText(list, 0, R.id.trip_label));
        assertEquals(STREETS[3] + " to " + STREETS[2], rowText(list, 1, R.id.trip_label));

        // scrolled to its end, the list loads the older trips until there are none
        int rows = 0;
        // At most ten scrolls to the last row, each of which can load one more page; the loop
        // stops as soon as there are 20 rows.
        for (int i = 0; i < 10 && rows != 20; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppRun.settle(3000);
            rows = list.getAdapter().getItemCount();
        }
        assertTrue(waitForRows(activity, 20));
        list.scrollToPosition(19);
        // at the end the last, empty page is asked for: then the 20th row is a trip, no longer the
        // progress row
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
                // A view type equal to row 0's means row 19 is a trip and not the progress row.
                return adapter.getItemCount() == 20 && adapter.getItemViewType(19) == adapter.getItemViewType(0);
            }
        }, 60000));
        assertEquals("20.0", rowText(list, 19, R.id.trip_distance));
        // the oldest has none before it and keeps its own start
        assertEquals(STREETS[4] + " to " + STREETS[0], rowText(list, 19, R.id.trip_label));
        // the last trip of the first page was joined to the first of the next: tapped, it starts
        // where that one stopped
        list.scrollToPosition(15);
        AppRun.settle(500);
        assertEquals("16.0", rowText(list, 15, R.id.trip_distance));
        list.findViewHolderForAdapterPosition(15).itemView.performClick();
        AppRun.settle(1000);
        TripScreen tapped = (TripScreen) AppRun.top(activity);
        // The 16th trip starts at PLACES[2], where the 17th stopped, and stops at PLACES[1],
        // within 1e-5 degrees.
        assertEquals(PLACES[2][0], tapped.getRealStartLat(), 1e-5);
        assertEquals(PLACES[2][1], tapped.getRealStartLon(), 1e-5);
        assertEquals(PLACES[1][0], tapped.getRealStopLat(), 1e-5);
    }

    @Test
    public void aDeviceWithoutTripsShowsTheNoResultsRow() {
        final AppMainActivity activity = tripsList();

        assertTrue(waitForRows(activity, 1));
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return AppRun.visibleTexts(activity).contains(activity.getString(R.string.no_results_label));
            }
        }, 30000));
    }

    @Test
    public void aTappedTripShowsItsFiguresItsRouteOnTheMapAndItsGrade() throws Exception {
        long now = System.currentTimeMillis();
        // 3000 m is about 1.86 miles, which the list shows as "1.9".
        server.addTrip(deviceId, now - 3 * HOUR, 20 * 60000L, MCKINNEY, MAIN, 3000f, "A");
        // starts near where the one before stopped, so the list joins them
        server.addTrip(deviceId, now - 2 * HOUR, 20 * 60000L, NEAR_MAIN, ROSS, 2 * MILE, "C");

        final AppMainActivity activity = tripsList();
        assertTrue(waitForRows(activity, 2));
        // Row 0 is the newer trip, graded "C".
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof TripScreen);

        final TripView trip = AppRun.find(activity, TripView.class);
        assertNotNull(trip);
        assertTrue("shown: " + AppRun.visibleTexts(activity), DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return "C".equals(trip.getPerfScore().getText().toString());
            }
        }, 60000));
        // joined to the trip before, it starts where that one stopped
        assertEquals("1500 Main Street", trip.getStart().getText().toString());
        assertEquals("2200 Ross Avenue", trip.getEnd().getText().toString());
        assertEquals("2 mi", trip.getStatDist().getText().toString());
        assertEquals("20 min", trip.getStatTime().getText().toString());
        // 2 miles in 20 minutes is 6 mph.
        assertEquals("6 mph", trip.getStatAvgSpeed().getText().toString());
        assertEquals("3", trip.getStatStopBrake().getText().toString());
        assertEquals("2", trip.getPerfHardBrakes().getText().toString());

        // the map: pins at the start and the stop, the trip's line, and dots along the route the
        // maps stand-in gave from the real start to where the line begins
        final GoogleMap map = (GoogleMap) field(trip.getPresenter(), "map");
        assertNotNull(map);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                // More than two markers means route dots were added besides the start and stop
                // pins.
                return ((List<?>) field(map, "markers")).size() > 2;
            }
        }, 30000));
        List<?> markers = (List<?>) field(map, "markers");
        // The start pin is at MAIN, the joined real start, not at NEAR_MAIN where the trip's own
        // line begins.
        assertEquals(MAIN[0], ((Marker) markers.get(0)).getPosition().latitude, 1e-5);
        assertEquals(MAIN[1], ((Marker) markers.get(0)).getPosition().longitude, 1e-5);
        assertEquals(ROSS[0], ((Marker) markers.get(1)).getPosition().latitude, 1e-5);
        List<?> lines = (List<?>) field(map, "polylines");
        assertEquals(1, lines.size());
        List<?> points = (List<?>) field(field(lines.get(0), "options"), "points");
        // the trip's own line, from where it started to where it stopped
        LatLng first = (LatLng) points.get(0), last = (LatLng) points.get(points.size() - 1);
        assertEquals(NEAR_MAIN[0], first.latitude, 1e-5);
        assertEquals(ROSS[0], last.latitude, 1e-5);
        for (int i = 2; i < markers.size(); i++) {
            LatLng dot = ((Marker) markers.get(i)).getPosition();
            // the dots lie on the way from the real start to the start of the line
            assertTrue(String.format(Locale.US, "dot %s", dot), dot.latitude > MAIN[0] - 0.002
                    && dot.latitude < NEAR_MAIN[0] + 0.002 && Math.abs(dot.longitude - MAIN[1]) < 0.003);
        }

        // back from the detail, the list returns with both its trips
        activity.onBackPressed();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof TripsScreen);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // "1.9" is the older 3000 m trip's row, so both rows are shown again.
                return AppRun.visibleTexts(activity).contains("1.9");
            }
        }, 60000));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("2.0", rowText(list(activity), 0, R.id.trip_distance));
    }

    /**
     * Walks up the superclasses because getDeclaredField sees only a class's own fields;
     * NoSuchFieldException is thrown when none of them has the name.
     */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Class<?> cls = object.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
