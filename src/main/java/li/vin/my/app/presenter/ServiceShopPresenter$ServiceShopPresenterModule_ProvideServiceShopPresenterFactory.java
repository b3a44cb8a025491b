/*
 * Builds ServiceShopPresenter instances for dependency injection by taking a SessionManager and an
 * ActionBarPresenter from their providers and passing them to the module's provide method. The
 * static create method only wraps the constructor, and each get call makes one module call.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.net.SessionManager;

public final class ServiceShopPresenter$ServiceShopPresenterModule_ProvideServiceShopPresenterFactory implements Factory<ServiceShopPresenter> {
  private final ServiceShopPresenter.ServiceShopPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise null arguments are stored
   * as given.
   */
  public ServiceShopPresenter$ServiceShopPresenterModule_ProvideServiceShopPresenterFactory(ServiceShopPresenter.ServiceShopPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
  }

  @Override
  public ServiceShopPresenter get() {  
    // Both providers are queried again on every get, so whatever lifetime they give their values
    // carries through; a null from the module becomes a NullPointerException instead of being
    // returned.
    ServiceShopPresenter result = module.provideServiceShopPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ServiceShopPresenter> create(ServiceShopPresenter.ServiceShopPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider) {  
    return new ServiceShopPresenter$ServiceShopPresenterModule_ProvideServiceShopPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider);
  }
}
