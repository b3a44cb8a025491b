/*
 * Checks how a VinliConn treats a device offered to it, driven by the StandInDevice class, which
 * is reset before and after each test. The connection is always made for CHIP_ID. Two lists record
 * what comes out: `connected` gets the chip id of each DEVICE_CONNECTED broadcast, and `values`
 * gets each status value from a queued read. One test offers a device that reports the wanted chip
 * id and expects a connection, one broadcast and the status values. The other test offers a device
 * with a different chip id and expects that device to be blacklisted, with nothing recorded.
 */
package li.vin.my.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A VinliConn against the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class VinliConnTest {

    /**
     * Twelve hex digits: the chip id every connection asks for, and the one the first test's
     * device reports.
     */
    private static final String CHIP_ID = "0123456789AB";

    private Application app;
    /**
     * Chip ids from DEVICE_CONNECTED broadcasts, in the order they arrive; at most one is expected
     * per test.
     */
    private final List<String> connected = new ArrayList<>();
    /**
     * Each value handed to the read op's onNext, in the order it arrives.
     */
    private final List<Boolean> values = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInDevice.reset();
        app = RuntimeEnvironment.getApplication();
        // Registered before any connection is made, so a broadcast sent while connectTo runs is
        // recorded.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                connected.add(intent.getStringExtra("li.vin.my.chip_id"));
            }
        }, new IntentFilter("li.vin.my.action.DEVICE_CONNECTED"));
    }

    @After
    public void tearDown() throws Exception {
        StandInDevice.reset();
    }

    /**
     * Offers the device, as one found with no chip id, to the connection wanting CHIP_ID with a read
     * op of the connection status, and runs until the device is idle.
     */
    private VinliConn connectTo(StandInDevice device) throws Exception {
        final VinliConn conn = DevServ.connectionFor(app, CHIP_ID);
        // The read is queued before the device is offered. Once connected it gives true, and the
        // device's later status notification "0" adds false.
        conn.read(new VinliConn.ReadOp((ParamImpl) Params.CONNECTION_STATUS, new IVinliServiceCallbackBool.Stub() {
            @Override public void onNext(boolean val) {
                values.add(val);
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(String errMsg) {
            }
        }, VinliConn.CALLBACK_BOOL));
        // Accepting the device here does not mean it matched: the refusal test also gets true, and
        // the refusal only shows after the link runs.
        assertTrue(conn.tryDevice(new VinliLeScanner.VinliDevice(device.device, null,
                VinliLeScanner.instance(app, 7000L), -60), false));
        // Without this wait, the state and list checks in the tests would run before the link had
        // finished.
        device.awaitLink();
        return conn;
    }

    @Test
    public void aDeviceWithTheChipIdConnectsAuthenticatesAndDeliversANotifiedValue() throws Exception {
        final StandInDevice device = new StandInDevice(app, "00:11:22:AA:BB:CC", null, CHIP_ID);
        final VinliConn conn = connectTo(device);

        assertEquals(VinliConn.CONN_STATE_CONNECTED, conn.state);
        // The name carries no chip id, so it was read from the device and remembered for it.
        assertEquals(CHIP_ID, ChipIdTracker.getChipIdForDevice(device.device, app));
        // Exactly one broadcast, carrying the chip id that was read from the device.
        assertEquals(Collections.singletonList(CHIP_ID), connected);
        assertEquals(Collections.singletonList(true), values);

        // A status notification of "0" reaches the same read callback and appends false.
        device.notifyStatus("0");
        assertEquals(Arrays.asList(true, false), values);
    }

    @Test
    public void aDeviceWithAnotherChipIdIsRefused() throws Exception {
        final StandInDevice device = new StandInDevice(app, "00:11:22:AA:BB:CC", null, "FFFFFFFFFFFF");
        final VinliConn conn = connectTo(device);

        // Only requires the state to be below CONNECTED, which relies on the state constants being
        // ordered.
        assertTrue(conn.state < VinliConn.CONN_STATE_CONNECTED);
        // The refused device's address stays on the connection's blacklist.
        assertTrue(conn.blacklist.contains(device.device.getAddress()));
        assertTrue(connected.isEmpty());
        assertTrue(values.isEmpty());
    }
}
