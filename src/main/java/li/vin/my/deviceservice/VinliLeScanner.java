/*
 * Finds nearby devices over Bluetooth LE by chip id and reports them to registered callbacks,
 * through one process-wide instance. A scan passes between the main-thread handler and one
 * single-threaded executor: runScan submits StartScanTask, a successful start schedules
 * FinishScanRunnable after scanPeriod, that submits StopScanTask, and the resulting
 * unflagScanAndDeliverResults posts ScanCompleteTask. The scanning flag guards this chain so that
 * one scan runs at a time, and callbacks that join mid-scan share its results. Completed results
 * merge this scan's devices with recent ones from earlier scans and with currently connected
 * devices. VinliDevice wraps a found device and routes GATT connections through the same executor
 * after stopping scans.
 */
package li.vin.my.deviceservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import li.vin.my.Log;
import li.vin.my.app.net.InputManager;

public final class VinliLeScanner {
    /**
     * Log tag borrows DevServ's simple name, so scanner logs appear under the same tag as that
     * class.
     */
    static final String TAG = DevServ.class.getSimpleName();
    /**
     * One worker thread runs start, stop and connect tasks strictly in submission order, so a
     * connect queued after a stop runs after the stop has finished.
     */
    final static Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Shared across scans. It holds devices from finished scans plus results that arrived while no
     * scan was flagged, each kept until it is 15 s old. It is written both from the scan callback
     * and from unflagScanAndDeliverResults.
     */
    static final Set<VinliDevice> allScanResults = Collections.newSetFromMap(new ConcurrentHashMap<VinliDevice, Boolean>());

    /**
     * Scanner singleton.
     */
    private static volatile VinliLeScanner inst;

    /**
     * Main thread handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Current scanning state.
     */
    final AtomicBoolean scanning = new AtomicBoolean();

    /**
     * Collects device/chipId pairs for devices found in the current scan.
     */
    final Set<VinliDevice> foundDevices = Collections.newSetFromMap(new ConcurrentHashMap<VinliDevice, Boolean>());

    /**
     * Registered client callbacks.
     */
    private final Set<VinliLeScanCallback> callbacks = Collections.newSetFromMap(new ConcurrentHashMap<VinliLeScanCallback, Boolean>());

    /**
     * Period to run the LE scan, in milliseconds.
     */
    final long scanPeriod;

    /**
     * Application context.
     */
    final Context context;

    /**
     * Bluetooth adapter.
     */
    final BluetoothAdapter adapter;

    /**
     * Callback for LE scan.
     */
    final BluetoothAdapter.LeScanCallback scanCb = new ScanResultCallback(this);


    /**
     * Double-checked locking on the volatile field: the first call builds the scanner, and later
     * calls return it and ignore their arguments, so the first caller's context and scanPeriod
     * stay in effect.
     */
    public static VinliLeScanner instance(Context context, long scanPeriod) {
        VinliLeScanner i = inst;
        if (i == null) {
            synchronized (VinliLeScanner.class) {
                i = inst;
                if (i == null) {
                    inst = i = new VinliLeScanner(context, scanPeriod);
                }
            }
        }

        return i;
    }

    /**
     * Only useful after instance(Context, long) has created the singleton; before that, the
     * constructor is reached with a null context and throws.
     */
    public static VinliLeScanner instance() {
        return instance(null, 0l);
    }


    /**
     * Construct a new scanner instance.
     *
     * @param context bound context.
     */
    private VinliLeScanner(@NonNull Context context, long scanPeriod) {
        // Keeps the application context rather than the caller's, since the singleton outlives any
        // one component.
        this.context = context.getApplicationContext();

        this.scanPeriod = scanPeriod;
        if (this.scanPeriod <= 0) {
            throw new IllegalArgumentException("scanPeriod must be > 0");
        }

        // Both lookups fail fast with RuntimeException, so a constructed scanner has a non-null
        // adapter.
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            throw new RuntimeException("Found null BluetoothManager.");
        }

        this.adapter = manager.getAdapter();
        if (adapter == null) {
            throw new RuntimeException("Found null BluetoothAdapter.");
        }
    }

    /**
     * Builds a device from a chip id already recorded in ChipIdTracker, without scanning; returns
     * null when no address is recorded for it or getRemoteDevice throws on the address.
     */
    @Nullable
    public VinliDevice newDevice(String foundChipId) {
        String addr = ChipIdTracker.getAddressForChipId(context, foundChipId);
        if (addr != null) {
            try {
                return new VinliDevice(this.adapter.getRemoteDevice(addr), foundChipId, this, -150); // placeholder rssi, no scan data available
            } catch (Exception e) {}
        }
        return null;
    }

    /**
     * Start an LE scan for Vinli devices.
     *
     * @param callback callback to notify of scan results.
     */
    public void runScan(@NonNull VinliLeScanCallback callback) {
        // The callback is registered even while a scan is running, so it joins that scan and is
        // notified when it completes.
        callbacks.add(callback);

        // Only the caller that flips the flag from false to true starts a scan; the flag stays set
        // until unflagScanAndDeliverResults clears it.
        if (scanning.compareAndSet(false, true)) {
            // Starts a fresh per-scan set, so each device is delivered at most once per scan.
            foundDevices.clear();

            try {
                // send off LE scan init...
                EXECUTOR.execute(new StartScanTask(VinliLeScanner.this));
            } catch (Exception e) {
                // If the executor rejects the task, the flag set above is cleared on the main
                // thread so that later runScan calls can start a scan again.
                handler.post(new UnflagScanTask(VinliLeScanner.this));
            }
        }
    }

    public void unregister(@NonNull VinliLeScanCallback callback) {
        callbacks.remove(callback);
        // Removing the last callback ends the scan at once, running the finish step on the calling
        // thread instead of waiting for the timer; with no scan flagged, the stop still reaches
        // the adapter but no results are delivered.
        if (callbacks.isEmpty()) {
            new FinishScanRunnable(VinliLeScanner.this).run();
        }
    }


    // ---


    /**
     * Check if the Bluetooth device exposes a Vinli service.
     *
     * @param device instance to check.
     * @return true, if the device exposes a Vinli service.
     */
    public static boolean isVinliDevice(@Nullable BluetoothDevice device) {
        // Relies on the UUIDs the system has cached for the device (getUuids returns null when
        // none are cached), so a device whose services were never fetched reads as false.
        if (device != null) {
            ParcelUuid[] supportedUuids = device.getUuids();
            if (supportedUuids != null) {
                for (ParcelUuid uuid : supportedUuids) {
                    if (Uuids.SERVICE.equals(uuid.getUuid()))
                        return true;
                }
            }
        }
        return false;
    }

    public static boolean chipIdsMatch(String chip1, String chip2) {
        // Treats the shorter id as a suffix of the longer, so a partial id matches a full one:
        // "12AB" matches "0012AB", ids of equal length must be equal, and a null on either side
        // never matches.
        return chip1 != null && chip2 != null &&
                (chip1.length() > chip2.length() ? chip1.endsWith(chip2) : chip2.endsWith(chip1));
    }



    /**
     * Immediately stop any running scan and deliver its results.
     */
    final void stopAllScans() {
        // Runs the finish step synchronously on the caller's thread, cancelling the pending timer;
        // the adapter stop itself still happens later on the executor.
        new FinishScanRunnable(this).run();
    }

    final void deliverFoundDevice(VinliDevice device) {
        // Snapshot, so the posted task notifies the callbacks registered now and is unaffected by
        // later register or unregister calls.
        Set<VinliLeScanCallback> extant = new HashSet<>(callbacks);
        handler.post(new DeliverDeviceTask(VinliLeScanner.this, extant, device));
    }

    /**
     * Clear the scan flag and deliver found devices to registered callbacks.
     */
    final void unflagScanAndDeliverResults() {
        // Snapshots are needed because these entries are removed from callbacks and foundDevices
        // below, before the posted task runs.
        Set<VinliDevice> found = new HashSet<>(foundDevices);
        // A second copy, because found grows below with older and connected devices, while scanned
        // must hold only this scan's own devices for removal at the end.
        Set<VinliDevice> scanned = new HashSet<>(found);

        Set<VinliLeScanCallback> extant = new HashSet<>(callbacks);

        // Same refresh as in the scan callback: this scan's entries replace older ones for the
        // same device before the expiry check runs.
        allScanResults.removeAll(found);
        allScanResults.addAll(found);

        // expire older entries
        long now = System.nanoTime();
        for (Iterator<VinliDevice> it = allScanResults.iterator(); it.hasNext(); ) {
            VinliDevice foundEarlier = it.next();
            // Keeps entries younger than 15 s (15,000,000,000 ns): one created 3 s ago joins the
            // results, while one from 20 s ago is dropped from allScanResults.
            if (now - foundEarlier.creationNano < 15000000000l) {
                found.add(foundEarlier);
            }
            else {
                it.remove();
            }
        }


        try {
            // also union found with actually connected devices
            for (VinliConn conn : DevServ.getActiveConnections()) {
                BluetoothDevice btd = conn.getBluetoothDevice();
                if (btd != null) {
                    String foundChipId = ChipIdTracker.getChipIdForDevice(btd, context);
                    if (foundChipId != null) {
                        // Connected devices get a fixed rssi of -70; contains compares by
                        // BluetoothDevice, so an entry already in found for the same device keeps
                        // its scanned rssi.
                        VinliDevice vd = new VinliDevice(btd, foundChipId, VinliLeScanner.this, -70);
                        if (!found.contains(vd)) {
                            found.add(vd);
                        }
                    }
                }
            }

            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            // Also adds devices the system reports as connected, connecting or disconnecting over
            // GATT, beyond those in DevServ's active connections.
            List<BluetoothDevice> connected = bm.getDevicesMatchingConnectionStates(BluetoothProfile.GATT, new int[] {BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_DISCONNECTING});
            for (BluetoothDevice dev : connected) {
                String foundChipId = ChipIdTracker.getChipIdForDevice(dev, context);
                if (foundChipId != null) {
                    VinliDevice vd = new VinliDevice(dev, foundChipId, VinliLeScanner.this, -70);
                    if (!found.contains(vd)) {
                        found.add(vd);
                    }
                }
            }
        }
        catch (Exception e) {
            // failures here are ignored
        }

        // Only the call that clears the flag delivers, so overlapping finish paths (timer,
        // unregister, stopAllScans, fallbacks) report a scan once; later calls still refresh
        // allScanResults but deliver nothing. Callbacks registered after the snapshot stay
        // registered and are not notified here.
        if (scanning.compareAndSet(true, false)) {
            foundDevices.removeAll(scanned);
            callbacks.removeAll(extant);
            handler.post(new ScanCompleteTask(VinliLeScanner.this, extant, found));
        }
    }





    private static List<UUID> parseUuids(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<>();

        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            if (length == 0) break;
            if (length > buffer.remaining()) break;

            byte type = buffer.get();
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs (fall)
                case 0x03: // Complete list of 16-bit UUIDs
                    while (length > 2) {
                        uuids.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs (fall)
                case 0x07: // Complete list of 128-bit UUIDs
                    while (length > 16) {
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        uuids.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;

                default:
                    buffer.position(buffer.position() + length - 1);
                    break;
            }
        }
        return uuids;
    }


    /**
     * Upper-case hex digits indexed by a 4-bit value, used by bytesToHex.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Returns the last four characters of the first local-name record when the name contains
     * "vinli" in any case, those characters are hex digits and they are not one excluded value;
     * for example "Vinli-12AB" gives "12AB". Any other first name record returns null at once,
     * without looking at later records.
     */
    @Nullable
    private static String parseChipIdFromGattName(byte[] advertisedData) {
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        // Each structure is a length byte counting a type byte plus data; the walk ends on a zero
        // length, on a length beyond the remaining bytes, or when fewer than three bytes are left.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            if (length == 0) break;
            if (length > buffer.remaining()) break;

            byte type = buffer.get();
            switch (type) {
                case 0x08: // shortened local name
                case 0x09: // complete local name

                    // length counts the type byte, so the name occupies length - 1 bytes; it is
                    // decoded with the platform default charset.
                    byte[] chars = new byte[length-1];
                    buffer.get(chars, 0, length-1);

                    String fullName = new String(chars);
                    if (fullName.toLowerCase(Locale.US).contains("vinli")) {
                        // Cannot go out of range: a name containing "vinli" has at least five
                        // characters.
                        String chipId = fullName.substring(fullName.length() - 4);
                        if (chipId.matches("[0-9A-Fa-f]+")) {
                            if (!chipId.equals("230D")) {
                                return chipId;
                            }
                        }
                    }
                    return null;

                default:
                    // Skips the data of other record types; the type byte has already been read,
                    // hence length - 1.
                    buffer.position(buffer.position() + length - 1);
                    break;
            }
        }
        return null;
    }


    private static boolean isVinliDevice(byte[] scanRecord) {
        for (UUID uuid : parseUuids(scanRecord)) {
            if (uuid.equals(Uuids.SERVICE)) return true;
        }
        return false;
    }


    /**
     * Decides whether a scan record belongs to a chip-id device, trying three sources in order: a
     * chip id already tracked for the device, a chip id parsed from the advertised name, then a
     * 0x02 0x15 pattern followed by a fixed UUID. The last two record the found id in
     * ChipIdTracker, so callers can look it up right after a true result. A null record yields
     * false even when a chip id is already known.
     */
    static boolean checkScanRecordForChipIds(byte[] scanRecord, BluetoothDevice btd, Context context) {
        if (scanRecord != null) {

            if (ChipIdTracker.getChipIdForDevice(btd, context) != null) { // chip id already known for this device
                return true;
            }
            else {
                String gattChipId = parseChipIdFromGattName(scanRecord);
                if (gattChipId  != null) {
                    ChipIdTracker.trackChipIdIfNotPresent(btd, gattChipId, context);
                    return true;
                }
                else {

                    try {

                        // look for the iBeacon prefix 0x02 0x15 near the start of the record
                        for (int i=2; i<=5; i++) {


                            // Tries the two-byte prefix at offsets 4-5 through 7-8 (i from 2 to
                            // 5); a record too short for a probe throws, and the catch below turns
                            // that into false.
                            if ((scanRecord[i+2] & 0xFF) == 0x02
                                    && (scanRecord[i+3] & 0xFF) == 0x15) {




                                Log.e(TAG, "checkScanRecordForChipIds" + " pattern found!");


                                // copy out the 128-bit proximity UUID
                                byte[] byteUUID = new byte[16]; //UUIDs are 16 byte (aka 128 bit)
                                // For i = 2 the layout is the prefix at bytes 4-5, the UUID at
                                // bytes 6-21 and the chip id text at bytes 22-25.
                                System.arraycopy(scanRecord, i + 4, byteUUID, 0, 16);
                                String stUUID_needsDelimiters = bytesToHex(byteUUID); //convert bytes->hex
                                // Splits the 32 hex digits 8-4-4-4-12 into standard UUID text, in
                                // upper case to match the literal below.
                                String stUUID = stUUID_needsDelimiters.substring(0, 8) + "-"
                                        + stUUID_needsDelimiters.substring(8, 12) + "-"
                                        + stUUID_needsDelimiters.substring(12, 16) + "-"
                                        + stUUID_needsDelimiters.substring(16, 20) + "-"
                                        + stUUID_needsDelimiters.substring(20, 32);

                                // The first offset where the prefix appears decides: a different
                                // UUID returns false without trying later offsets.
                                if (stUUID.equals("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0")) {



                                    // Four ASCII bytes directly after the 16 UUID bytes, at i + 4
                                    // + 16.
                                    String partialChipId = new String(scanRecord, i+20, 4, "ASCII");
                                    Log.e(TAG, "checkScanRecordForChipIds partialChipId "+ partialChipId);


                                    ChipIdTracker.trackChipIdIfNotPresent(btd, partialChipId, context);


                                    return true;
                                }
                                else
                                    return false;
                            }
                        }
                    }
                    catch(Exception e) {
                        Log.e(TAG, "checkScanRecordForChipIds" + " failed", e);
                    }
                    return false;
                }
            }
        }
        else {
            return false;
        }
    }

    /**
     * Two upper-case hex digits per byte, high nibble first, e.g. {0x1F, 0xA0} gives "1FA0";
     * masking with 0xFF keeps negative bytes from indexing outside hexArray.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Receives the gatt instance created for a device.
     */
    public interface GetGattCallback {
        /**
         * May be called on the executor thread or, when the executor refuses the task, on the
         * thread that called VinliDevice.getGatt.
         */
        void getGatt(@NonNull BluetoothGatt gatt);
    }


    /**
     * Vinli device.
     */
    public static final class VinliDevice {


        /**
         * Identity of the VinliDevice: equals and hashCode use only this field.
         */
        @NonNull
        final BluetoothDevice device;
        @Nullable
        private final String chipId;
        private final VinliLeScanner leScanner;

        /**
         * System.nanoTime at construction, used to expire entries in allScanResults after 15 s.
         */
        final long creationNano;
        public final int rssi;

        VinliDevice(@NonNull BluetoothDevice device, @Nullable String chipId, VinliLeScanner leScanner, int rssi) {
            this.device = device;
            this.chipId = chipId;
            this.leScanner = leScanner;
            this.creationNano = System.nanoTime();
            this.rssi = rssi;
        }

        public boolean shouldProxy(@NonNull InputManager inputManager) {
            return inputManager.shouldProxy(chipId);
        }

        public void addToIntentExtras(@NonNull Intent intent) {
            // Extras need a chip id; a null or whitespace-only one throws instead of writing an
            // empty extra.
            if (!hasChipId()) {
                throw new RuntimeException("has no chip id.");
            }
            intent.putExtra("li.vin.my.chip_id", chipId);
            intent.putExtra("li.vin.my.rssi", rssi);
        }

        public boolean addChipIdToSet(@NonNull Set<String> chips) {
            // True only when a chip id is present and was not already in the set.
            return hasChipId() && chips.add(chipId);
        }

        public boolean hasChipId() {
            // Whitespace-only ids count as missing.
            return chipId != null && TextUtils.getTrimmedLength(chipId) != 0;
        }

        public final boolean matchesChipId(String otherChipId) {
            return chipIdsMatch(chipId, otherChipId);
        }

        @NonNull
        public String deviceAddress() {
            return device.getAddress();
        }

        public void getGatt(@NonNull Context context, boolean autoConnect, @NonNull BluetoothGattCallback gattCallback, @NonNull GetGattCallback getGattCallback) {
            if (leScanner != null) {
                // Scans are stopped first, so the stop task is queued on the executor ahead of the
                // connect task, and with one worker thread stopLeScan runs before connectGatt.
                leScanner.stopAllScans();

                try {
                    EXECUTOR.execute(new ConnectGattTask(VinliDevice.this, getGattCallback, context, autoConnect, gattCallback));
                } catch (Exception e) {
                    // If the executor refuses the task, this connects at once on the calling
                    // thread, without the pauses.
                    getGattCallback.getGatt(device.connectGatt(context, autoConnect, gattCallback));
                }

            }
            else {
                throw new RuntimeException("no leScanner set.");
            }
        }

        public BluetoothGatt connectGatt(@NonNull Context context, boolean autoConnect, @NonNull BluetoothGattCallback gattCallback) {
            if (leScanner != null) {
                // Unlike getGatt, this connects right away on the calling thread; the scan stop
                // just submitted may still be queued on the executor.
                leScanner.stopAllScans();

                return device.connectGatt(context, autoConnect, gattCallback);
            }
            else {
                throw new RuntimeException("no leScanner set.");
            }
        }


        @Override
        public boolean equals(Object o) {
            // Compares only the wrapped BluetoothDevice, ignoring chip id, rssi and creation time;
            // sets of VinliDevice rely on this to hold one entry per device.
            return this == o || o != null && getClass() == o.getClass() && device.equals(((VinliDevice) o).device);
        }

        @Override
        public int hashCode() {
            return device.hashCode();
        }

        @Override
        public String toString() {
            return device.toString() + "(" +
                    (chipId == null ? "UNKNOWN_CHIP_ID" : chipId)
                    + ")";
        }
    }


    /**
     * Callback to deliver scanner found devices to clients.
     */
    public interface VinliLeScanCallback {

        /**
         * Notification function that a new Vinli device has been found.
         *
         * @param device new device.
         */
        void deviceFound(@NonNull VinliDevice device);

        /**
         * Called on the main thread once the scan ends, with its merged results: this scan's
         * devices, earlier ones under 15 s old, and connected devices. The callback is
         * unregistered before the call, so it must call runScan again for another scan.
         */
        void scanComplete(@NonNull Set<VinliDevice> foundDevices);
    }
}
