package li.vin.my.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A VinliConn against a stand-in device played by Robolectric's GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class VinliConnTest {

    private static final String CHIP_ID = "0123456789AB";

    private Application app;
    private BluetoothDevice device;
    private final List<String> connected = new ArrayList<>();
    private final List<Boolean> values = new ArrayList<>();
    /** The device's CONNECTION_STATUS characteristic (Object: the JUnit runner's own class path lacks the GATT types). */
    private Object status;

    @Before
    public void setUp() throws Exception {
        resetStatics();
        app = RuntimeEnvironment.getApplication();
        final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // No chip id in its name: the connection must read it from the device.
        device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                connected.add(intent.getStringExtra("li.vin.my.chip_id"));
            }
        }, new IntentFilter("li.vin.my.action.DEVICE_CONNECTED"));
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
    }

    /** Clears the scanner singleton, the scan cache, the service's connections and the chip id store. */
    static void resetStatics() throws Exception {
        final Field inst = VinliLeScanner.class.getDeclaredField("inst");
        inst.setAccessible(true);
        inst.set(null, null);
        VinliLeScanner.allScanResults.clear();
        final Field conns = DevServ.class.getDeclaredField("connections");
        conns.setAccessible(true);
        ((Map<?, ?>) conns.get(null)).clear();
        RuntimeEnvironment.getApplication().getSharedPreferences(
                ChipIdTracker.class.getSimpleName() + ".sharedpreferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Offers the device to a connection wanting CHIP_ID with one read op, and plays the device until idle. */
    private VinliConn connectTo(String deviceChipId) throws Exception {
        final BluetoothGattService service = new BluetoothGattService(Uuids.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic chip = new BluetoothGattCharacteristic(Uuids.CHIP_ID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        chip.setValue(deviceChipId);
        final BluetoothGattCharacteristic status = new BluetoothGattCharacteristic(Uuids.CONNECTION_STATUS,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        status.addDescriptor(new BluetoothGattDescriptor(Uuids.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        status.setValue("1");
        service.addCharacteristic(chip);
        service.addCharacteristic(status);
        this.status = status;

        final VinliConn conn = DevServ.connectionFor(app, CHIP_ID);
        conn.read(new VinliConn.ReadOp((ParamImpl) Params.CONNECTION_STATUS, new IVinliServiceCallbackBool.Stub() {
            @Override public void onNext(boolean val) {
                values.add(val);
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(String errMsg) {
            }
        }, VinliConn.CALLBACK_BOOL));
        assertTrue(conn.tryDevice(new VinliLeScanner.VinliDevice(device, null,
                VinliLeScanner.instance(app, 7000L), -60), false));

        // The gatt is opened on the scanner's thread.
        final long until = System.currentTimeMillis() + 5000;
        while (conn.gatt == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        final BluetoothGatt gatt = conn.gatt;
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(status);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        return conn;
    }

    @Test
    public void aDeviceWithAnotherChipIdIsRefused() throws Exception {
        final VinliConn conn = connectTo("FFFFFFFFFFFF");

        assertTrue(conn.state < VinliConn.CONN_STATE_CONNECTED);
        assertTrue(conn.blacklist.contains(device.getAddress()));
        assertTrue(connected.isEmpty());
        assertTrue(values.isEmpty());
    }
}
