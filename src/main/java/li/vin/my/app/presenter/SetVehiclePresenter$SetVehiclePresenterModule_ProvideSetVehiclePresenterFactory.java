/*
 * Produces SetVehiclePresenter instances by calling SetVehiclePresenterModule with values freshly
 * pulled from four providers. The constructor only stores its arguments, and every get() call
 * resolves each provider and invokes the module method again, without caching the result.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.SetVehicleScreen;

public final class SetVehiclePresenter$SetVehiclePresenterModule_ProvideSetVehiclePresenterFactory implements Factory<SetVehiclePresenter> {
  private final SetVehiclePresenter.SetVehiclePresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<SetVehicleScreen> screenProvider;

  public SetVehiclePresenter$SetVehiclePresenterModule_ProvideSetVehiclePresenterFactory(
      SetVehiclePresenter.SetVehiclePresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<SetVehicleScreen> screenProvider) {
    // These asserts run only when assertions are enabled in the JVM. Without them, a null argument
    // is kept, and get() fails later with a NullPointerException when it dereferences it.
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
  public SetVehiclePresenter get() {
    // The providers are read in argument order: session manager, action bar presenter, drawer
    // presenter, screen. Each one is read once per get() call.
    SetVehiclePresenter result =
        module.provideSetVehiclePresenter(
            sessionManagerProvider.get(),
            actionBarPresenterProvider.get(),
            drawerPresenterProvider.get(),
            screenProvider.get());
    // The module method is not declared nullable, so a null result is rejected here with a
    // NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same result as calling the constructor directly, exposed through the Factory type.
   */
  public static Factory<SetVehiclePresenter> create(
      SetVehiclePresenter.SetVehiclePresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<SetVehicleScreen> screenProvider) {
    return new SetVehiclePresenter$SetVehiclePresenterModule_ProvideSetVehiclePresenterFactory(
        module,
        sessionManagerProvider,
        actionBarPresenterProvider,
        drawerPresenterProvider,
        screenProvider);
  }
}
