/*
 * Builds a FinConnectPresenter for dependency injection, taking a SessionManager,
 * ActionBarPresenter, DrawerPresenter and FinConnectScreen from their providers and passing them
 * to the module's provide method. Every get call reads all four providers again and calls the
 * module once; create gives the same result as the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.FinConnectScreen;

public final class FinConnectPresenter$FinConnectPresenterModule_ProvideFinConnectPresenterFactory implements Factory<FinConnectPresenter> {
  private final FinConnectPresenter.FinConnectPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<FinConnectScreen> screenProvider;

  public FinConnectPresenter$FinConnectPresenterModule_ProvideFinConnectPresenterFactory(FinConnectPresenter.FinConnectPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<FinConnectScreen> screenProvider) {  
    // These asserts check only when assertions are enabled; without them a null provider is stored
    // and fails later in get.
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
  public FinConnectPresenter get() {  
    // Arguments are read in the module method's parameter order: session manager, action bar,
    // drawer, then screen.
    FinConnectPresenter result = module.provideFinConnectPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    // A null result from the module becomes an immediate NullPointerException instead of reaching
    // the injection site.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<FinConnectPresenter> create(FinConnectPresenter.FinConnectPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<FinConnectScreen> screenProvider) {  
    // Returns a new factory each call, with no caching added.
    return new FinConnectPresenter$FinConnectPresenterModule_ProvideFinConnectPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, screenProvider);
  }
}
