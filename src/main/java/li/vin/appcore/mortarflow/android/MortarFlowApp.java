package li.vin.appcore.mortarflow.android;

import android.app.Application;
import android.support.annotation.NonNull;

import li.vin.appcore.dagger.DaggerService;
import mortar.MortarScope;

/**
 * Application holding the root Mortar scope, whose Dagger component is the app component. The
 * scope is built on the first service lookup, so the component can be asked for before onCreate.
 */
public abstract class MortarFlowApp extends Application {

    private MortarScope rootScope;

    /**
     * The app-wide Dagger component, kept in the root scope under DaggerService's name.
     */
    @NonNull
    protected abstract Object createAppComponent();

    @Override
    public Object getSystemService(@NonNull String name) {
        if (rootScope == null) {
            rootScope = MortarScope.buildRootScope()
                    .withService(DaggerService.SERVICE_NAME, createAppComponent())
                    .build("Root");
        }
        return rootScope.hasService(name) ? rootScope.getService(name) : super.getSystemService(name);
    }
}
