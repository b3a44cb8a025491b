package li.vin.my.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.my.Log;
import li.vin.my.app.net.InputManager;

/**
 * Started by DeviceProxyReceiver for a nearby device that is set to proxy, with the device's
 * chip id and rssi as extras: posts the phone's position as the device's own, then stops.
 */
public class NewProxyGPSService extends Service {

    private static final String TAG = NewProxyGPSService.class.getSimpleName();

    /**
     * Extras that VinliLeScanner.VinliDevice.addToIntentExtras writes.
     */
    static final String EXTRA_CHIP_ID = "li.vin.my.chip_id";
    static final String EXTRA_RSSI = "li.vin.my.rssi";

    /**
     * Stream name of the messages the phone posts for a device.
     */
    static final String STREAM = "phone";

    @Inject
    InputManager inputManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context reaches the root scope, which holds the app component.
        ((AppComponent) DaggerService.getDaggerComponent(getApplicationContext())).inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One post per start; the service stops itself for this start id whether or not a position
     * was known.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String chipId = intent.getStringExtra(EXTRA_CHIP_ID);
            // The rssi falls back to 0 when the extra is absent, and it is only logged.
            Log.i(TAG, "proxying for " + chipId + " at rssi " + intent.getIntExtra(EXTRA_RSSI, 0));
            // chipId is null when the extra is missing, and it is passed on unchanged.
            postPhoneLocation(this, inputManager, chipId);
        }
        // Stopping by start id keeps the service alive if a newer start came in meanwhile; that
        // start posts and stops by its own id.
        stopSelf(startId);
        // Not sticky: once killed, the service is not restarted with a null intent, so no post
        // happens without a device.
        return START_NOT_STICKY;
    }

    /**
     * Posts the phone's freshest known position for the device with this chip id; the message
     * keeps the time of the fix, and its accuracy in metres stands for the hdop. Returns false when
     * the phone knows no position (or may not read it).
     */
    static boolean postPhoneLocation(@NonNull Context context, @NonNull InputManager inputManager,
            @Nullable String chipId) {
        Location location = lastKnownLocation(context);
        if (location == null) {
            Log.i(TAG, "no phone location to post for " + chipId);
            return false;
        }
        // Longitude comes before latitude in this call. The fix's own time is sent, not the time
        // of posting, so an old fix keeps its age.
        inputManager.postMessage(chipId, location.getTime(), 0L, location.getLongitude(),
                location.getLatitude(), location.getAccuracy(), STREAM,
                null, null, null, null, null, null);
        return true;
    }

    /**
     * The newest last-known fix of the enabled providers, or null.
     */
    @Nullable
    private static Location lastKnownLocation(@NonNull Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked. The newest fix wins even when it is less accurate,
            // and on equal times the first provider found is kept.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no permission to read the location", e);
        }
        return best;
    }
}
