/*
 * Builds SetOdometerPresenter instances by asking a SetOdometerPresenterModule for one and passing
 * it the current value of four providers. The constructor only stores the module and the
 * providers, and get() is the only place they are read, so nothing is resolved until get() is
 * first called. Each get() calls the module method again, and this class keeps no cached instance.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.SetOdometerScreen;

public final class SetOdometerPresenter$SetOdometerPresenterModule_ProvideSetOdometerPresenterFactory implements Factory<SetOdometerPresenter> {
  private final SetOdometerPresenter.SetOdometerPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<SetOdometerScreen> screenProvider;

  public SetOdometerPresenter$SetOdometerPresenterModule_ProvideSetOdometerPresenterFactory(
      SetOdometerPresenter.SetOdometerPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<SetOdometerScreen> screenProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is, and the NullPointerException comes later, when get() dereferences it.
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
  public SetOdometerPresenter get() {
    // Each provider's get() runs once per call, in the order session manager, action bar
    // presenter, drawer presenter, screen. The results go straight to the module method.
    SetOdometerPresenter result =
        module.provideSetOdometerPresenter(
            sessionManagerProvider.get(),
            actionBarPresenterProvider.get(),
            drawerPresenterProvider.get(),
            screenProvider.get());
    // The module method is not marked nullable, so a null result becomes an immediate
    // NullPointerException here instead of being returned to the caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Behaves the same as the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<SetOdometerPresenter> create(
      SetOdometerPresenter.SetOdometerPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<SetOdometerScreen> screenProvider) {
    return new SetOdometerPresenter$SetOdometerPresenterModule_ProvideSetOdometerPresenterFactory(
        module,
        sessionManagerProvider,
        actionBarPresenterProvider,
        drawerPresenterProvider,
        screenProvider);
  }
}
