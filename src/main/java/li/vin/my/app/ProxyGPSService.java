package li.vin.my.app;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.my.Log;
import li.vin.my.app.net.InputManager;
import li.vin.my.deviceservice.DeviceConnection;

import rx.Observable;
import rx.Subscription;

/**
 * Follows the connection to one device set to proxy (the chip id extra, as NewProxyGPSService
 * takes it) and, while the device reports its cellular link down, posts the phone's position for
 * it. The connection is shut down, and the service stopped, when the device's status stream ends
 * or no reading comes within TIME_BETWEEN_MSG_TIMEOUT.
 */
public class ProxyGPSService extends Service {

    private static final String TAG = ProxyGPSService.class.getSimpleName();

    /**
     * Longest wait for the device's next reading before the connection counts as lost.
     */
    static final long TIME_BETWEEN_MSG_TIMEOUT = TimeUnit.MINUTES.toMillis(2);

    /**
     * Gap between two posts of the phone's position while the device's cellular link is down.
     */
    private static final long POST_PERIOD = TimeUnit.SECONDS.toMillis(30);

    @Inject
    InputManager inputManager;

    /**
     * The device's cellular link as it last reported; false until it reports. UI thread only.
     */
    boolean cellOn;

    /**
     * The device's cellular signal strength as it last reported; -200 when unknown.
     */
    int cellStrength = -200;

    /**
     * Tied to the main looper, so the timeout and the post loop run on the UI thread, where cellOn
     * is read and written.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String chipId;

    private Subscription connectionSubscription;

    /**
     * Ends the whole service, not just the connection, once two minutes pass without a reading.
     */
    private final Runnable btMsgTimeout = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "no reading from " + chipId + " in time");
            shutdownVinliConnection();
        }
    };

    private final Runnable postLocation = new Runnable() {
        @Override
        public void run() {
            // This also posts before the device's first report, because cellOn starts false.
            if (!cellOn) {
                NewProxyGPSService.postPhoneLocation(ProxyGPSService.this, inputManager, chipId);
            }
            // Reschedules every 30 s whether or not a position was posted; only release() ends the
            // loop.
            handler.postDelayed(this, POST_PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppComponent) DaggerService.getDaggerComponent(getApplicationContext())).inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Follows one device at a time: while a connection is followed, further starts change nothing.
     * A chip id of no device set to proxy stops the service at once.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null subscription means a device is being followed, so repeated starts for any
        // chip id are ignored.
        if (connectionSubscription == null) {
            // A null intent gives a null chip id, which the proxy check below must reject for the
            // service to stop.
            String requested = intent == null ? null : intent.getStringExtra(NewProxyGPSService.EXTRA_CHIP_ID);
            if (inputManager.deviceIdForChipIdIfProxying(requested) == null) {
                stopSelf(startId);
                return START_NOT_STICKY;
            }
            chipId = requested;
            // Armed before subscribing, so a device that never reports still ends the service
            // after 120000 ms.
            postGetBtMsgTimeout(TIME_BETWEEN_MSG_TIMEOUT);
            // The first post comes 30 s after start, not at once.
            handler.postDelayed(postLocation, POST_PERIOD);
            connectionSubscription = Observable.just(new DeviceConnection(this, chipId))
                    .flatMap(new ConnectionStatusFunc(this))
                    .subscribe(new CellOnSubscriber(this));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Callbacks and the subscription are dropped before the service goes away, so no runnable
        // touches it after destruction.
        release();
        super.onDestroy();
    }

    /**
     * The device's readings arrive on the UI thread; anything else is a programming error.
     */
    void assertUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the UI thread");
        }
    }

    /**
     * (Re)arms the timeout: the connection is shut down unless another reading comes within
     * delayMs.
     */
    void postGetBtMsgTimeout(long delayMs) {
        // Removing first keeps at most one timeout pending, so each reading pushes the deadline
        // out instead of adding another.
        handler.removeCallbacks(btMsgTimeout);
        handler.postDelayed(btMsgTimeout, delayMs);
    }

    /**
     * Drops the device connection and stops the service.
     */
    void shutdownVinliConnection() {
        release();
        // stopSelf() without an id stops the service even if later starts were received.
        stopSelf();
    }

    private void release() {
        handler.removeCallbacks(btMsgTimeout);
        handler.removeCallbacks(postLocation);
        if (connectionSubscription != null) {
            // Clearing the field lets a start that arrives before destruction follow a device
            // again.
            connectionSubscription.unsubscribe();
            connectionSubscription = null;
        }
    }
}
