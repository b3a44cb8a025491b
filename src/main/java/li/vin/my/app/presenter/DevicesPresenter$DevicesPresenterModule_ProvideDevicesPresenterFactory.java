/*
 * Supplies DevicesPresenter instances to the dependency graph by delegating to
 * DevicesPresenterModule. The three providers are held from construction, and each get() asks them
 * for fresh values and passes those to the module's provideDevicesPresenter. Whether the same
 * presenter comes back each time is up to the module and its scope, not to this factory.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class DevicesPresenter$DevicesPresenterModule_ProvideDevicesPresenterFactory implements Factory<DevicesPresenter> {
  private final DevicesPresenter.DevicesPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  
  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null argument is stored
   * and fails later, inside get().
   */
  public DevicesPresenter$DevicesPresenterModule_ProvideDevicesPresenterFactory(DevicesPresenter.DevicesPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider) {  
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
  public DevicesPresenter get() {  
    // A null from the module is turned into an immediate NullPointerException, so callers of get()
    // never receive null.
    DevicesPresenter result = module.provideDevicesPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point that builds the factory from a module and three providers; it keeps no
   * cache of its own.
   */
  public static Factory<DevicesPresenter> create(DevicesPresenter.DevicesPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider) {  
    return new DevicesPresenter$DevicesPresenterModule_ProvideDevicesPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider);
  }
}
