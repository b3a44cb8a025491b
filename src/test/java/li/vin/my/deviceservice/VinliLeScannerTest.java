/*
 * Tests the rules that tie a Bluetooth device to a chip id, using ChipIdTracker and
 * VinliLeScanner. A chip id can come from the device name, from a tracked value, or from a scan
 * record that carries a Vinli name or a beacon with a given uuid. Ids are then compared by suffix.
 * The scan helper runs a real runScan against Robolectric's shadow adapter in three steps: it
 * waits until the scanner has registered its LE callback, has each StandInDevice advertise, then
 * advances the main looper until scanComplete fires. Because VinliLeScanner.allScanResults is
 * static, results carry from one scan to the next, which the cache test uses by ageing one entry
 * through reflection.
 */
package li.vin.my.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rules the scanner finds devices by: chip ids from names and records, suffix matching, the result cache. */
@RunWith(RobolectricTestRunner.class)
public class VinliLeScannerTest {

    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        StandInDevice.reset();
        app = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @After
    public void tearDown() throws Exception {
        StandInDevice.reset();
    }

    /**
     * The shadow sets the name that ChipIdTracker reads a chip id from.
     */
    private BluetoothDevice device(String address, String name) {
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** An iBeacon advertisement: flags, then Apple's manufacturer data with the proximity uuid and 4 ASCII bytes. */
    private static byte[] beacon(String uuidHex, String partialChipId) {
        // The 30-byte layout: the head goes in bytes 0 to 8, the 16 uuid bytes in 9 to 24, the
        // chip id characters in 25 to 28, and byte 29 is set last. uuidHex must hold at least 32
        // hex digits, or substring throws.
        final byte[] record = new byte[30];
        final byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        for (int i = 0; i < 16; i++) {
            // Each pair of hex digits becomes one byte. For "E2C56D…", i = 0 parses "E2", giving
            // record[9] = (byte) 0xE2, and i = 15 fills record[24].
            record[9 + i] = (byte) Integer.parseInt(uuidHex.substring(2 * i, 2 * i + 2), 16);
        }
        // Exactly 4 bytes are copied, so a partial id that encodes to fewer than 4 bytes makes
        // arraycopy throw.
        System.arraycopy(partialChipId.getBytes(), 0, record, 25, 4);
        record[29] = (byte) 0xC5;
        return record;
    }

    @Test
    public void aChipIdInTheDeviceNameWinsAndOnlyATwelveDigitRunCounts() {
        final BluetoothDevice named = device("00:11:22:00:00:01", "OBD-0123456789AB");
        // The tracked "FFFF" loses to the 12-digit run in the name.
        ChipIdTracker.trackChipId(named, "FFFF", app);
        assertEquals("0123456789AB", ChipIdTracker.getChipIdForDevice(named, app));

        // The name has a hex run of only 2 digits, so no chip id comes from it.
        final BluetoothDevice shortRun = device("00:11:22:00:00:02", "OBD-AB");
        assertNull(ChipIdTracker.getChipIdForDevice(shortRun, app));
        // A non-hex value is not tracked, so the lookup still gives null.
        ChipIdTracker.trackChipId(shortRun, "not hex", app);
        assertNull(ChipIdTracker.getChipIdForDevice(shortRun, app));
        ChipIdTracker.trackChipId(shortRun, "1A2B", app);
        assertEquals("1A2B", ChipIdTracker.getChipIdForDevice(shortRun, app));
        // The zero-padded "00001A2B" still finds the address tracked under "1A2B".
        assertEquals("00:11:22:00:00:02", ChipIdTracker.getAddressForChipId(app, "00001A2B"));
    }

    @Test
    public void aScanRecordGivesAChipIdThroughAVinliNameOrAnIBeaconWithTheVinliUuid() {
        final BluetoothDevice byName = device("00:11:22:00:00:03", null);
        assertTrue(VinliLeScanner.checkScanRecordForChipIds(StandInDevice.named("Vinli 1A2B"), byName, app));
        assertEquals("1A2B", ChipIdTracker.getChipIdForDevice(byName, app));

        final BluetoothDevice otherName = device("00:11:22:00:00:04", null);
        // Same chip id as above, but the name does not start with "Vinli", so nothing is tracked
        // and the call returns false.
        assertFalse(VinliLeScanner.checkScanRecordForChipIds(StandInDevice.named("Other 1A2B"), otherName, app));
        assertNull(ChipIdTracker.getChipIdForDevice(otherName, app));

        final BluetoothDevice byBeacon = device("00:11:22:00:00:05", null);
        assertTrue(VinliLeScanner.checkScanRecordForChipIds(
                beacon("E2C56DB5DFFB48D2B060D0F5A71096E0", "3C4D"), byBeacon, app));
        assertEquals("3C4D", ChipIdTracker.getChipIdForDevice(byBeacon, app));

        final BluetoothDevice otherBeacon = device("00:11:22:00:00:06", null);
        // The same record built with a different uuid gives no chip id.
        assertFalse(VinliLeScanner.checkScanRecordForChipIds(
                beacon("00112233445566778899AABBCCDDEEFF", "3C4D"), otherBeacon, app));
        assertNull(ChipIdTracker.getChipIdForDevice(otherBeacon, app));
    }

    @Test
    public void chipIdsMatchWhenTheShorterIsASuffixOfTheLonger() {
        assertTrue(VinliLeScanner.chipIdsMatch("00001A2B", "1A2B"));
        assertTrue(VinliLeScanner.chipIdsMatch("1A2B", "00001A2B"));
        assertFalse(VinliLeScanner.chipIdsMatch("00001A2B", "1A2C"));
        // "1A2B" is the prefix of "1A2B00", not its suffix, so there is no match.
        assertFalse(VinliLeScanner.chipIdsMatch("1A2B00", "1A2B"));
        assertFalse(VinliLeScanner.chipIdsMatch(null, "1A2B"));
    }

    /** Runs one scan in which the given devices answer, and returns the chip ids it reports. */
    private Set<String> scan(StandInDevice... seen) throws Exception {
        final Set<String> reported = new HashSet<>();
        // A one-element array, so the anonymous callback can set the flag that the polling loops
        // below read.
        final boolean[] completed = new boolean[1];
        final VinliLeScanner scanner = VinliLeScanner.instance(app, 7000L);
        scanner.runScan(new VinliLeScanner.VinliLeScanCallback() {
            @Override public void deviceFound(VinliLeScanner.VinliDevice device) {
            }

            @Override public void scanComplete(Set<VinliLeScanner.VinliDevice> foundDevices) {
                for (VinliLeScanner.VinliDevice device : foundDevices) {
                    device.addChipIdToSet(reported);
                }
                completed[0] = true;
            }
        });
        // One 5-second wall-clock deadline covers both waits below.
        final long until = System.currentTimeMillis() + 5000;
        // Advertising waits until the scanner has registered an LE callback with the shadow
        // adapter, so the advertisements come after the scan has begun.
        while (shadowOf(adapter).getLeScanCallbacks().isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        for (StandInDevice device : seen) {
            device.advertise();
        }
        // Moves the main looper's clock 7 seconds on, so that tasks posted for that span run.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // Keeps idling the looper until scanComplete has run or the deadline passes; the assert
        // below then fails a scan that never completed.
        while (!completed[0] && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(completed[0]);
        return reported;
    }

    @Test
    public void aDeviceFoundEarlierStaysInTheResultsFor15Seconds() throws Exception {
        final StandInDevice first = new StandInDevice(app, "00:11:22:00:00:07", "Vinli 0A0A", null);
        final StandInDevice second = new StandInDevice(app, "00:11:22:00:00:08", "Vinli 0B0B", null);
        assertEquals(new HashSet<>(Arrays.asList("0A0A")), scan(first));
        // Only the second device answered this scan, so 0A0A can only come from the cached result
        // of the first scan.
        assertEquals(new HashSet<>(Arrays.asList("0A0A", "0B0B")), scan(second));

        // The first device was last seen 16 seconds ago.
        final Field creation = VinliLeScanner.VinliDevice.class.getDeclaredField("creationNano");
        creation.setAccessible(true);
        // Ages every cached entry that matches 0A0A; 0B0B keeps its recent creation time.
        for (VinliLeScanner.VinliDevice found : VinliLeScanner.allScanResults) {
            if (found.matchesChipId("0A0A")) {
                creation.setLong(found, System.nanoTime() - TimeUnit.SECONDS.toNanos(16));
            }
        }
        // No device answers this scan, so the result shows what the cache keeps: 0B0B, but not the
        // aged 0A0A.
        assertEquals(new HashSet<>(Arrays.asList("0B0B")), scan());
    }
}
