/*
 * Dagger factory that builds a ServicePlansPresenter on each get() call. It pulls a value from
 * each of its four providers and passes them to the module's provide method. The module and
 * providers are fixed at construction, and create() is the static way to build the factory. A null
 * result from the module becomes a NullPointerException instead of being handed to the caller.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.adapter.ServicePlansPagerAdapter;
import li.vin.my.app.net.SessionManager;

public final class ServicePlansPresenter$ServicePlansPresenterModule_ProvideServicePlansPresenterFactory implements Factory<ServicePlansPresenter> {
  private final ServicePlansPresenter$ServicePlansPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<ServicePlansPagerAdapter> pagerAdapterProvider;

  public ServicePlansPresenter$ServicePlansPresenterModule_ProvideServicePlansPresenterFactory(ServicePlansPresenter$ServicePlansPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<ServicePlansPagerAdapter> pagerAdapterProvider) {  
    // These checks run only when assertions are enabled; otherwise null arguments are stored as
    // given and fail later in get().
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  @Override public ServicePlansPresenter get() {  
    ServicePlansPresenter provided = module.provideServicePlansPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), pagerAdapterProvider.get());
    // Enforces the non-null contract of the provide method; with the module shown it never fires,
    // because that method always returns a new presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<ServicePlansPresenter> create(ServicePlansPresenter$ServicePlansPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<ServicePlansPagerAdapter> pagerAdapterProvider) {  
    return new ServicePlansPresenter$ServicePlansPresenterModule_ProvideServicePlansPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, pagerAdapterProvider);
  }
}
