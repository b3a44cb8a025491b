/*
 * Manages one Bluetooth LE connection to the device whose chip id is given at construction, and
 * runs clients' read, notification and write requests against it. Public requests and all GATT,
 * scan and broadcast callbacks are moved onto a main-looper Handler, so the queues and in-flight
 * slots change on that thread. connect() moves the state from CREATED through SCANNING,
 * CONNECTING, DISCOVERING and AUTHENTICATING to CONNECTED, where attemptAuthenticate confirms the
 * chip id. Only then does processQueues issue one GATT operation at a time: writes first, then
 * notification setup, then reads. Failures and timeouts mostly lead to a hard reconnect through
 * connect(), which closes the GATT, puts active work back on the queues and rescans; once no
 * client op remains, the connection tears itself down.
 */
package li.vin.my.deviceservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import li.vin.my.Log;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class VinliConn {

    /**
     * The log tag is DevServ's simple name rather than this class's, so entries from here carry
     * that name.
     */
    static final String TAG = DevServ.class.getSimpleName();

    /**
     * Selects which IVinliServiceCallback interface ReadOp casts its callback to, and so the Java
     * type each delivered value must have: String, Boolean, List<String>, Float or Integer
     * respectively.
     */
    public static final int CALLBACK_STRING = 0;
    public static final int CALLBACK_BOOL = 1;
    public static final int CALLBACK_DTC = 2;
    public static final int CALLBACK_FLOAT = 3;
    public static final int CALLBACK_INT = 4;

    /**
     * The code compares states with < and >=, so the numbers must keep this order; for example,
     * state >= CONN_STATE_CONNECTING means the attempt is past scanning.
     */
    public static final int CONN_STATE_CREATED = 0;
    public static final int CONN_STATE_SCANNING = 1;

    public static final int CONN_STATE_CONNECTING = 2;
    public static final int CONN_STATE_DISCOVERING = 3;
    public static final int CONN_STATE_AUTHENTICATING = 4;

    public static final int CONN_STATE_CONNECTED = 5;

    /**
     * Timeouts in milliseconds. CONNECT_TIMEOUT bounds both a new GATT connect and a soft
     * reconnect after a disconnect, DISCOVERING_TIMEOUT bounds service discovery, and
     * READ_WRITE_NOTI_TIMEOUT bounds each single in-flight GATT request; each expiry leads to a
     * hard reconnect.
     */
    private static final long CONNECT_TIMEOUT = 7000L;
    private static final long DISCOVERING_TIMEOUT = 6000L;
    private static final long READ_WRITE_NOTI_TIMEOUT = 4000L;
    /**
     * Window in which a notification value equal to the last one delivered to the same op is
     * suppressed; see NotiResult.isSame.
     */
    private static final long SAME_NOTI_RESULT_THROTTLE = 15000L;

    /**
     * Volatile because the public getters may read state and gatt from any thread while the
     * handler thread changes them.
     */
    volatile int state = CONN_STATE_CREATED;

    /**
     * Current GATT client, null when closed. Each callback compares the gatt it receives with this
     * one by identity, which catches callbacks from an older, closed connection.
     */
    volatile BluetoothGatt gatt = null;


    /**
     * Retry limits checked by the incAttemptsFor methods; with Integer.MAX_VALUE the give-up
     * branch is taken only once a counter has reached that value.
     */
    private static final int MAX_ATTEMPTS_PER_NOTI = Integer.MAX_VALUE;
    private static final int MAX_ATTEMPTS_PER_READ = Integer.MAX_VALUE;
    private static final int MAX_ATTEMPTS_PER_WRITE = Integer.MAX_VALUE;


    final Context context;
    /**
     * Bound to the main looper in the constructor; runOnHandler uses this looper's thread as the
     * one thread that changes connection state.
     */
    final Handler handler;

    /**
     * Only stores the arguments. No Bluetooth work starts until read or write queues an op and
     * calls connect().
     */
    VinliConn(final String chipId, final Context context) {
        this.chipId = chipId;
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Completes every read op, fails every write op with false and closes the GATT. The work runs
     * later on the handler thread when this is called from another thread.
     */
    public void shutdown() {
        runOnHandler(new Runnable() {
            @Override public void run() {
                Log.e(TAG, "shutdown conn");
                clearAllOpsAndClose();
            }
        });
    }

    /**
     * Cancels every queued read or write op with this id, then tears the connection down if no op
     * is left. Matches are removed from the lists before any callback runs, so a callback that
     * re-enters sees them gone. A write already popped into writing is no longer in writeOps and
     * is not matched here.
     */
    public void cancelOp(final UUID uuid) {
        runOnHandler(new Runnable() {
            @Override public void run() {
                Log.e(TAG, "cancelOp conn " + uuid);
                final Set<ReadOp> find = new HashSet<>();
                final Set<WriteOp> findW = new HashSet<>();
                for (final Iterator<ReadOp> itr = readOps.iterator(); itr.hasNext(); ) {
                    final ReadOp o = itr.next();
                    if (o.uuid.equals(uuid)) {
                        Log.e(TAG, "cancelOp conn found read op, calling onCompleted " + uuid);
                        itr.remove();
                        find.add(o);
                    }
                }
                for (final Iterator<WriteOp> itr = writeOps.iterator(); itr.hasNext(); ) {
                    final WriteOp o = itr.next();
                    if (o.uuid.equals(uuid)) {
                        Log.e(TAG, "cancelOp conn found write op, calling onCompleted " + uuid);
                        itr.remove();
                        findW.add(o);
                    }
                }
                // Cancelled reads finish with onCompleted rather than onError; cancelled writes
                // report false.
                for (final ReadOp o : find) {
                    o.onCompleted();
                }
                for (final WriteOp o : findW) {
                    o.deliverResult(false);
                }
                // A connection with no ops is fully torn down, so a later read or write starts
                // again from CREATED.
                if (readOps.isEmpty() && writeOps.isEmpty()) {
                    Log.e(TAG, "cancelOp conn emptied, shutting down.");
                    clearAllOpsAndClose();
                }
            }
        });
    }

    /**
     * Registers a read op and queues the GATT work its param needs: a one-time read, a
     * notification subscription, or both. Ops with the same param share one queued read or
     * subscription, because the param is queued only when it is neither queued nor active.
     */
    public void read(final ReadOp op) {
        runOnHandler(new Runnable() {
            @Override public void run() {
                Log.e(TAG, "read conn");
                // A param that neither reads nor notifies needs no GATT work, so the op is dropped
                // without any callback.
                if (!op.param.shouldRead && !op.param.hasNotifications) {
                    Log.e(TAG, "read conn returning, no reads OR notis.");
                    return;
                }

                // The identity checks against notifying and reading stop a param that is already
                // in flight from being queued a second time.
                if (op.param.hasNotifications && !notis.contains(op.param) &&
                    notifying != op.param) {
                    notis.add(op.param);
                }

                if (op.param.shouldRead && !reads.contains(op.param) &&
                    reading != op.param) {
                    reads.add(op.param);
                }

                if (!readOps.contains(op)) {
                    readOps.add(op);
                }

                // CREATED means no connection attempt is under way. In any other state one already
                // exists, so the new work waits in the queues until processQueues picks it up,
                // which happens only once CONNECTED.
                if (state == CONN_STATE_CREATED) {
                    Log.e(TAG, "read conn initiating new connect.");
                    connect();
                } else {
                    Log.e(TAG, "read conn won't connect, already running.");
                    processQueues();
                }
            }
        });
    }

    /**
     * Queues a write op unless it is already queued or in flight (ops compare by their random
     * uuid), then starts a connection or lets processQueues pick the op up.
     */
    public void write(final WriteOp op) {
        runOnHandler(new Runnable() {
            @Override public void run() {
                Log.e(TAG, "write conn");
                if (!writeOps.contains(op) && !op.equals(writing)) {
                    writeOps.add(op);
                }

                if (state == CONN_STATE_CREATED) {
                    Log.e(TAG, "write conn initiating new connect.");
                    connect();
                } else {
                    Log.e(TAG, "write conn won't connect, already running.");
                    processQueues();
                }
            }
        });
    }

    /**
     * Prefers the chip id parsed from the CHIP_ID characteristic's current value. When that is
     * missing but a GATT exists, it falls back to the id ChipIdTracker recorded for the device.
     * Any exception gives null. gatt is copied to a local first because the field can change while
     * this runs.
     */
    @Nullable
    public String getCurrentChipId() {
        try {
            final BluetoothGatt gott = gatt;
            final String v = tryGetChipId();
            return v != null || gott == null ? v :
                ChipIdTracker.getChipIdForDevice(gott.getDevice(), context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the device of the current GATT, or null when there is no GATT or the lookup throws.
     */
    @Nullable
    public BluetoothDevice getBluetoothDevice() {
        try {
            final BluetoothGatt gott = gatt;
            return gott == null ? null : gott.getDevice();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads nothing new from the device: it parses whatever value the CHIP_ID characteristic
     * object already holds, such as the value left by attemptAuthenticate's read. A null or blank
     * result counts as unknown. A real id is recorded with ChipIdTracker for this device, which
     * lets attemptAuthenticate skip the read on later connections.
     */
    private String tryGetChipId() {
        final BluetoothGatt gott = gatt;
        final BluetoothGattService service = gattService;
        if (gott == null || service == null) {
            return null;
        }
        final BluetoothGattCharacteristic cCharac = service.getCharacteristic(Uuids.CHIP_ID);
        if (cCharac == null) {
            return null;
        }
        String chipId1 = null;
        try {
            chipId1 = ParamPlain.plainParse(cCharac);
        } catch (Exception ignored) {}
        if (chipId1 == null || TextUtils.getTrimmedLength(chipId1) == 0) {
            return null;
        } else {
            ChipIdTracker.trackChipId(gott.getDevice(), chipId1, context);
            Log.e(TAG, "tryGetChipId conn tracking and returning chipId " + chipId1);
            return chipId1;
        }
    }

    /**
     * Chip id this connection must reach; equals and hashCode are based on it.
     */
    final String chipId;

    /**
     * Counts connect timeouts; once it is nonzero, tryDevice passes autoConnect=true to getGatt.
     * close() does not reset it.
     */
    int connectCount;

    /**
     * Holds the in-flight GATT operation. processQueues starts new work only while writing,
     * reading and notifying are all null. Each slot is cleared by its GATT callback, by a requeue
     * or by clearAllOpsAndClose.
     */
    WriteOp writing;

    /**
     * Param whose characteristic read is pending; during authentication it holds Params.CHIP_ID.
     */
    ParamImpl reading;

    /**
     * Param whose notification descriptor write is pending; it moves to runningNotis once that
     * write succeeds.
     */
    ParamImpl notifying;

    /**
     * Generation number for tryDevice. Each accepted device bumps it, and a delayed getGatt
     * runnable proceeds only if no newer attempt has bumped it since.
     */
    volatile int connectGattCount;

    /**
     * Counts successful service discoveries since the last close(); onServicesDiscovered forces a
     * reconnect with a cycle after too many.
     */
    final AtomicInteger serviceDiscoveryCount = new AtomicInteger();

    /**
     * Set by failed statuses and by callbacks that arrive in the wrong state. The next connect()
     * reads and clears it, then passes it to BtCycler.cycle as the force flag.
     */
    volatile boolean forceBtCycle;

    /**
     * Base for client ops. Identity is a random uuid, so two ops with the same param and data stay
     * distinct. The finished flag lets at most one terminal callback through.
     */
    public static abstract class ConnOp {
        public final UUID uuid = UUID.randomUUID();
        public final ParamImpl param;
        public final AtomicBoolean finished = new AtomicBoolean();

        public ConnOp(final ParamImpl param) {
            this.param = param;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // The exact class comparison keeps a ReadOp and a WriteOp from ever being equal.
            if (o == null || getClass() != o.getClass()) return false;

            final ConnOp op = (ConnOp) o;

            return uuid.equals(op.uuid);

        }

        @Override
        public int hashCode() {
            return uuid.hashCode();
        }
    }

    /**
     * Last value delivered to one op through notifications, with the wall-clock time of that
     * delivery.
     */
    static class NotiResult {
        final Object result;
        final long timestamp;

        NotiResult(final Object result) {
            this.result = result;
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * True only when both values are non-null, equal, and less than 15 s apart. Math.abs means
         * a clock set backwards still counts as close in time. Example: 42 is delivered at t=0 s;
         * 42 again at 10 s is suppressed, while 42 at 16 s is delivered and starts a new window.
         */
        public boolean isSame(final Object toCompare) {
            final long time = Math.abs(System.currentTimeMillis() - timestamp);
            return time < SAME_NOTI_RESULT_THROTTLE &&
                   toCompare != null && result != null &&
                   toCompare.equals(result);
        }
    }

    /**
     * Client subscription for a param; callbackType decides which interface the untyped callback
     * is cast to.
     */
    public static final class ReadOp extends ConnOp {
        public final Object callback;
        public final int callbackType;

        public ReadOp(final ParamImpl param, final Object callback, final int callbackType) {
            super(param);
            this.callback = callback;
            this.callbackType = callbackType;
        }

        /**
         * Delivers a value unless the op has finished. A value of the wrong type, an unknown
         * callbackType or a failing remote call throws inside the try and is only logged, so
         * dispatch to other ops goes on.
         */
        public void onNext(final Object next) {
            if (finished.get()) {
                return;
            }
            try {
                switch (callbackType) {
                    case CALLBACK_STRING:
                        ((IVinliServiceCallbackString) callback).onNext((String) next);
                        break;
                    case CALLBACK_BOOL:
                        ((IVinliServiceCallbackBool) callback).onNext((Boolean) next);
                        break;
                    case CALLBACK_INT:
                        ((IVinliServiceCallbackInt) callback).onNext((Integer) next);
                        break;
                    case CALLBACK_DTC:
                        ((IVinliServiceCallbackDtc) callback).onNext((List<String>) next);
                        break;
                    case CALLBACK_FLOAT:
                        ((IVinliServiceCallbackFloat) callback).onNext((Float) next);
                        break;
                    default:
                        throw new RuntimeException("Unknown callback type.");
                }
            } catch (Exception t) {
                Log.e(TAG, "onNext conn: " + t);
            }
        }

        /**
         * compareAndSet lets only the first of onCompleted and onError reach the client; later
         * calls return at once.
         */
        public void onCompleted() {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            try {
                switch (callbackType) {
                    case CALLBACK_STRING:
                        ((IVinliServiceCallbackString) callback).onCompleted();
                        break;
                    case CALLBACK_BOOL:
                        ((IVinliServiceCallbackBool) callback).onCompleted();
                        break;
                    case CALLBACK_INT:
                        ((IVinliServiceCallbackInt) callback).onCompleted();
                        break;
                    case CALLBACK_DTC:
                        ((IVinliServiceCallbackDtc) callback).onCompleted();
                        break;
                    case CALLBACK_FLOAT:
                        ((IVinliServiceCallbackFloat) callback).onCompleted();
                        break;
                    default:
                        throw new RuntimeException("Unknown callback type.");
                }
            } catch (Exception e) {
                Log.e(TAG, "onCompleted conn: " + e);
            }
        }

        /**
         * Follows the same once-only rule as onCompleted and passes the message to the client
         * unchanged.
         */
        public void onError(final String s) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            try {
                switch (callbackType) {
                    case CALLBACK_STRING:
                        ((IVinliServiceCallbackString) callback).onError(s);
                        break;
                    case CALLBACK_BOOL:
                        ((IVinliServiceCallbackBool) callback).onError(s);
                        break;
                    case CALLBACK_INT:
                        ((IVinliServiceCallbackInt) callback).onError(s);
                        break;
                    case CALLBACK_DTC:
                        ((IVinliServiceCallbackDtc) callback).onError(s);
                        break;
                    case CALLBACK_FLOAT:
                        ((IVinliServiceCallbackFloat) callback).onError(s);
                        break;
                    default:
                        throw new RuntimeException("Unknown callback type.");
                }
            } catch (Exception t) {
                Log.e(TAG, "onError '" + s + "' conn: " + t);
            }
        }
    }

    /**
     * One write of fixed bytes to a param's characteristic; its boolean callback gets at most one
     * result.
     */
    public static final class WriteOp extends ConnOp {
        public final byte[] writeValue;

        public final IVinliServiceCallbackBool callback;

        public WriteOp(final ParamImpl param, final byte[] writeValue,
                       final IVinliServiceCallbackBool callback) {
            super(param);
            this.writeValue = writeValue;
            this.callback = callback;
        }

        /**
         * Sends the result once, as onNext followed by onCompleted. If the remote client fails
         * during that, onError is tried with the exception text, and a failure there is only
         * logged.
         */
        public void deliverResult(boolean success) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            try {
                callback.onNext(success);
                callback.onCompleted();
            } catch (RemoteException e) {
                Log.e(TAG, "deliverResult conn error1 " + e);
                try {
                    callback.onError(e.toString());
                } catch (RemoteException e1) {
                    Log.e(TAG, "deliverResult conn error2 " + e1);
                }
            }
        }
    }

    /**
     * Pending write ops; processQueues takes them from the head.
     */
    final LinkedList<WriteOp> writeOps = new LinkedList<>();

    /**
     * Params waiting for a characteristic read; the contains checks keep each param in the list at
     * most once.
     */
    final LinkedList<ParamImpl> reads = new LinkedList<>();

    /**
     * Params waiting for their notification descriptor to be written.
     */
    final LinkedList<ParamImpl> notis = new LinkedList<>();

    /**
     * Params whose notifications are enabled on the current GATT. On a disconnect or close they go
     * back to notis, so the descriptor is written again on the next connection.
     */
    final LinkedList<ParamImpl> runningNotis = new LinkedList<>();

    /**
     * Every live read subscription. Entries leave only through cancelOp, the prune methods or
     * clearAllOpsAndClose, and the connection is torn down when this list and writeOps are both
     * empty.
     */
    final LinkedList<ReadOp> readOps = new LinkedList<>();

    /**
     * Addresses of devices rejected for a wrong or missing chip id; tryDevice skips them. close()
     * does not clear this set, so a rejection lasts as long as this object.
     */
    final HashSet<String> blacklist = new HashSet<>();

    /**
     * Last delivered notification value per op uuid, used to suppress repeats; close() clears it.
     */
    final HashMap<UUID, NotiResult> lastNotiResultMap = new HashMap<>();

    /**
     * Retry counters. Read and notification counters are keyed by param instance (identity) and
     * write counters by op (uuid equality); close() clears all three.
     */
    final Map<ParamImpl, Integer> readAttemptMap = new IdentityHashMap<>();
    final Map<ParamImpl, Integer> notiAttemptMap = new IdentityHashMap<>();
    final Map<WriteOp, Integer> writeAttemptMap = new HashMap<>();

    /**
     * Listens for ACL disconnects. When the disconnected device is the current GATT's device and
     * the connection is past scanning, it forces a hard reconnect. connect() registers it from
     * CREATED, and only clearAllOpsAndClose unregisters it.
     */
    private final BroadcastReceiver disconnectRcv = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (intent != null) {
                        final BluetoothDevice device =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null && gatt != null && device.equals(gatt.getDevice())) {
                            Log.e(TAG, "disconnectRcv triggered with relevant device...");
                            if (state >= CONN_STATE_CONNECTING) {
                                Log.e(TAG, "disconnectRcv hard reconnecting.");
                                connect();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * GATT callbacks may arrive off the main thread, so each body is posted to the handler. Each
     * callback first answers a gatt other than the current one with a hard reconnect. A callback
     * that arrives in a state too early for it is treated as a broken link: it sets forceBtCycle
     * and reconnects.
     */
    final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt,
                                            final int status, final int newState) {
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (VinliConn.this.gatt == null || VinliConn.this.gatt != gatt) {
                        // orphaned
                        Log.e(TAG, "onConnectionStateChange(" + status + ") wrong gatt; " +
                                   "hard reconnect");
                        connect();
                        return;
                    }
                    if (state < CONN_STATE_CONNECTING) {
                        Log.e(TAG, "onConnectionStateChange(" + status + ") conn: wrong state " +
                                   state);
                        forceBtCycle = true;
                        connect();
                        return;
                    }
                    Log.e(TAG, "onConnectionStateChange(" + status + ") conn");
                    // Any non-success status marks the link for a forced cycle on the next hard
                    // reconnect, but processing continues.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        forceBtCycle = true;
                    }
                    // Any state report ends the wait started by an earlier soft reconnect.
                    handler.removeCallbacks(timeoutSoftDisconnect);
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Here only a reconnect of an already authenticated link announces itself;
                        // a first connection is announced by attemptAuthenticate.
                        // attemptAuthenticate returns at once when already CONNECTED, so
                        // processQueues then resumes the requeued work.
                        if (state >= CONN_STATE_CONNECTED) {
                            BroadcastUtil.broadcastConnected(context, chipId);
                        }
                        attemptAuthenticate();
                        processQueues();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        if (state >= CONN_STATE_CONNECTED) {
                            BroadcastUtil.broadcastDisconnected(context, chipId);
                        }
                        // A soft reconnect reuses the same gatt through gatt.connect() and leaves
                        // state as it is. In-flight work and enabled notifications are requeued
                        // first, so they are issued again once the link returns. If still
                        // CONNECTED with no state report after 7 s, timeoutSoftDisconnect
                        // hard-reconnects.
                        handler.postDelayed(timeoutSoftDisconnect, CONNECT_TIMEOUT);
                        requeueRunningNotis();
                        requeueAllActiveOps();
                        Log.e(TAG, "onConnectionStateChange conn disconnected, trying " +
                                   "soft reconnect.");
                        if (VinliConn.this.gatt == null || !VinliConn.this.gatt.connect()) {
                            Log.e(TAG, "onConnectionStateChange conn soft " +
                                       "reconnect failed, hard reconnect.");
                            connect();
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // Disarmed on the callback thread before the handler hop, even for an orphaned gatt;
            // Handler.removeCallbacks may be called from any thread.
            handler.removeCallbacks(timeoutDiscovering);
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (VinliConn.this.gatt == null || VinliConn.this.gatt != gatt) {
                        // orphaned
                        Log.e(TAG, "onServicesDiscovered(" + status + ") wrong gatt; "
                              + "hard reconnect");
                        connect();
                        return;
                    }
                    if (state < CONN_STATE_DISCOVERING) {
                        Log.e(TAG, "onServicesDiscovered(" + status + ") conn: wrong state " +
                                   state);
                        forceBtCycle = true;
                        connect();
                        return;
                    }
                    Log.e(TAG, "onServicesDiscovered(" + status + ") conn");
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        forceBtCycle = true;
                    }
                    // A failure means a hard reconnect. On success, getAndIncrement returns the
                    // count before this discovery: discoveries one to four (counts 0 to 3) go on
                    // to authenticate, and the fifth (count 4) forces a cycle and a reconnect.
                    if (status !=  BluetoothGatt.GATT_SUCCESS) {
                        Log.e(TAG, "onServicesDiscovered conn hard reconnect.");
                        connect();
                    } else if (serviceDiscoveryCount.getAndIncrement() > 3) {
                        Log.e(TAG, "onServicesDiscovered too many discoveries; " +
                              "hard reconnect.");
                        forceBtCycle = true;
                        connect();
                    } else {
                        attemptAuthenticate();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt,
                                         final BluetoothGattCharacteristic characteristic,
                                         final int status) {
            handler.removeCallbacks(timeoutReadWriteNotiAttempt);
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (VinliConn.this.gatt == null || VinliConn.this.gatt != gatt) {
                        // orphaned
                        Log.e(TAG, "onCharacteristicRead(" + status + ") wrong gatt; hard " +
                                   "reconnect");
                        connect();
                        return;
                    }
                    // Reads are accepted from AUTHENTICATING on, because the chip-id read is
                    // issued in that state.
                    if (state < CONN_STATE_AUTHENTICATING) {
                        Log.e(TAG, "onCharacteristicRead(" + status + ") conn " +
                                   characteristic.getUuid() + " : wrong state " + state);
                        forceBtCycle = true;
                        connect();
                        return;
                    }
                    Log.e(TAG, "onCharacteristicRead(" + status + ") conn " +
                               characteristic.getUuid());
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        forceBtCycle = true;
                    }
                    // Below CONNECTED this can only be the chip-id read. Clearing reading and
                    // rerunning attemptAuthenticate lets tryGetChipId parse the value this read
                    // left on the characteristic.
                    if (state != CONN_STATE_CONNECTED) {
                        Log.e(TAG, "onCharacteristicRead conn trying to authenticate...");
                        reading = null;
                        attemptAuthenticate();
                        return;
                    }
                    // A read with no value counts as a failed attempt. After requeueActiveRead, or
                    // after incAttemptsForActiveRead gives up, reading is null and the dispatch
                    // below is skipped.
                    if (characteristic.getValue() == null) {
                        Log.e(TAG, "onCharacteristicRead conn failed with getValue() == " +
                                   "null for " + characteristic.getUuid() + "; requeueing.");
                        incAttemptsForActiveRead();
                        requeueActiveRead();
                    }
                    if (reading != null) {
                        final Map<ReadOp, String> errorMap = new HashMap<>();
                        Log.e(TAG, "onCharacteristicRead conn dispatch read " +
                                   "results for " + characteristic.getUuid());
                        // Iterates over a copy because cancelOp runs inline here, already on the
                        // handler thread. It removes from readOps and may even close the whole
                        // connection when the last op goes. Ops match the param being read by
                        // identity.
                        for (final ReadOp op : new LinkedList<>(readOps)) {
                            if (op.param.shouldRead && (op.param == reading)) {
                                try {
                                    final Object parsedValue =
                                        op.param.parseCharacteristic(characteristic);
                                    final Object parsedVal = op.param.parseVal(parsedValue);
                                    if (parsedVal != null) {
                                        op.onNext(parsedVal);
                                        if (!op.param.hasNotifications) {
                                            // needs no further service, ditch it
                                            cancelOp(op.uuid);
                                        }
                                    } else {
                                        // A null parse result becomes an error, so it goes into
                                        // errorMap with the raw bytes in hex.
                                        throw new NullPointerException
                                            ("null parsed value for bytes " +
                                             bytesToHex(characteristic.getValue()));
                                    }
                                } catch (final Exception e) {
                                    Log.e(TAG, "onCharacteristicRead conn error: " + e);
                                    errorMap.put(op, e.toString());
                                }
                            }
                        }
                        // If any op failed to parse, the whole read is retried while attempts
                        // remain, and subscribed ops of that param, including ones that parsed
                        // fine, get the next value too. At the limit, incAttemptsForActiveRead has
                        // already failed the one-time reads, so for them the onError calls below
                        // do nothing.
                        final boolean hasErrors = !errorMap.isEmpty();
                        if (hasErrors && incAttemptsForActiveRead()) {
                            Log.e(TAG, "onCharacteristicRead conn got " + errorMap.size() +
                                       " errors for " + characteristic.getUuid() +
                                       "; requeueing.");
                            requeueActiveRead();
                        } else if (hasErrors) {
                            Log.e(TAG, "onCharacteristicRead conn got " + errorMap.size() +
                                       " errors for " + characteristic.getUuid() +
                                       "; could not requeue - dispatching.");
                            for (final Map.Entry<ReadOp, String> op : errorMap.entrySet()) {
                                op.getKey().onError(op.getValue());
                            }
                        }
                    }
                    // Clears the slot whatever happened above, so processQueues can start the next
                    // operation.
                    reading = null;
                    processQueues();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt,
                                          final BluetoothGattCharacteristic characteristic,
                                          final int status) {
            handler.removeCallbacks(timeoutReadWriteNotiAttempt);
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (VinliConn.this.gatt == null || VinliConn.this.gatt != gatt) {
                        // orphaned
                        Log.e(TAG, "onCharacteristicWrite(" + status + ") wrong gatt; "
                              + "hard reconnect");
                        connect();
                        return;
                    }
                    // Writes and descriptor writes are issued only once CONNECTED, so an earlier
                    // state means the callback is stale.
                    if (state < CONN_STATE_CONNECTED) {
                        Log.e(TAG, "onCharacteristicWrite(" + status + ") conn " +
                                   characteristic.getUuid() + " : wrong state " + state);
                        forceBtCycle = true;
                        connect();
                        return;
                    }
                    Log.e(TAG, "onCharacteristicWrite(" + status + ") conn " +
                               characteristic.getUuid());
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        forceBtCycle = true;
                    }
                    // A failed write is counted and put back at the queue tail. writing is then
                    // null, so no result is sent and the op is retried later; only at the attempt
                    // limit does incAttemptsForActiveWrite send false.
                    if (status !=  BluetoothGatt.GATT_SUCCESS) {
                        Log.e(TAG, "onCharacteristicWrite conn failed for " +
                                   characteristic.getUuid() + "; requeueing.");
                        incAttemptsForActiveWrite();
                        requeueActiveWrite();
                    }
                    // After the failure branch writing is null, so this runs only for a successful
                    // write and the client gets true.
                    if (writing != null) {
                        Log.e(TAG, "onCharacteristicWrite conn dispatch write " +
                                   "results for " + characteristic.getUuid());
                        writing.deliverResult(status == BluetoothGatt.GATT_SUCCESS);
                    }
                    writing = null;
                    processQueues();
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt,
                                      final BluetoothGattDescriptor descriptor, final int status) {
            handler.removeCallbacks(timeoutReadWriteNotiAttempt);
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (VinliConn.this.gatt == null || VinliConn.this.gatt != gatt) {
                        // orphaned
                        Log.e(TAG, "onDescriptorWrite(" + status + ") wrong gatt; " +
                                   "hard reconnect");
                        connect();
                        return;
                    }
                    if (state < CONN_STATE_CONNECTED) {
                        Log.e(TAG, "onDescriptorWrite conn(" + status + ") " +
                                   descriptor.getUuid() + " : wrong state " + state);
                        forceBtCycle = true;
                        connect();
                        return;
                    }
                    Log.e(TAG, "onDescriptorWrite conn(" + status + ") " +
                               descriptor.getUuid());
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        forceBtCycle = true;
                    }
                    // A failure is counted and the param requeued, which also clears notifying, so
                    // the param is not marked as running.
                    if (status !=  BluetoothGatt.GATT_SUCCESS) {
                        Log.e(TAG, "onDescriptorWrite conn failed for " + descriptor.getUuid() +
                                   "; requeueing.");
                        incAttemptsForActiveNoti();
                        requeueActiveNoti();
                    }
                    // On success the subscription is live, and it is remembered so that a
                    // disconnect can enable it again.
                    if (notifying != null && !runningNotis.contains(notifying)) {
                        runningNotis.add(notifying);
                    }
                    notifying = null;
                    processQueues();
                }
            });
        }

        // Notifications are pushed by the device rather than requested, so no timeout is disarmed
        // here.
        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt,
                                            final BluetoothGattCharacteristic characteristic) {
            runOnHandler(new Runnable() {
                @Override public void run() {
                    if (VinliConn.this.gatt == null || VinliConn.this.gatt != gatt) {
                        // orphaned
                        Log.e(TAG, "onCharacteristicChanged wrong gatt; hard reconnect");
                        connect();
                        return;
                    }
                    if (state < CONN_STATE_CONNECTED) {
                        Log.v(TAG, "onCharacteristicChanged conn " +
                                   characteristic.getUuid() + " : wrong state " + state);
                        forceBtCycle = true;
                        connect();
                        return;
                    }
                    Log.v(TAG, "onCharacteristicChanged conn " +
                               characteristic.getUuid());
                    Log.v(TAG, "onCharacteristicChanged conn dispatch noti " +
                               "results for " + characteristic.getUuid());
                    // Ops match by characteristic uuid rather than by param identity, and
                    // param.matches decides which parsed values each op accepts.
                    for (final ReadOp op : new LinkedList<>(readOps)) {
                        if (op.param.hasNotifications &&
                            (op.param.uuid.equals(characteristic.getUuid())) ) {
                            try {
                                final Object parsedValue =
                                    op.param.parseCharacteristic(characteristic);
                                if (op.param.matches(parsedValue)) {
                                    final Object parsedVal = op.param.parseVal(parsedValue);
                                    if (parsedVal != null) {
                                        final NotiResult nr = lastNotiResultMap.get(op.uuid);
                                        if (nr == null || !nr.isSame(parsedVal)) {
                                            // skip repeats of the same value within the throttle window
                                            lastNotiResultMap.put(op.uuid, new NotiResult(parsedVal));
                                            op.onNext(parsedVal);
                                        }
                                    } else {
                                        throw new NullPointerException
                                            ("null parsed value.");
                                    }
                                }
                            } catch (final Exception e) {
                                // Parse errors are only logged; a bad value does not fail the
                                // notifying op here.
                                Log.e(TAG, "onCharacteristicChanged conn error: " + e);
                            }
                        }
                    }
                }
            });
        }
    };



    /**
     * Armed on a disconnect; it hard-reconnects only if the soft reconnect got no state report and
     * the state is still CONNECTED.
     */
    final Runnable timeoutSoftDisconnect = new Runnable() {
        @Override public void run() {
            // Each timeout first removes its own pending postings, then acts only if the state
            // still shows the stage it guards.
            handler.removeCallbacks(this);
            if (state == CONN_STATE_CONNECTED) {
                Log.e(TAG, "timeoutSoftDisconnect conn connect timed out; hard reconnecting.");
                connect();
            }
        }
    };

    /**
     * Armed by tryDevice. Counting the timeout makes later tryDevice calls pass autoConnect=true.
     */
    private final Runnable timeoutConnect = new Runnable() {
        @Override public void run() {
            handler.removeCallbacks(this);
            if (state == CONN_STATE_CONNECTING) {
                ++connectCount;
                Log.e(TAG, "timeoutConnect conn connect timed out; hard reconnecting.");
                connect();
            }
        }
    };

    /**
     * Armed after each accepted read, write or descriptor write, and disarmed by each of their
     * callbacks, so firing means the request got no answer within 4 s.
     */
    final Runnable timeoutReadWriteNotiAttempt = new Runnable() {
        @Override public void run() {
            handler.removeCallbacks(this);
            if (state == CONN_STATE_CONNECTED) {
                Log.e(TAG, "timeoutReadWriteNotiAttempt conn timed out; hard reconnecting.");
                connect();
            }
        }
    };

    /**
     * Armed by attemptAuthenticate before discoverServices and disarmed by onServicesDiscovered.
     */
    final Runnable timeoutDiscovering = new Runnable() {
        @Override public void run() {
            handler.removeCallbacks(this);
            if (state == CONN_STATE_DISCOVERING) {
                Log.e(TAG, "timeoutDiscovering conn timed out; hard reconnecting.");
                connect();
            }
        }
    };

    /**
     * Scan results are handled on the handler thread. tryDevice accepts a device only while state
     * is SCANNING, so the first accepted device wins and later candidates are ignored.
     */
    private final VinliLeScanner.VinliLeScanCallback scanCb = new VinliLeScanner.VinliLeScanCallback
                                                                  () {
        // Each device seen during the scan gets an immediate try, but only as a match for the
        // wanted chip id.
        @Override
        public void deviceFound(@NonNull final VinliLeScanner.VinliDevice vinliDevice) {
            runOnHandler(new Runnable() {
                @Override public void run() {
                    tryDevice(vinliDevice, true);
                }
            });
        }

        @Override
        public void scanComplete(@NonNull final Set<VinliLeScanner.VinliDevice> devices) {
            runOnHandler(new Runnable() {
                @Override public void run() {
                    Log.e(TAG, "scanComplete conn");
                    // 1) try any devices that match our given chipId 1st...
                    for (final VinliLeScanner.VinliDevice device : devices) {
                        // Returning on the first started connection leaves the later, weaker
                        // candidates untried.
                        if (tryDevice(device, true)) {
                            return;
                        }
                    }
                    // 2) try static factory with our given chipId 2nd...
                    final VinliLeScanner.VinliDevice device =
                        VinliLeScanner.instance(context, 7000L).newDevice(chipId);
                    if (device != null && tryDevice(device, true)) {
                        return;
                    }
                    // 3) try devices without a chip id 3rd...
                    for (final VinliLeScanner.VinliDevice device1 : devices) {
                        if (tryDevice(device1, false)) {
                            return;
                        }
                    }
                    // 4) finally reschedule scanning 4th...
                    if (state == CONN_STATE_SCANNING) {
                        Log.d(TAG, "scanComplete conn with no results, rescanning...");
                        runScanIfNecessary();
                    }
                }
            });
        }
    };

    /**
     * Service found under Uuids.SERVICE on the current gatt; null until found, and reset by
     * close().
     */
    BluetoothGattService gattService;

    /**
     * Moves the handshake one step forward and is called again as each step completes. It finds
     * the service, discovering it if absent, then gets the chip id from the characteristic's held
     * value, the tracker, or a new read, and compares it with this.chipId. A match sets CONNECTED
     * and starts the queues; a mismatch or a missing CHIP_ID characteristic blacklists the device
     * and reconnects. gatt must be non-null.
     */
    final void attemptAuthenticate() {
        if (state >= CONN_STATE_CONNECTED) {
            // only proceed while not yet connected
            return;
        }
        // getService gives null until services have been discovered on this gatt.
        if (gattService == null) {
            gattService = gatt.getService(Uuids.SERVICE);
        }
        // Discover the useful stuff.
        if (gattService == null) {
            Log.e(TAG, "attemptAuthenticate conn returns at discovering...");
            state = CONN_STATE_DISCOVERING;
            handler.removeCallbacks(timeoutDiscovering);
            handler.postDelayed(timeoutDiscovering, DISCOVERING_TIMEOUT);
            // Discovery is asynchronous; onServicesDiscovered calls back into this method.
            if (!gatt.discoverServices()) {
                Log.e(TAG, "attemptAuthenticate conn discoverServices failed. Hard reconnect.");
                connect();
            }
            return;
        }
        // If we're already authenticated, start reads/notis
        String chipId = tryGetChipId();
        if (chipId == null) {
            chipId = ChipIdTracker.getChipIdForDevice(gatt.getDevice(), context);
        }
        if (chipId == null) {
            final BluetoothGattCharacteristic cCharac = gattService.getCharacteristic(Uuids.CHIP_ID);
            if (cCharac == null) {
                Log.e(TAG, "attemptAuthenticate conn got null CHIP_ID charac: blacklist & reconnect.");
                blacklist.add(gatt.getDevice().getAddress());
                connect();
                return;
            } else {
                // Marking CHIP_ID as the active read holds back other work; onCharacteristicRead
                // then sees a state below CONNECTED and re-enters here.
                if (VinliConn.this.gatt.readCharacteristic(cCharac)) {
                    Log.e(TAG, "attemptAuthenticate conn returns reading CHIP_ID...");
                    state = CONN_STATE_AUTHENTICATING;
                    reading = (ParamImpl) Params.CHIP_ID;
                } else {
                    Log.e(TAG, "attemptAuthenticate conn read CHIP_ID failed; retrying connection.");
                    connect();
                }
            }
        } else if (!VinliLeScanner.chipIdsMatch(chipId, this.chipId)) {
            Log.e(TAG, "attemptAuthenticate conn blacklist & reconnect: " + chipId + " vs " + this.chipId);
            blacklist.add(gatt.getDevice().getAddress());
            connect();
        } else {
            BroadcastUtil.broadcastConnected(context, this.chipId);
            Log.e(TAG, "attemptAuthenticate conn chip ids match, process queues...");
            state = CONN_STATE_CONNECTED;
            processQueues();
        }
    }

    /**
     * Upper-case hex of the bytes, two characters each with the high nibble first; null or empty
     * gives "NONE". Example: {0x0A, (byte) 0xFF} becomes "0AFF". The & 0xFF keeps the sign of 0xFF
     * from producing a negative index.
     */
    final static protected char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static String bytesToHex(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "NONE";
        }
        final char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            final int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Fails the one-time read ops of this exact param instance after the retry limit. Ops that
     * also want notifications are left alone, so their subscriptions survive. Tears the connection
     * down if that empties it.
     */
    private void pruneReads(final ParamImpl param, final String error) {
        for (final Iterator<ReadOp> itr = readOps.iterator(); itr.hasNext(); ) {
            final ReadOp o = itr.next();
            if (!(o.param == param && o.param.shouldRead && !o.param.hasNotifications)) continue;
            // fail its attempts...
            itr.remove();
            Log.e(TAG, "pruneReads conn found op, calling onError(" + error + ") " + o.uuid);
            o.onError(error);
        }
        if (readOps.isEmpty() && writeOps.isEmpty()) {
            Log.e(TAG, "pruneReads conn emptied, shutting down.");
            clearAllOpsAndClose();
        }
    }

    /**
     * Fails the notification ops of this param after the retry limit. An op that also reads is
     * spared while its read is still active or queued, so it can still get that value. Tears the
     * connection down if that empties it.
     */
    private void pruneNotis(final ParamImpl param, final String error) {
        for (final Iterator<ReadOp> itr = readOps.iterator(); itr.hasNext(); ) {
            final ReadOp o = itr.next();
            if (!(o.param == param && o.param.hasNotifications &&
                  (!o.param.shouldRead || (reading != o.param && !reads.contains(o.param)))))
                continue;
            itr.remove();
            Log.e(TAG, "pruneNotis conn found op, calling onError(" + error + ") " + o.uuid);
            o.onError(error);
        }
        if (readOps.isEmpty() && writeOps.isEmpty()) {
            Log.e(TAG, "pruneNotis conn emptied, shutting down.");
            clearAllOpsAndClose();
        }
    }


    /**
     * Returns true after counting one more failure of the active read, which means a retry is
     * allowed. Returns false when nothing is being read, or at the limit, where the counter is
     * dropped, reading is cleared and the param's one-time ops are failed. Example: the first
     * failure stores 1, the second 2.
     */
    final boolean incAttemptsForActiveRead() {
        if (reading == null) {
            return false;
        }
        final Integer attempts = readAttemptMap.get(reading);
        if (attempts != null && attempts >= MAX_ATTEMPTS_PER_READ) {
            Log.e(TAG, "incAttemptsForActiveRead too many attempts for " + reading.uuid);
            readAttemptMap.remove(reading);
            final ParamImpl tocancel = reading;
            reading = null;
            pruneReads(tocancel, "Too many failed read attempts.");
            return false;
        } else {
            Log.e(TAG, "incAttemptsForActiveRead incrementing for " + reading.uuid);
            readAttemptMap.put(reading, attempts == null ? 1 : attempts + 1);
            return true;
        }
    }

    /**
     * Same counting as for reads. At the limit, the op gets false directly, since a write has
     * exactly one client.
     */
    final boolean incAttemptsForActiveWrite() {
        if (writing == null) {
            return false;
        }
        final Integer attempts = writeAttemptMap.get(writing);
        if (attempts != null && attempts >= MAX_ATTEMPTS_PER_WRITE) {
            Log.e(TAG, "incAttemptsForActiveWrite too many attempts for " + writing.param.uuid);
            writeAttemptMap.remove(writing);
            final WriteOp op = writing;
            writing = null;
            op.deliverResult(false);
            return false;
        } else {
            Log.e(TAG, "incAttemptsForActiveWrite incrementing for " + writing.param.uuid);
            writeAttemptMap.put(writing, attempts == null ? 1 : attempts + 1);
            return true;
        }
    }

    /**
     * Same counting as for reads. At the limit, the notification ops of the param are failed
     * through pruneNotis.
     */
    final boolean incAttemptsForActiveNoti() {
        if (notifying == null) {
            return false;
        }
        final Integer attempts = notiAttemptMap.get(notifying);
        if (attempts != null && attempts >= MAX_ATTEMPTS_PER_NOTI) {
            Log.e(TAG, "incAttemptsForActiveNoti too many attempts for " + notifying.uuid);
            notiAttemptMap.remove(notifying);
            final ParamImpl tocancel = notifying;
            notifying = null;
            pruneNotis(tocancel, "Too many failed notify attempts.");
            return false;
        } else {
            Log.e(TAG, "incAttemptsForActiveNoti incrementing for " + notifying.uuid);
            notiAttemptMap.put(notifying, attempts == null ? 1 : attempts + 1);
            return true;
        }
    }

    /**
     * Puts the active param at the tail, so other queued work goes first, and frees the slot.
     */
    final void requeueActiveRead() {
        if (reading != null) {
            Log.i(TAG, "requeueActiveRead...");
            if (!reads.contains(reading)) {
                reads.add(reading);
            }
            reading = null;
        }
    }
    final void requeueActiveWrite() {
        if (writing != null) {
            Log.i(TAG, "requeueActiveWrite...");
            if (!writeOps.contains(writing)) {
                writeOps.add(writing);
            }
            writing = null;
        }
    }

    final void requeueActiveNoti() {
        if (notifying != null) {
            Log.i(TAG, "requeueActiveNoti...");
            if (!notis.contains(notifying)) {
                notis.add(notifying);
            }
            notifying = null;
        }
    }

    /**
     * Used on a disconnect and in close(), so work that was in flight is issued again on the next
     * connection.
     */
    final void requeueAllActiveOps() {
        requeueActiveRead();
        requeueActiveWrite();
        requeueActiveNoti();
    }

    /**
     * Enabled notifications do not survive a lost link, so each one is queued for a new descriptor
     * write.
     */
    final void requeueRunningNotis() {
        for (ParamImpl runningNoti : runningNotis) {
            if (!notis.contains(runningNoti)) {
                notis.add(runningNoti);
            }
        }
        runningNotis.clear();
    }


    /**
     * Starts at most one GATT operation and does nothing before CONNECTED. Each loop runs only
     * while all three slots are empty, so a started write keeps notifications and reads waiting,
     * and a started notification keeps reads waiting.
     */
    final void processQueues() {
        if (state < CONN_STATE_CONNECTED) {
            return;
        }
        while (writing == null && reading == null && notifying == null) {
            Log.e(TAG, "processWriteQueue conn size " + writeOps.size());
            final WriteOp tryWrite = writeOps.peek();
            final boolean success = tryWrite(tryWrite);
            // The head is popped whether or not it started: a started one moves into its slot, a
            // failed one leaves the queue and the loop tries the next. An empty queue gives a null
            // head, which fails and ends the loop.
            if (tryWrite != null) {
                writeOps.pop();
            }
            writing = success ? tryWrite : null;
            if (tryWrite == null) {
                break;
            }
        }
        while (writing == null && reading == null && notifying == null) {
            Log.e(TAG, "processNotiQueue conn size " + notis.size());
            final ParamImpl tryNoti = notis.peek();
            final boolean success = tryNoti(tryNoti);
            if (tryNoti != null) {
                notis.pop();
            }
            notifying = success ? tryNoti : null;
            if (tryNoti == null) {
                break;
            }
        }
        while (writing == null && reading == null && notifying == null) {
            Log.e(TAG, "processReadQueue conn size " + reads.size());
            final ParamImpl tryRead = reads.peek();
            final boolean success = tryRead(tryRead);
            if (tryRead != null) {
                reads.pop();
            }
            reading = success ? tryRead : null;
            if (tryRead == null) {
                break;
            }
        }
    }

    /**
     * True only when the GATT accepted the read, and then the 4 s timeout is armed. Any failure,
     * including a missing characteristic or no service yet, is logged and reported as false.
     */
    private boolean tryRead(final ParamImpl param) {
        boolean success = false;
        if (param != null) {
            try {
                final BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(param.uuid);
                if (characteristic == null) {
                    throw new RuntimeException("null characteristic on service.");
                }
                final boolean readSuccess = gatt.readCharacteristic(characteristic);
                if (!readSuccess) {
                    throw new RuntimeException("read failed.");
                }
                handler.removeCallbacks(timeoutReadWriteNotiAttempt);
                handler.postDelayed(timeoutReadWriteNotiAttempt, READ_WRITE_NOTI_TIMEOUT);
                success = true;
            } catch (final Exception e) {
                Log.e(TAG, "tryRead conn " +param.uuid + " error: " + e);
            }
        }
        return success;
    }

    /**
     * Enables local delivery with setCharacteristicNotification, then writes the configuration
     * descriptor so the device starts sending; onDescriptorWrite reports the outcome.
     */
    private boolean tryNoti(final ParamImpl param) {
        boolean success = false;
        if (param != null) {
            try {
                final BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(param.uuid);
                if (characteristic == null) {
                    throw new RuntimeException("null characteristic on service.");
                }
                final boolean setReadSuccess = gatt.setCharacteristicNotification(characteristic, true);
                if (!setReadSuccess) {
                    throw new RuntimeException("failed setCharacteristicNotification.");
                }
                final BluetoothGattDescriptor descriptor =
                    characteristic.getDescriptor(Uuids.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
                if (descriptor == null) {
                    throw new RuntimeException("null noti descriptor on characteristic.");
                }
                // 0x10 is the notify property bit
                final boolean isNotify = (characteristic.getProperties() & 0x10) == 0x10;
                // A characteristic without the notify bit gets the indication value instead.
                final boolean setValSuccess =
                    descriptor.setValue(isNotify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                                                   BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                if (!setValSuccess) {
                    throw new RuntimeException("failed setValue(enableNotificationsValue)");
                }
                final boolean writeSuccess = gatt.writeDescriptor(descriptor);
                if (!writeSuccess) {
                    throw new RuntimeException("failed writeDescriptor.");
                }
                handler.removeCallbacks(timeoutReadWriteNotiAttempt);
                handler.postDelayed(timeoutReadWriteNotiAttempt, READ_WRITE_NOTI_TIMEOUT);
                success = true;
            } catch (final Exception e) {
                Log.e(TAG, "tryNoti conn " + param.uuid + " error: " + e);
            }
        }
        return success;
    }

    /**
     * The value is set on the characteristic object right before writeCharacteristic, which sends
     * whatever value that object holds.
     */
    private boolean tryWrite(final WriteOp op) {
        boolean success = false;
        if (op != null) {
            try {
                final BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(op.param.uuid);
                if (characteristic == null) {
                    throw new RuntimeException("null characteristic on service.");
                }
                characteristic.setValue(op.writeValue);
                final boolean writeSuccess = gatt.writeCharacteristic(characteristic);
                if (!writeSuccess) {
                    throw new RuntimeException("write failed.");
                }
                handler.removeCallbacks(timeoutReadWriteNotiAttempt);
                handler.postDelayed(timeoutReadWriteNotiAttempt, READ_WRITE_NOTI_TIMEOUT);
                success = true;
            } catch (final Exception e) {
                Log.e(TAG, "tryWrite conn " + op.param.uuid + " error: " + e);
            }
        }
        return success;
    }


    private boolean isHandlerThread() {
        final Thread t1 = Thread.currentThread();
        final Looper l1 = handler.getLooper();
        final Thread t2 = l1.getThread();
        return t1 == t2;
    }

    /**
     * Runs inline when already on the main looper's thread and posts otherwise. Calls made on the
     * handler thread therefore re-enter at once, such as cancelOp from inside
     * onCharacteristicRead.
     */
    final void runOnHandler(final Runnable runnable) {
        if (isHandlerThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Full teardown: the active write gets false, queues are emptied, read ops complete and queued
     * writes get false. Lists are copied and cleared before any callback runs, so callbacks see an
     * empty connection. Because queues and slots are emptied first, the requeue at the end of
     * close() finds nothing to restore.
     */
    final void clearAllOpsAndClose() {
        Log.e(TAG, "clearAllOpsAndClose conn");
        unregisterDisconnectRcv();
        reading = null;
        final WriteOp wop = writing;
        writing = null;
        if (wop != null) {
            wop.deliverResult(false);
        }
        notifying = null;
        reads.clear();
        notis.clear();
        runningNotis.clear();
        if (!readOps.isEmpty()) {
            final LinkedList<ReadOp> ops = new LinkedList<>(readOps);
            readOps.clear();
            for (final ReadOp op : ops) {
                op.onCompleted();
            }
        }
        if (!writeOps.isEmpty()) {
            final LinkedList<WriteOp> ops = new LinkedList<>(writeOps);
            writeOps.clear();
            for (final WriteOp op : ops) {
                op.deliverResult(false);
            }
        }
        close();
    }

    /**
     * Resets a connection attempt but keeps client ops. Timers, counters, repeat and attempt maps,
     * the scan callback and the gatt are dropped, while in-flight work and enabled notifications
     * go back on the queues for the next connect(). Leaves state CREATED and keeps disconnectRcv
     * registered.
     */
    private void close() {
        if (state >= CONN_STATE_CONNECTED) {
            // Only a link that reached CONNECTED had announced itself, so only such a link
            // announces the loss.
            BroadcastUtil.broadcastDisconnected(context, chipId);
        }
        Log.e(TAG, "close conn");
        forceBtCycle = false;
        serviceDiscoveryCount.set(0);
        handler.removeCallbacks(timeoutSoftDisconnect);
        handler.removeCallbacks(timeoutConnect);
        handler.removeCallbacks(timeoutReadWriteNotiAttempt);
        handler.removeCallbacks(timeoutDiscovering);
        lastNotiResultMap.clear();
        readAttemptMap.clear();
        writeAttemptMap.clear();
        notiAttemptMap.clear();
        try {
            VinliLeScanner.instance().unregister(scanCb);
        } catch (Exception ignored) {}
        gattService = null;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        requeueRunningNotis();
        requeueAllActiveOps();
        state = CONN_STATE_CREATED;
    }

    /**
     * A check-then-set without atomics; it relies on its callers running on the handler thread.
     */
    private boolean trySetState(final int from, final int to) {
        if (state == from) {
            state = to;
            return true;
        }
        return false;
    }

    /**
     * Starts a connection if the device is not blacklisted, fits the chip-id mode and the state
     * can move from SCANNING to CONNECTING, and returns whether it started one. With withChipId
     * true the device must match chipId; with false it must advertise no chip id at all.
     */
    final boolean tryDevice(final VinliLeScanner.VinliDevice device, final boolean withChipId) {
        boolean started = false;
        Log.d(TAG, "tryDevice conn called for device " + device);
        // 1) if it matches chipid
        if (!blacklist.contains(device.deviceAddress()) && ((withChipId && device.matchesChipId(chipId)) || (!withChipId && !device.hasChipId())) &&
            trySetState(CONN_STATE_SCANNING, CONN_STATE_CONNECTING)) {
            Log.e(TAG, "tryDevice conn connecting to device  " + device);
            handler.removeCallbacks(timeoutConnect);
            // The first attempt connects with autoConnect false; after any connect timeout,
            // autoConnect is true.
            final boolean autoConnect = connectCount != 0;
            handler.postDelayed(timeoutConnect, CONNECT_TIMEOUT);
            final int gattCount = ++connectGattCount;
            // The GATT opens after the throttle delay. Example: connect() drops a live link at
            // t=10000 ms and sets nextConnectThrottle to 10500; a device accepted at 10200 waits
            // 300 ms, while one accepted at 11000 waits 0.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    // Skipped when the attempt was superseded, because the state changed or a
                    // newer tryDevice ran meanwhile.
                    if (state == CONN_STATE_CONNECTING && connectGattCount == gattCount) {
                        device.getGatt(context, autoConnect, gattCallback,
                            new VinliLeScanner.GetGattCallback() {
                                @Override
                                public void getGatt(@NonNull final BluetoothGatt gatt) {
                                    // A gatt that arrives after the state has moved on is not
                                    // adopted.
                                    if (state == CONN_STATE_CONNECTING) {
                                        VinliConn.this.gatt = gatt;
                                    }
                                }
                            });
                    }
                }
            }, Math.max(0L, nextConnectThrottle - System.currentTimeMillis()));
            started = true;
        }
        return started;
    }

    /**
     * Starts a scan that reports to scanCb; close() unregisters scanCb.
     */
    final void runScanIfNecessary() {
        VinliLeScanner.instance(context, 7000L).runScan(scanCb);
    }

    private void registerDisconnectRcv() {
        try {
            context.registerReceiver(disconnectRcv, new IntentFilter
                (BluetoothDevice.ACTION_ACL_DISCONNECTED));
        } catch (Exception ignored) {}
    }

    private void unregisterDisconnectRcv() {
        try {
            context.unregisterReceiver(disconnectRcv);
        } catch (Exception ignored) {}
    }

    /**
     * Earliest time in ms at which tryDevice may open a new GATT; connect() sets it 500 ms ahead
     * whenever it drops an attempt that was at least CONNECTING.
     */
    volatile long nextConnectThrottle;
    /**
     * Serves both first connects and hard reconnects. It closes any current attempt but keeps
     * client ops, and if any remain it restarts from SCANNING, through BtCycler first. With no ops
     * left it tears everything down instead.
     */
    final void connect() {
        Log.e(TAG, "connect conn");
        // Registering only from CREATED pairs with the single unregister in clearAllOpsAndClose.
        if (state == CONN_STATE_CREATED) {
            registerDisconnectRcv();
        }
        // Read and cleared before close(), which would reset the flag too.
        final boolean forceCycle = this.forceBtCycle;
        this.forceBtCycle = false;
        if (state >= CONN_STATE_CONNECTING) {
            nextConnectThrottle = System.currentTimeMillis() + 500L;
        }
        if (state != CONN_STATE_CREATED) {
            close();
        }
        if (readOps.isEmpty() && writeOps.isEmpty()) {
            Log.e(TAG, "connect conn emptied, shutting down.");
            clearAllOpsAndClose();
            return;
        }
        state = CONN_STATE_SCANNING;
        final BluetoothAdapter adapter =
            ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Nothing can connect without an adapter, so shutdown ends every op.
        if (adapter == null) {
            Log.d(TAG, "connect got null adapter, shutdown.");
            shutdown();
            return;
        }
        if (forceCycle) {
            Log.d(TAG, "connect conn forcing bt cycle.");
        }
        // Scanning starts once the cycle completes or fails, but only if no other connect or
        // shutdown has moved the state away from SCANNING in the meantime.
        BtCycler.cycle(context, 30, TimeUnit.SECONDS, forceCycle)
                .single()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {
                        if (state == CONN_STATE_SCANNING) {
                            runScanIfNecessary();
                        }
                    }
                    @Override public void onError(final Throwable e) {
                        if (state == CONN_STATE_SCANNING) {
                            runScanIfNecessary();
                        }
                    }
                    @Override public void onNext(final Void aVoid) {}
                });
    }

    /**
     * Connections are equal when they target the same chip id, whatever their device or state.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final VinliConn that = (VinliConn) o;
        return chipId.equals(that.chipId);
    }

    @Override
    public int hashCode() {
        return chipId.hashCode();
    }
}
