/*
 * Dagger factory that builds an RSAPresenter by taking a value from each of the three dependency
 * providers and passing them to the module's provideRSAPresenter. The constructor checks its
 * arguments only with assert statements, which run only when assertions are enabled. create is a
 * static shorthand for the constructor. get rejects a null result because the provides method is
 * not marked Nullable.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class RSAPresenter$RSAPresenterModule_ProvideRSAPresenterFactory implements Factory<RSAPresenter> {
  private final RSAPresenter$RSAPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public RSAPresenter$RSAPresenterModule_ProvideRSAPresenterFactory(
      RSAPresenter$RSAPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    // With assertions disabled, a null argument is stored anyway and only fails later, when get
    // dereferences it.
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
  public RSAPresenter get() {  
    // Each get asks all three providers again and calls the module method again; this factory
    // caches nothing itself.
    RSAPresenter result = module.provideRSAPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RSAPresenter> create(
      RSAPresenter$RSAPresenterModule module, 
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    return new RSAPresenter$RSAPresenterModule_ProvideRSAPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider);
  }
}
