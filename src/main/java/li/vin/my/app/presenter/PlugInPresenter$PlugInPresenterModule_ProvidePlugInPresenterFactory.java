/*
 * Dagger factory for PlugInPresenter. It keeps the module and one provider per dependency,
 * including the current PlugInScreen. On each get() it reads every provider and calls the module's
 * provide method, producing a new presenter each time. A null from the module becomes a
 * NullPointerException.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.PlugInScreen;

public final class PlugInPresenter$PlugInPresenterModule_ProvidePlugInPresenterFactory implements Factory<PlugInPresenter> {
  private final PlugInPresenter$PlugInPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  /**
   * Supplies the PlugInScreen, whose deviceId the presenter passes on when moving to the
   * connection check.
   */
  private final Provider<PlugInScreen> screenProvider;

  public PlugInPresenter$PlugInPresenterModule_ProvidePlugInPresenterFactory(
      PlugInPresenter$PlugInPresenterModule module, 
      Provider<SessionManager> sessionManagerProvider, 
      Provider<ActionBarPresenter> actionBarPresenterProvider, 
      Provider<DrawerPresenter> drawerPresenterProvider, 
      Provider<PlugInScreen> screenProvider) {  
    // The asserts only reject null arguments when assertions are enabled at runtime; otherwise
    // nulls are stored without complaint.
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
  }

  @Override 
  public PlugInPresenter get() {
    // Providers are read in the module method's order: session manager, action bar, drawer,
    // screen.
    PlugInPresenter provided = module.providePlugInPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation point with the constructor's argument order, returning the factory typed as
   * Factory<PlugInPresenter>.
   */
  public static Factory<PlugInPresenter> create(PlugInPresenter$PlugInPresenterModule module, 
      Provider<SessionManager> sessionManagerProvider, 
      Provider<ActionBarPresenter> actionBarPresenterProvider, 
      Provider<DrawerPresenter> drawerPresenterProvider, 
      Provider<PlugInScreen> screenProvider) {  
    return new PlugInPresenter$PlugInPresenterModule_ProvidePlugInPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, screenProvider);
  }
}
