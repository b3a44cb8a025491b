/*
 * Adapts the module's presenter method to Dagger's Factory interface. It holds the module and one
 * Provider per argument, and each get() call pulls fresh values from those providers and passes
 * them to the module. create() only forwards its arguments to the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class VinliAppsPresenter$VinliAppsPresenterModule_ProvideVinliAppsPresenterFactory
    implements Factory<VinliAppsPresenter> {
  private final VinliAppsPresenter$VinliAppsPresenterModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActionBarPresenter> actionBarPresenterProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<String> vinliAppIdProvider;

  public VinliAppsPresenter$VinliAppsPresenterModule_ProvideVinliAppsPresenterFactory(
      VinliAppsPresenter$VinliAppsPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider, Provider<String> vinliAppIdProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert vinliAppIdProvider != null;
    this.vinliAppIdProvider = vinliAppIdProvider;
  }

  @Override
  public VinliAppsPresenter get() {
    // Each get() calls every provider and the module again, and this factory keeps no instance
    // between calls, so any reuse has to come from the providers or the scope.
    VinliAppsPresenter result =
        module.provideVinliAppsPresenter(
            sessionManagerProvider.get(),
            actionBarPresenterProvider.get(),
            drawerPresenterProvider.get(),
            vinliAppIdProvider.get());
    // The module method is not marked nullable, so a null presenter fails here with a named error
    // instead of reaching the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point that returns the factory typed only as Factory<VinliAppsPresenter>.
   */
  public static Factory<VinliAppsPresenter> create(
      VinliAppsPresenter$VinliAppsPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider, Provider<String> vinliAppIdProvider) {
    return new VinliAppsPresenter$VinliAppsPresenterModule_ProvideVinliAppsPresenterFactory(
        module,
        sessionManagerProvider,
        actionBarPresenterProvider,
        drawerPresenterProvider,
        vinliAppIdProvider);
  }
}
