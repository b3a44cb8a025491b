/*
 * Generated Dagger factory that turns the module's provider method into a Factory. create stores
 * the module and three dependency providers. Each get() pulls one value from every provider in the
 * order session manager, action bar, drawer, and passes them to the module. The factory keeps no
 * result of its own, so each get() returns the new presenter the module builds.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

/**
 * Dagger factory that builds the presenter through SetupCompletePresenterModule, fetching each
 * dependency from its provider on every get().
 */
public final class SetupCompletePresenter$SetupCompletePresenterModule_ProvideSetupCompletePresenterFactory implements Factory<SetupCompletePresenter> {
  private final SetupCompletePresenter$SetupCompletePresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public SetupCompletePresenter$SetupCompletePresenterModule_ProvideSetupCompletePresenterFactory(SetupCompletePresenter$SetupCompletePresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null argument is first noticed when get() dereferences it.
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
  public SetupCompletePresenter get() {
    SetupCompletePresenter result = module.provideSetupCompletePresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get());
    // The module method is not @Nullable, so a null result becomes an immediate
    // NullPointerException instead of reaching the injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point that does no more than the constructor, returned typed as Factory.
   */
  public static Factory<SetupCompletePresenter> create(SetupCompletePresenter$SetupCompletePresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    return new SetupCompletePresenter$SetupCompletePresenterModule_ProvideSetupCompletePresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider);
  }
}
