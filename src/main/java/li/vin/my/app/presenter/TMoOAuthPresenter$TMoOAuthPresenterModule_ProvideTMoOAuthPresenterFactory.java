/*
 * Builds a TMoOAuthPresenter for Dagger by taking one instance from each of four providers and
 * passing them, in order, to the module's provide method. Instances are made through create. Each
 * get call asks the providers again and calls the module method anew.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.TMoOAuthScreen;

public final class TMoOAuthPresenter$TMoOAuthPresenterModule_ProvideTMoOAuthPresenterFactory implements Factory<TMoOAuthPresenter> {
    private final TMoOAuthPresenter.TMoOAuthPresenterModule module;
    private final Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<DrawerPresenter> drawerPresenterProvider;
    private final Provider<TMoOAuthScreen> screenProvider;

    /**
     * The null checks here are Java assertions, so they run only when assertions are enabled.
     * Otherwise a null provider fails later, inside get.
     */
    public TMoOAuthPresenter$TMoOAuthPresenterModule_ProvideTMoOAuthPresenterFactory(TMoOAuthPresenter.TMoOAuthPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<TMoOAuthScreen> screenProvider) {
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert drawerPresenterProvider != null;
        this.drawerPresenterProvider = drawerPresenterProvider;
        assert screenProvider != null;
        this.screenProvider = screenProvider;
    }

    @Override
    public TMoOAuthPresenter get() {
        // The argument order must match provideTMoOAuthPresenter: action bar, session manager,
        // drawer, then screen.
        TMoOAuthPresenter provided = module.provideTMoOAuthPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
        // A null from the module is rejected because the provide method is not marked nullable.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that behaves like the constructor and takes the same argument order.
     */
    public static Factory<TMoOAuthPresenter> create(TMoOAuthPresenter.TMoOAuthPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<TMoOAuthScreen> screenProvider) {
        return new TMoOAuthPresenter$TMoOAuthPresenterModule_ProvideTMoOAuthPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider, screenProvider);
    }
}
