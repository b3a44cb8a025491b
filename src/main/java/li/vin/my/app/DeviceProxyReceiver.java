/*
 * Runs a self-rescheduling background loop that scans for nearby devices over Bluetooth LE,
 * announces each device found, and starts NewProxyGPSService for devices that shouldProxy accepts.
 * Every broadcast this receiver gets, including the alarm it sets itself through tickOperation,
 * enters onReceive. onReceive may start classic Bluetooth discovery and injects InputManager. Only
 * while some device needs proxying does it re-arm the alarm and run a scan. One private
 * SharedPreferences file holds every throttle timestamp, so ticks that come too close together
 * skip work already done. A fresh FREQUENT_SCAN_EVENT stamp shortens the alarm period for four
 * minutes.
 */
package li.vin.my.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.my.Log;
import li.vin.my.app.net.InputManager;
import li.vin.my.deviceservice.BroadcastUtil;
import li.vin.my.deviceservice.VinliLeScanner;

public class DeviceProxyReceiver extends BroadcastReceiver {

    private static final String TAG = DeviceProxyReceiver.class.getSimpleName();

    /**
     * Preferences file shared by all methods here; its keys are "scan", "discover", each device
     * address plus "broadcast", and FREQUENT_SCAN_EVENT.
     */
    private static final String PREFS = TAG + "PREFS";

    /**
     * Key of the last moment fast scanning was requested; setupAlarm compares it against
     * FREQUENT_SCAN_PERIOD.
     */
    public static final String FREQUENT_SCAN_EVENT = "frequentScanEvent";
    private static final long FREQUENT_SCAN_PERIOD = TimeUnit.MINUTES.toMillis(4);

    /**
     * All throttle checks use a strict greater-than, so a gap of exactly the throttle is still
     * skipped; an absent key reads as 0 and always passes.
     */
    private static final long BROADCAST_THROTTLE = TimeUnit.SECONDS.toMillis(10);
    private static final long SCAN_THROTTLE = TimeUnit.SECONDS.toMillis(10);
    private static final long DISCOVER_THROTTLE = TimeUnit.HOURS.toMillis(12);
    /**
     * Base delay to the next tick; setupAlarm divides it by 6, giving 20 s, while
     * FREQUENT_SCAN_EVENT is recent.
     */
    private static final long ALARM_FREQUENCY = TimeUnit.MINUTES.toMillis(2);

    /**
     * Package-private so DeviceProxyReceiver_MembersInjector can assign it directly; it stays null
     * until injectInputManager runs.
     */
    @Inject
    InputManager inputManager;

    /**
     * Stamps FREQUENT_SCAN_EVENT and then fires one tick at once, so onReceive runs now and arms
     * the short 20 s alarm.
     */
    public static void kickoff(@NonNull Context context) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(FREQUENT_SCAN_EVENT, System.currentTimeMillis()).apply();
        try {
            // apply updates the in-memory preferences immediately, so the tick sent here already
            // sees the new stamp; a cancelled PendingIntent is ignored.
            tickOperation(context.getApplicationContext()).send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    /**
     * Static and package-private so scan callbacks can call it without a receiver instance; each
     * device is handled at most once per 10 s.
     */
    static void broadcastIfNotTooRecent(@NonNull VinliLeScanner.VinliDevice device, @NonNull Context context,
            @NonNull InputManager inputManager) {
        final long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        long last = prefs.getLong(device.deviceAddress() + "broadcast", 0);
        if (now - last > BROADCAST_THROTTLE) {
            Log.i(TAG, "broadcastIfNotTooRecent running for " + device);
            // Both stamps are written before the work starts, and refreshing FREQUENT_SCAN_EVENT
            // keeps the alarm at the short period while devices keep appearing.
            prefs.edit()
                    .putLong(device.deviceAddress() + "broadcast", now)
                    .putLong(FREQUENT_SCAN_EVENT, now)
                    .apply();

            BroadcastUtil.broadcastNearby(context, device);

            // startService failures are only logged, so one device cannot break the scan callback
            // loop.
            if (device.shouldProxy(inputManager)) {
                try {
                    Intent intent = new Intent(context, NewProxyGPSService.class);
                    device.addToIntentExtras(intent);
                    context.startService(intent);
                } catch (Exception e) {
                    Log.e(TAG, "failed startService NewProxyGPSService", e);
                }
            }
        }
    }

    /**
     * Starts one LE scan at most every 10 s and routes every device it reports into
     * broadcastIfNotTooRecent.
     */
    private static void scanIfNotTooRecent(@NonNull final Context context,
            @NonNull final InputManager inputManager) {
        final long now = System.currentTimeMillis();
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        final long last = prefs.getLong("scan", 0);
        if (now - last > SCAN_THROTTLE) {
            Log.i(TAG, "scanIfNotTooRecent running");
            // Stamped before the scan starts, so a tick arriving while this scan runs does not
            // start a second one.
            prefs.edit().putLong("scan", now).apply();
            PowerManager powerManager = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // The 9000 ms timeout releases the wake lock by itself, so no release call is needed.
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG).acquire(9000L);
            // A device reported by deviceFound and again in scanComplete is broadcast only once,
            // because the per-device 10 s throttle rejects the second call.
            VinliLeScanner.instance(context, 7000L).runScan(new VinliLeScanner.VinliLeScanCallback() {
                @Override
                public void deviceFound(@NonNull VinliLeScanner.VinliDevice device) {
                    broadcastIfNotTooRecent(device, context, inputManager);
                }

                @Override
                public void scanComplete(@NonNull Set<VinliLeScanner.VinliDevice> devices) {
                    for (VinliLeScanner.VinliDevice device : devices) {
                        broadcastIfNotTooRecent(device, context, inputManager);
                    }
                }
            });
        }
    }

    /**
     * Example: a stamp 1 min old is under 4 min, so period is 120000 / 6 = 20000 ms; a stamp 5 min
     * old, or none (0), keeps 120000 ms.
     */
    private static void setupAlarm(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long last = prefs.getLong(FREQUENT_SCAN_EVENT, 0L);
        long period = ALARM_FREQUENCY;
        if (System.currentTimeMillis() - last < FREQUENT_SCAN_PERIOD) {
            period /= 6;
        }
        try {
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = tickOperation(context);
            // On API 23 and up, setAndAllowWhileIdle lets the wakeup fire during Doze; older
            // versions use plain set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        period + System.currentTimeMillis(), pendingIntent);
            } else {
                alarmManager
                        .set(AlarmManager.RTC_WAKEUP, period + System.currentTimeMillis(),
                                pendingIntent);
            }
        } catch (Exception e) {
            Log.e(TAG, "setupAlarm failed", e);
        }
    }

    /**
     * Builds the same explicit PendingIntent every time (request code 0, same target), so each new
     * alarm replaces the pending one instead of adding a second.
     */
    private static PendingIntent tickOperation(Context context) {
        return PendingIntent
                .getBroadcast(context, 0, new Intent(context, DeviceProxyReceiver.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Starts classic Bluetooth discovery at most once per 12 h.
     */
    private static void discoverIfNotTooRecent(@NonNull final Context context) {
        final long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        long last = prefs.getLong("discover", 0);
        if (now - last > DISCOVER_THROTTLE) {
            boolean started = false;
            try {
                BluetoothAdapter adapter = ((BluetoothManager) context
                        .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                // A null adapter or a refused call ends in the catch and leaves started false.
                started = adapter.startDiscovery();
            } catch (Exception ignore) {
            }
            // The timestamp is only written when discovery really started, so a failed attempt is
            // retried on the next tick.
            if (started) {
                // aquire a wake lock for the discovery process
                PowerManager powerManager = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG).acquire(5000L);

                Log.i(TAG, "discoverIfNotTooRecent running");
                prefs.edit().putLong("discover", now).apply();
            }
        }
    }

    /**
     * Entry point for the alarm tick, for kickoff and for any other broadcast this receiver is
     * registered for.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) return;
        // The application context lives beyond this broadcast, which the scan callbacks and the
        // alarm need.
        context = context.getApplicationContext();
        // A power connection counts like kickoff and switches the alarm to the short period.
        if (intent != null && Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong(FREQUENT_SCAN_EVENT, System.currentTimeMillis()).apply();
        }
        // Discovery runs on every broadcast, even when no device needs proxying.
        discoverIfNotTooRecent(context);
        injectInputManager(context);
        // When no device needs proxying, no alarm is set and the self-rescheduling chain ends
        // here.
        if (inputManager.anyDeviceNeedsProxying()) {
            setupAlarm(context);
            scanIfNotTooRecent(context, inputManager);
        }
    }

    /**
     * Fills inputManager on the first call for this instance; a failed injection throws rather
     * than letting onReceive dereference null.
     */
    private void injectInputManager(@NonNull Context context) {
        if (inputManager == null) {
            //noinspection ConstantConditions
            ((AppComponent) DaggerService.getDaggerComponent(context))
                    .inject(this);
            if (inputManager == null) {
                throw new RuntimeException("inject failed.");
            }
        }
    }

}
