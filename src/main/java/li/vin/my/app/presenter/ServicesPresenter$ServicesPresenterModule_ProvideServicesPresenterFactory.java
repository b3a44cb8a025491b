/*
 * Builds a ServicesPresenter for dependency injection by handing the SessionManager from its
 * provider to the module's provide method. The create method and constructor store both
 * collaborators, and each get call asks the provider again and delegates to the module.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.net.SessionManager;

public final class ServicesPresenter$ServicesPresenterModule_ProvideServicesPresenterFactory
    implements Factory<ServicesPresenter> {
  private final ServicesPresenter.ServicesPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;

  public ServicesPresenter$ServicesPresenterModule_ProvideServicesPresenterFactory(
      ServicesPresenter.ServicesPresenterModule module, Provider<SessionManager> sessionManagerProvider) {
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ServicesPresenter get() {
    ServicesPresenter result = module.provideServicesPresenter(sessionManagerProvider.get());
    // A module method not marked nullable must return an instance, so a null result is reported at
    // once rather than injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ServicesPresenter> create(
      ServicesPresenter.ServicesPresenterModule module, Provider<SessionManager> sessionManagerProvider) {
    return new ServicesPresenter$ServicesPresenterModule_ProvideServicesPresenterFactory(
        module, sessionManagerProvider);
  }
}
