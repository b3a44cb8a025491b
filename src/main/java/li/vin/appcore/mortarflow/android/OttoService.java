package li.vin.appcore.mortarflow.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.squareup.otto.Bus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The event bus of the activity scope, shared by every screen, the drawer and the action bar of
 * one activity (and kept across its configuration changes).
 */
public class OttoService {

    public static final String SERVICE_NAME = OttoService.class.getName();

    /**
     * Which bus each object was registered on through {@link #register(View, Object)}, so that
     * {@link #unregister(Object)} needs no view; weak, so a forgotten registration does not keep a
     * presenter alive.
     */
    private static final Map<Object, Bus> REGISTRATIONS = new WeakHashMap<>();

    private final Bus bus = new Bus();

    OttoService() {
    }

    /**
     * The service of the context's activity, or null for a context outside one.
     */
    @Nullable
    public static OttoService getOttoService(@NonNull Context context) {
        return (OttoService) context.getSystemService(SERVICE_NAME);
    }

    @NonNull
    public Bus getBus() {
        return bus;
    }

    /**
     * Registers the object on the bus of the view's activity.
     */
    public static void register(@NonNull View view, @NonNull Object object) {
        Bus bus = getOttoService(view.getContext()).getBus();
        bus.register(object);
        REGISTRATIONS.put(object, bus);
    }

    /**
     * Unregisters an object registered through {@link #register(View, Object)}; does nothing for
     * one that is not registered.
     */
    public static void unregister(@NonNull Object object) {
        Bus bus = REGISTRATIONS.remove(object);
        if (bus != null) {
            bus.unregister(object);
        }
    }

    /**
     * Posts the event on the bus of the view's activity.
     */
    public static void postEvent(@NonNull View view, @NonNull Object event) {
        getOttoService(view.getContext()).getBus().post(event);
    }
}
