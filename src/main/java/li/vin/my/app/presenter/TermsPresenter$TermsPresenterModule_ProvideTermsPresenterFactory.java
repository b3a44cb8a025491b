/*
 * Builds TermsPresenter objects for Dagger. The constructor stores the module and four providers.
 * Each get() asks every provider for a fresh SessionManager, ActionBarPresenter, DrawerPresenter
 * and TermsScreen, and passes them to the module's provideTermsPresenter. create is a static
 * shortcut for the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.TermsScreen;

public final class TermsPresenter$TermsPresenterModule_ProvideTermsPresenterFactory implements Factory<TermsPresenter> {
  private final TermsPresenter.TermsPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<TermsScreen> screenProvider;

  public TermsPresenter$TermsPresenterModule_ProvideTermsPresenterFactory(
      TermsPresenter.TermsPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<TermsScreen> screenProvider) {  
    // These null checks run only when Java assertions are enabled, so otherwise a null argument is
    // stored without complaint and fails later in get().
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
  public TermsPresenter get() {  
    // The arguments follow the order of provideTermsPresenter's parameters, and every call pulls
    // new values from all four providers.
    TermsPresenter result = module.provideTermsPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    // A null from the module is turned into an immediate NullPointerException, so callers never
    // receive null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TermsPresenter> create(
      TermsPresenter.TermsPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<TermsScreen> screenProvider) {  
    return new TermsPresenter$TermsPresenterModule_ProvideTermsPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, screenProvider);
  }
}
