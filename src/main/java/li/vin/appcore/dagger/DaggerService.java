package li.vin.appcore.dagger;

import android.content.Context;
import android.support.annotation.NonNull;

import mortar.MortarScope;

/**
 * Finds the Dagger component kept as a service of a Mortar scope. The application's root scope
 * holds the app component; each screen scope may hold its own, and a scope without one hands out
 * its nearest parent's.
 */
public final class DaggerService {

    /** Name under which a scope keeps its Dagger component. */
    public static final String SERVICE_NAME = DaggerService.class.getName();

    private DaggerService() {
    }

    /**
     * The component of the nearest scope of the given context. An application, service or
     * receiver context reaches the root scope, so it gets the app component.
     */
    @NonNull
    public static <T> T getDaggerComponent(@NonNull Context context) {
        return getDaggerComponent(MortarScope.getScope(context));
    }

    /**
     * The component of the given scope, or of the closest parent scope that has one; throws
     * IllegalArgumentException when no scope up to the root has one.
     */
    @NonNull
    public static <T> T getDaggerComponent(@NonNull MortarScope scope) {
        // T is inferred at the call site and is not checked here. Asking for the wrong component
        // type fails with ClassCastException where the result is assigned.
        return scope.getService(SERVICE_NAME);
    }
}
