/*
 * Supplies a ReplaceDevicePresenter to Dagger by taking an ActionBarPresenter, SessionManager and
 * Device from their providers on each get call and handing them to the module's provide method. A
 * null result is turned into a NullPointerException, so this binding never yields null.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;

public final class ReplaceDevicePresenter$ReplaceDevicePresenterModule_ProvideReplaceDevicePresenterFactory implements Factory<ReplaceDevicePresenter> {
  private final ReplaceDevicePresenter.ReplaceDevicePresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Device> deviceProvider;

  public ReplaceDevicePresenter$ReplaceDevicePresenterModule_ProvideReplaceDevicePresenterFactory(
      ReplaceDevicePresenter.ReplaceDevicePresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Device> deviceProvider) {
    // These asserts only run when the JVM has assertions enabled; without that, a null argument is
    // stored unchecked.
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public ReplaceDevicePresenter get() {  
    // Every get asks each provider again, so whether the dependencies are shared is up to how
    // those providers are scoped.
    ReplaceDevicePresenter result =
        module.provideReplaceDevicePresenter(
            actionBarPresenterProvider.get(), sessionManagerProvider.get(), deviceProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as calling the constructor; it gives callers the Factory interface instead of the
   * concrete type.
   */
  public static Factory<ReplaceDevicePresenter> create(
      ReplaceDevicePresenter.ReplaceDevicePresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Device> deviceProvider) {
    return new ReplaceDevicePresenter$ReplaceDevicePresenterModule_ProvideReplaceDevicePresenterFactory(
        module, actionBarPresenterProvider, sessionManagerProvider, deviceProvider);
  }
}
