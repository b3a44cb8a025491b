/*
 * Supplies SettingsPresenter instances to Dagger by reading one value from each of four providers
 * on every get() call and passing them to the module's provideSettingsPresenter method. The
 * constructor only stores the module and the providers, and create is a static shortcut to it.
 * get() turns a null result from the module into an exception.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.NetModule.EnvOverrider;
import li.vin.my.app.net.SessionManager;

public final class SettingsPresenter$SettingsPresenterModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final SettingsPresenter.SettingsPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<EnvOverrider> envOverriderProvider;

  public SettingsPresenter$SettingsPresenterModule_ProvideSettingsPresenterFactory(
      SettingsPresenter.SettingsPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<EnvOverrider> envOverriderProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert envOverriderProvider != null;
    this.envOverriderProvider = envOverriderProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each provider is asked again on every call, so whether the four dependencies are shared
    // across calls depends on those providers' own scoping.
    SettingsPresenter result =
        module.provideSettingsPresenter(actionBarPresenterProvider.get(),
            sessionManagerProvider.get(), drawerPresenterProvider.get(), envOverriderProvider.get());
    // The provideSettingsPresenter method accepts a @Nullable EnvOverrider but its return value is
    // not nullable, so a null result stops here instead of reaching an injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Builds a factory that behaves the same as calling the constructor directly.
   */
  public static Factory<SettingsPresenter> create(SettingsPresenter.SettingsPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<EnvOverrider> envOverriderProvider) {
    return new SettingsPresenter$SettingsPresenterModule_ProvideSettingsPresenterFactory(module,
        actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider,
        envOverriderProvider);
  }
}
