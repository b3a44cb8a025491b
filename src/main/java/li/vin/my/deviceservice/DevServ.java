package li.vin.my.deviceservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import li.vin.my.Log;

/**
 * The device service. Clients bind it (OAuthActivity does, through the cls_service_* strings) to
 * learn which devices are nearby; it also keeps the process's connections to devices, one per
 * chip id.
 */
public class DevServ extends Service {

    static final String TAG = DevServ.class.getSimpleName();

    /**
     * Made on first use and kept for the life of the process. A connection left without ops closes
     * its link itself, and opens it again for the next op.
     */
    private static final ConcurrentHashMap<String, VinliConn> connections = new ConcurrentHashMap<>();

    /**
     * The connections that are scanning for, connecting to or connected to their device.
     */
    @NonNull
    public static Set<VinliConn> getActiveConnections() {
        final Set<VinliConn> active = new HashSet<>();
        for (VinliConn conn : connections.values()) {
            if (conn.state != VinliConn.CONN_STATE_CREATED) {
                active.add(conn);
            }
        }
        return active;
    }

    @NonNull
    static VinliConn connectionFor(@NonNull Context context, @NonNull String chipId) {
        VinliConn conn = connections.get(chipId);
        if (conn == null) {
            final VinliConn made = new VinliConn(chipId, context.getApplicationContext());
            conn = connections.putIfAbsent(chipId, made);
            if (conn == null) {
                conn = made;
            }
        }
        return conn;
    }

    private final IDevServ.Stub binder = new IDevServ.Stub() {
        @Override
        public void discover(final IVinliServiceCallbackDtc callback) {
            VinliLeScanner.instance(DevServ.this, 7000L).runScan(new VinliLeScanner.VinliLeScanCallback() {
                @Override
                public void deviceFound(@NonNull VinliLeScanner.VinliDevice device) {
                }

                @Override
                public void scanComplete(@NonNull Set<VinliLeScanner.VinliDevice> foundDevices) {
                    final Set<String> chipIds = new HashSet<>();
                    for (VinliLeScanner.VinliDevice device : foundDevices) {
                        device.addChipIdToSet(chipIds);
                    }
                    try {
                        callback.onNext(new ArrayList<>(chipIds));
                        callback.onCompleted();
                    } catch (RemoteException e) {
                        Log.e(TAG, "discover callback failed: " + e);
                    }
                }
            });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
