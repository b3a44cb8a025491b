/*
 * Dagger factory for the module's provide method. Each get() reads the current value of the three
 * providers, passes them in the module's parameter order and refuses a null result. It keeps no
 * instance itself, so every get() builds a new presenter, and the static create only wraps the
 * constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

/**
 * Factory that builds a ServiceSettingsPresenter through its module from the providers on each
 * get().
 */
public final class ServiceSettingsPresenter$ServiceSettingsPresenterModule_ProvideServiceSettingsPresenterFactory implements Factory<ServiceSettingsPresenter> {
  private final ServiceSettingsPresenter$ServiceSettingsPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public ServiceSettingsPresenter$ServiceSettingsPresenterModule_ProvideServiceSettingsPresenterFactory(ServiceSettingsPresenter$ServiceSettingsPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
  }

  @Override
  public ServiceSettingsPresenter get() {
    // Provider values are fetched on each call, not at construction, so get() passes whatever each
    // provider holds at that moment.
    ServiceSettingsPresenter provided = module.provideServiceSettingsPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get());
    // The provide method is not marked Nullable, so a null from it becomes an immediate
    // NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ServiceSettingsPresenter> create(ServiceSettingsPresenter$ServiceSettingsPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    return new ServiceSettingsPresenter$ServiceSettingsPresenterModule_ProvideServiceSettingsPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider);
  }
}
