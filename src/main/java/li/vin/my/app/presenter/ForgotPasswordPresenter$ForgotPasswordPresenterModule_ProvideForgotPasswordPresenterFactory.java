/*
 * Builds ForgotPasswordPresenter instances for dagger on demand. It holds the module plus one
 * provider per constructor dependency, and each get() call pulls a value from every provider and
 * passes them to the module's provide method. A null result is turned into a NullPointerException
 * instead of being handed to the caller.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class ForgotPasswordPresenter$ForgotPasswordPresenterModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final ForgotPasswordPresenter$ForgotPasswordPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public ForgotPasswordPresenter$ForgotPasswordPresenterModule_ProvideForgotPasswordPresenterFactory(
      ForgotPasswordPresenter$ForgotPasswordPresenterModule module, 
      Provider<ActionBarPresenter> actionBarPresenterProvider, 
      Provider<SessionManager> sessionManagerProvider, 
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored and only fails later, inside get().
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
  public ForgotPasswordPresenter get() {
    // Each call asks the module for a new presenter, reading the providers in the module method's
    // parameter order: action bar, session manager, drawer.
    ForgotPasswordPresenter provided = module.provideForgotPasswordPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation point with the constructor's argument order, returning the factory typed as
   * Factory<ForgotPasswordPresenter>.
   */
  public static Factory<ForgotPasswordPresenter> create(ForgotPasswordPresenter$ForgotPasswordPresenterModule module, 
      Provider<ActionBarPresenter> actionBarPresenterProvider, 
      Provider<SessionManager> sessionManagerProvider, 
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    return new ForgotPasswordPresenter$ForgotPasswordPresenterModule_ProvideForgotPasswordPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider);
  }
}
