/*
 * Supplies CheckConnectPresenter instances for the dependency graph. Each get call resolves the
 * session manager, action-bar presenter, drawer presenter and screen from their providers, in that
 * order, and passes them to the module's provide method, throwing NullPointerException if the
 * module returns null. The providers are only read inside get, so dependencies are resolved per
 * request rather than at construction.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CheckConnectScreen;

public final class CheckConnectPresenter$CheckConnectPresenterModule_ProvideCheckConnectPresenterFactory implements Factory<CheckConnectPresenter> {
  private final CheckConnectPresenter.CheckConnectPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<CheckConnectScreen> screenProvider;

  public CheckConnectPresenter$CheckConnectPresenterModule_ProvideCheckConnectPresenterFactory(CheckConnectPresenter.CheckConnectPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<CheckConnectScreen> screenProvider) {
    // These null checks take effect only when the JVM runs with assertions enabled.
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
  public CheckConnectPresenter get() {
    // Argument order must match the module's parameter list: session manager, action bar, drawer,
    // then screen.
    CheckConnectPresenter result = module.provideCheckConnectPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<CheckConnectPresenter> create(CheckConnectPresenter.CheckConnectPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<CheckConnectScreen> screenProvider) {
    // create adds nothing beyond the constructor; it lets callers obtain the factory through its
    // Factory interface.
    return new CheckConnectPresenter$CheckConnectPresenterModule_ProvideCheckConnectPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, screenProvider);
  }
}
