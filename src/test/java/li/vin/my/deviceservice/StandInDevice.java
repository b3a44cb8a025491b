package li.vin.my.deviceservice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The car device, played with Robolectric's Bluetooth shadows for the tests and the README's
 * start (the hardware is not here). It advertises its name in a scan; a gatt opened to it
 * connects, offers the device's service, answers a read of the chip-id characteristic with its
 * chip id and of the connection status with "1", and takes notification requests. Like a real
 * stack it answers each request later, on its own turn of the main looper.
 */
public final class StandInDevice {

    public final BluetoothDevice device;
    private final BluetoothAdapter adapter;
    private final BluetoothGattCharacteristic status;
    /**
     * This is volatile because the interceptor sets it on the thread that opens the gatt, while
     * opened() reads it on the test thread.
     */
    private volatile BluetoothGatt gatt;
    /** The callback the gatt was opened with. */
    private BluetoothGattCallback link;

    /** A device at the address with the name (null for none) that answers with chipId. */
    public StandInDevice(Context context, String address, String name, final String chipId) {
        // This is the same shadowed adapter the code under test gets, so its scan callbacks are
        // the ones advertise() answers.
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);

        final BluetoothGattService service = new BluetoothGattService(Uuids.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Nothing is cached until the device answers a read.
        final BluetoothGattCharacteristic chip = new BluetoothGattCharacteristic(Uuids.CHIP_ID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        chip.setValue(new byte[0]);
        status = new BluetoothGattCharacteristic(Uuids.CONNECTION_STATUS,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // Notifications are enabled by writing this descriptor; the write is answered through
        // onDescriptorWrite below.
        status.addDescriptor(new BluetoothGattDescriptor(Uuids.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        status.setValue("1");
        service.addCharacteristic(chip);
        service.addCharacteristic(status);

        final Handler handler = new Handler(Looper.getMainLooper());
        shadowOf(device).setGattConnectionInterceptor(opened -> {
            gatt = opened;
            shadowOf(opened).addDiscoverableService(service);
            shadowOf(opened).allowCharacteristicNotification(status);
            // The original callback must be taken before setGattCallback replaces it. link keeps
            // it so notifyStatus can call it directly.
            final BluetoothGattCallback conn = link = shadowOf(opened).getGattCallback();
            shadowOf(opened).setGattCallback(new BluetoothGattCallback() {
                @Override public void onConnectionStateChange(BluetoothGatt g, int st, int newState) {
                    handler.post(() -> conn.onConnectionStateChange(g, st, newState));
                }

                @Override public void onServicesDiscovered(BluetoothGatt g, int st) {
                    handler.post(() -> conn.onServicesDiscovered(g, st));
                }

                @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int st) {
                    if (Uuids.CHIP_ID.equals(c.getUuid())) {
                        // The chip id is put in only at the read, so the cached value stays empty
                        // until then.
                        c.setValue(chipId);
                    }
                    handler.post(() -> conn.onCharacteristicRead(g, c, st));
                }

                @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int st) {
                    handler.post(() -> conn.onDescriptorWrite(g, d, st));
                }
            });
            // The link comes up a moment after it is asked for.
            handler.postDelayed(() -> shadowOf(device).simulateGattConnectionChange(
                    BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED), 100);
        });
    }

    /** An advertisement holding just a complete local name. */
    public static byte[] named(String name) {
        // Lengths count chars, so the name must be one byte per char. For "Vinli 1A2B" (10 chars)
        // the record is 13 bytes: 11, 0x09, the 10 name bytes, then a closing 0. The length byte
        // counts the type byte plus the name.
        final byte[] record = new byte[name.length() + 3];
        record[0] = (byte) (name.length() + 1);
        record[1] = 0x09;
        System.arraycopy(name.getBytes(), 0, record, 2, name.length());
        return record;
    }

    /** Answers the scans running now with its name; false when none runs. */
    public boolean advertise() {
        // The callbacks are copied so that one which stops the scan inside onLeScan does not
        // change the collection being walked.
        final ArrayList<BluetoothAdapter.LeScanCallback> scans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            scan.onLeScan(device, -60, named(device.getName()));
        }
        return !scans.isEmpty();
    }

    /** Runs the main looper up to 5 seconds until a scan starts, and answers it. */
    public void advertiseWhenScanned() throws InterruptedException {
        final long until = System.currentTimeMillis() + 5000;
        // A scan that is already running is answered before any idling.
        while (!advertise() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Whether a connection of the device service holds a gatt opened to the device. */
    private boolean opened() {
        for (VinliConn conn : DevServ.getActiveConnections()) {
            // The null check stops a connection that has no gatt from matching while gatt is still
            // null.
            if (conn.gatt != null && conn.gatt == gatt) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until a connection holds a gatt opened to the device (the gatt is opened
     * on the scanner's thread; up to 5 seconds), then a second more for the link to come up and
     * the device to answer.
     */
    public void awaitLink() throws InterruptedException {
        final long until = System.currentTimeMillis() + 5000;
        while (!opened() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One second covers the 100 ms connection delay and the answers posted after it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Clears what the device service keeps for the process: the scanner (bound to the application
     * of its first use), its result cache, the connections and the chip id store.
     */
    public static void reset() throws ReflectiveOperationException {
        // BtCycler shares a cycle that a connection left running with every later caller: the
        // connections are shut, and the cycle ends as on a phone, with the adapter on and its
        // state broadcast received.
        if (!DevServ.getActiveConnections().isEmpty()) {
            for (VinliConn conn : DevServ.getActiveConnections()) {
                conn.shutdown();
            }
            final Context app = RuntimeEnvironment.getApplication();
            ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
            // This gives the cycler time to receive the broadcast and the shut connections time to
            // finish, before their state is cleared below.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // With the singleton gone, the next instance() builds a scanner bound to this test's
        // application.
        final Field inst = VinliLeScanner.class.getDeclaredField("inst");
        inst.setAccessible(true);
        inst.set(null, null);
        VinliLeScanner.allScanResults.clear();
        final Field conns = DevServ.class.getDeclaredField("connections");
        conns.setAccessible(true);
        ((Map<?, ?>) conns.get(null)).clear();
        // The name must match the one ChipIdTracker uses. commit() writes at once, so the next
        // test starts with no remembered chip ids.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                ChipIdTracker.class.getSimpleName() + ".sharedpreferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The device's connection status changes to value, and it notifies the open gatt. */
    public void notifyStatus(String value) {
        status.setValue(value);
        // This needs an opened gatt, since link is set only then. The callback is called directly,
        // not posted, so the value is delivered before this returns.
        link.onCharacteristicChanged(gatt, status);
    }
}
