package li.vin.appcore.mortarflow.android;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;

import java.util.Arrays;

/**
 * Runtime permissions and the battery optimisation exemption for the screens. Each request gets a
 * request code of its own; the activity hands the answers back here and the callback registered for
 * the code is called once.
 */
public class RequestPermissionService extends ActivityService {

    public static final String SERVICE_NAME = RequestPermissionService.class.getName();

    /** Told the answer to a permission request, one result per permission asked for. */
    public interface RequestPermissionCallback {
        /**
         * @param grantResults PackageManager.PERMISSION_GRANTED or _DENIED per permission; empty
         *                     when the request was interrupted
         */
        void requestPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    /** Told whether the app is exempt from battery optimisations after asking for it. */
    public interface RequestIgnoreBatteryOptimizationsCallback {
        void requestPermissionResult(boolean granted);
    }

    /**
     * Activity request code of the battery optimisation settings screen; permission requests use
     * the codes below it, since the support library allows only 8 bits for those.
     */
    static final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = 0x100;

    private final SparseArray<RequestPermissionCallback> callbacks = new SparseArray<>();
    private int lastRequestCode;

    @Nullable
    private RequestIgnoreBatteryOptimizationsCallback batteryOptimizationsCallback;

    RequestPermissionService() {
    }

    /**
     * The service of the context's activity, or null for a context outside one.
     */
    @Nullable
    public static RequestPermissionService getRequestPermissionService(@NonNull Context context) {
        return (RequestPermissionService) context.getSystemService(SERVICE_NAME);
    }

    /**
     * True when any of the permissions is not granted yet.
     */
    public boolean needsPermission(@NonNull String[] permissions) {
        MortarFlowAppCompatActivity activity = requireActivity();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the platform advises explaining any of the permissions before asking again.
     */
    public boolean needsRationale(@NonNull String[] permissions) {
        MortarFlowAppCompatActivity activity = requireActivity();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for the permissions; when all are granted already the callback is told so at once.
     */
    public void requestPermission(@NonNull String[] permissions, @NonNull RequestPermissionCallback callback) {
        if (!needsPermission(permissions)) {
            int[] granted = new int[permissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            callback.requestPermissionResult(permissions, granted);
            return;
        }
        lastRequestCode = lastRequestCode % 0xff + 1;
        callbacks.put(lastRequestCode, callback);
        ActivityCompat.requestPermissions(requireActivity(), permissions, lastRequestCode);
    }

    /**
     * Forgets every pending request of this callback; its answers are then dropped.
     */
    public void removeCallback(@NonNull RequestPermissionCallback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.valueAt(i) == callback) {
                callbacks.removeAt(i);
            }
        }
    }

    public static void requestPermission(@NonNull View view, @NonNull String[] permissions,
                                         @NonNull RequestPermissionCallback callback) {
        getRequestPermissionService(view.getContext()).requestPermission(permissions, callback);
    }

    public static void removeCallback(@NonNull View view, @NonNull RequestPermissionCallback callback) {
        getRequestPermissionService(view.getContext()).removeCallback(callback);
    }

    /**
     * Asks the user to exempt the app from battery optimisations (API 23 and up; below that there
     * are none and the answer is yes). An app already exempt is told so at once.
     */
    public static void requestIgnoreBatteryOptimizations(@NonNull View view,
                                                         @NonNull RequestIgnoreBatteryOptimizationsCallback callback) {
        getRequestPermissionService(view.getContext()).requestIgnoreBatteryOptimizations(callback);
    }

    /**
     * Drops the callback if it is the one waiting for the battery optimisation answer.
     */
    public static void removeRequestBatteryOptimizationCallback(@NonNull View view,
                                                                @NonNull RequestIgnoreBatteryOptimizationsCallback callback) {
        RequestPermissionService service = getRequestPermissionService(view.getContext());
        if (service.batteryOptimizationsCallback == callback) {
            service.batteryOptimizationsCallback = null;
        }
    }

    void requestIgnoreBatteryOptimizations(@NonNull RequestIgnoreBatteryOptimizationsCallback callback) {
        if (Build.VERSION.SDK_INT < 23 || isIgnoringBatteryOptimizations()) {
            callback.requestPermissionResult(true);
            return;
        }
        MortarFlowAppCompatActivity activity = requireActivity();
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            batteryOptimizationsCallback = callback;
            activity.startActivityForResult(intent, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        } catch (ActivityNotFoundException e) {
            batteryOptimizationsCallback = null;
            callback.requestPermissionResult(false);
        }
    }

    @TargetApi(23)
    private boolean isIgnoringBatteryOptimizations() {
        MortarFlowAppCompatActivity activity = requireActivity();
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    /**
     * Called by the activity with every permission answer; false when the request code is not one
     * of this service's pending requests.
     */
    boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        RequestPermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callbacks.remove(requestCode);
        callback.requestPermissionResult(permissions, grantResults);
        return true;
    }

    /**
     * Called by the activity with every activity result; true when it answered the battery
     * optimisation request.
     */
    boolean onActivityResult(int requestCode) {
        if (requestCode != REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            return false;
        }
        RequestIgnoreBatteryOptimizationsCallback callback = batteryOptimizationsCallback;
        batteryOptimizationsCallback = null;
        if (callback != null) {
            callback.requestPermissionResult(isIgnoringBatteryOptimizations());
        }
        return true;
    }
}
