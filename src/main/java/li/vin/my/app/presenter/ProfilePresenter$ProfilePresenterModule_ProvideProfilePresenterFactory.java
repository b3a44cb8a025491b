/*
 * Dagger factory that builds a profile presenter on demand. create wraps the constructor, which
 * stores the module and four providers. Each get pulls a value from every provider and passes them
 * to the module's provideProfilePresenter. A null result from the module becomes a
 * NullPointerException, so callers never receive null. get does no caching itself: each call
 * builds a new presenter.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.adapter.ProfilePagerAdapter;
import li.vin.my.app.net.SessionManager;

public final class ProfilePresenter$ProfilePresenterModule_ProvideProfilePresenterFactory
        implements Factory<ProfilePresenter> {
    private final ProfilePresenter$ProfilePresenterModule module;
    private final javax.inject.Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final javax.inject.Provider<DrawerPresenter> drawerPresenterProvider;
    private final javax.inject.Provider<ProfilePagerAdapter> pagerAdapterProvider;
    private final javax.inject.Provider<SessionManager> sessionManagerProvider;

    public ProfilePresenter$ProfilePresenterModule_ProvideProfilePresenterFactory(
            ProfilePresenter$ProfilePresenterModule module,
            javax.inject.Provider<ActionBarPresenter> actionBarPresenterProvider,
            javax.inject.Provider<DrawerPresenter> drawerPresenterProvider,
            javax.inject.Provider<ProfilePagerAdapter> pagerAdapterProvider,
            javax.inject.Provider<SessionManager> sessionManagerProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them, null arguments
        // are stored as they are and fail later, when get calls them.
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert drawerPresenterProvider != null;
        this.drawerPresenterProvider = drawerPresenterProvider;
        assert pagerAdapterProvider != null;
        this.pagerAdapterProvider = pagerAdapterProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public ProfilePresenter get() {
        // Every provider is asked again on each call, so the presenter receives whatever instance
        // each provider returns at that moment.
        ProfilePresenter result =
                module.provideProfilePresenter(
                        actionBarPresenterProvider.get(),
                        drawerPresenterProvider.get(),
                        pagerAdapterProvider.get(),
                        sessionManagerProvider.get());
        // The provider method is not marked @Nullable, so a null here is treated as a broken
        // binding and reported at once instead of reaching the injection site.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static entry point that only calls the constructor and returns the result typed as the
     * Factory interface.
     */
    public static Factory<ProfilePresenter> create(
            ProfilePresenter$ProfilePresenterModule module,
            javax.inject.Provider<ActionBarPresenter> actionBarPresenterProvider,
            javax.inject.Provider<DrawerPresenter> drawerPresenterProvider,
            javax.inject.Provider<ProfilePagerAdapter> pagerAdapterProvider,
            javax.inject.Provider<SessionManager> sessionManagerProvider) {
        return new ProfilePresenter$ProfilePresenterModule_ProvideProfilePresenterFactory(
                module,
                actionBarPresenterProvider,
                drawerPresenterProvider,
                pagerAdapterProvider,
                sessionManagerProvider);
    }
}
