/*
 * Builds a SetVehiclePropPresenter for Dagger by taking one value from each of the three providers
 * and handing them to the module's provide method. The static create method only wraps the
 * constructor, and get refuses to return a null presenter.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class SetVehiclePropPresenter$SetVehiclePropPresenterModule_ProvideSetVehiclePropPresenterFactory implements Factory<SetVehiclePropPresenter> {

    private final SetVehiclePropPresenter.SetVehiclePropPresenterModule module;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final Provider<DrawerPresenter> drawerPresenterProvider;

    public SetVehiclePropPresenter$SetVehiclePropPresenterModule_ProvideSetVehiclePropPresenterFactory(
            SetVehiclePropPresenter.SetVehiclePropPresenterModule module,
            Provider<SessionManager> sessionManagerProvider,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<DrawerPresenter> drawerPresenterProvider) {

        // These assertions run only when the JVM has assertions enabled; otherwise a null is
        // stored as is and shows up later as a NullPointerException inside get.
        assert module != null;
        this.module = module;

        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;

        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;

        assert drawerPresenterProvider != null;
        this.drawerPresenterProvider = drawerPresenterProvider;
    }

    @Override
    public SetVehiclePropPresenter get() {
        // Each call asks every provider for a value again and calls the module once, so the
        // factory itself caches nothing.
        SetVehiclePropPresenter result = module.provideSetVehiclePropPresenter(
                sessionManagerProvider.get(),
                actionBarPresenterProvider.get(),
                drawerPresenterProvider.get());

        // The provide method is not marked @Nullable, so a null result becomes an immediate
        // exception instead of being injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return result;
    }

    public static Factory<SetVehiclePropPresenter> create(SetVehiclePropPresenter.SetVehiclePropPresenterModule module,
                                                          Provider<SessionManager> sessionManagerProvider,
                                                          Provider<ActionBarPresenter> actionBarPresenterProvider,
                                                          Provider<DrawerPresenter> drawerPresenterProvider) {

        return new SetVehiclePropPresenter$SetVehiclePropPresenterModule_ProvideSetVehiclePropPresenterFactory(
                module,
                sessionManagerProvider,
                actionBarPresenterProvider,
                drawerPresenterProvider);
    }
}
