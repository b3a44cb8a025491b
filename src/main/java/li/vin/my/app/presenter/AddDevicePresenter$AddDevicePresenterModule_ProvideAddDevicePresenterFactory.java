/*
 * Supplies AddDevicePresenter instances to the dependency graph by handing a freshly fetched
 * ActionBarPresenter and SessionManager to AddDevicePresenterModule.provideAddDevicePresenter. The
 * static create method only wraps the constructor. The constructor's null checks are plain
 * asserts, so they run only when assertions are enabled.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.net.SessionManager;

public final class AddDevicePresenter$AddDevicePresenterModule_ProvideAddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  private final AddDevicePresenter.AddDevicePresenterModule module;

  private final Provider<ActionBarPresenter> actionBarPresenterProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AddDevicePresenter$AddDevicePresenterModule_ProvideAddDevicePresenterFactory(
      AddDevicePresenter.AddDevicePresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider) {
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AddDevicePresenter get() {
    // Both providers are queried on every get call, so any sharing or scoping of the two
    // dependencies is decided by those providers, not here.
    AddDevicePresenter result =
        module.provideAddDevicePresenter(
            actionBarPresenterProvider.get(), sessionManagerProvider.get());
    // A null from the module method is turned into an immediate NullPointerException, so callers
    // never receive a null presenter.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AddDevicePresenter> create(
      AddDevicePresenter.AddDevicePresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AddDevicePresenter$AddDevicePresenterModule_ProvideAddDevicePresenterFactory(
        module, actionBarPresenterProvider, sessionManagerProvider);
  }
}
