/*
 * Builds RSAShopPresenter instances for injection. On each get() it fetches an action bar
 * presenter, a drawer presenter and a Venue from their providers and hands them to the module's
 * provide method. Calling create() or the constructor only stores references.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.Venue;

public final class RSAShopPresenter$RSAShopPresenterModule_ProvideRSAShopPresenterFactory
        implements Factory<RSAShopPresenter> {
    private final RSAShopPresenter.RSAShopPresenterModule module;

    private final Provider<ActionBarPresenter> actionBarPresenterProvider;

    private final Provider<DrawerPresenter> drawerPresenterProvider;

    private final Provider<Venue> venueProvider;

    public RSAShopPresenter$RSAShopPresenterModule_ProvideRSAShopPresenterFactory(
            RSAShopPresenter.RSAShopPresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<DrawerPresenter> drawerPresenterProvider,
            Provider<Venue> venueProvider) {
        // These null checks run only with assertions enabled; without them a null provider fails
        // at the first get().
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert drawerPresenterProvider != null;
        this.drawerPresenterProvider = drawerPresenterProvider;
        assert venueProvider != null;
        this.venueProvider = venueProvider;
    }

    @Override
    public RSAShopPresenter get() {
        // No instance is kept between calls, so each get() fetches a fresh set of dependencies and
        // builds a new presenter.
        RSAShopPresenter result =
                module.provideRSAShopPresenter(
                        actionBarPresenterProvider.get(), drawerPresenterProvider.get(), venueProvider.get());
        // A null result from the module is rejected with a NullPointerException instead of being
        // returned.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<RSAShopPresenter> create(
            RSAShopPresenter.RSAShopPresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<DrawerPresenter> drawerPresenterProvider,
            Provider<Venue> venueProvider) {
        return new RSAShopPresenter$RSAShopPresenterModule_ProvideRSAShopPresenterFactory(
                module, actionBarPresenterProvider, drawerPresenterProvider, venueProvider);
    }
}
