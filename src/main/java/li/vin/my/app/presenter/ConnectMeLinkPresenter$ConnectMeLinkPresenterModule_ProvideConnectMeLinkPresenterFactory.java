/*
 * Dagger factory that turns the module method into a Factory of the device-link presenter. It
 * keeps the module and one provider for each constructor argument. Each get() pulls a value from
 * all four providers, passes them to the module method and rejects a null result. The static
 * create method builds the factory from those same five objects.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ConnectMeLinkScreen;

public final class ConnectMeLinkPresenter$ConnectMeLinkPresenterModule_ProvideConnectMeLinkPresenterFactory
    implements Factory<ConnectMeLinkPresenter> {
  private final ConnectMeLinkPresenter$ConnectMeLinkPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<ConnectMeLinkScreen> screenProvider;

  public ConnectMeLinkPresenter$ConnectMeLinkPresenterModule_ProvideConnectMeLinkPresenterFactory(
      ConnectMeLinkPresenter$ConnectMeLinkPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<ConnectMeLinkScreen> screenProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null module or
    // provider is stored as it is and fails later inside get().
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
  public ConnectMeLinkPresenter get() {
    // Nothing is cached here: every call asks each provider again, and the module method
    // constructs a new presenter each time.
    ConnectMeLinkPresenter result =
        module.provideConnectMeLinkPresenter(
            sessionManagerProvider.get(),
            actionBarPresenterProvider.get(),
            drawerPresenterProvider.get(),
            screenProvider.get());
    // The module method is not marked nullable, so a null result becomes an immediate error
    // instead of being handed to the caller.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Equivalent to calling the constructor, but returned as the Factory interface.
   */
  public static Factory<ConnectMeLinkPresenter> create(
      ConnectMeLinkPresenter$ConnectMeLinkPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<ConnectMeLinkScreen> screenProvider) {
    return new ConnectMeLinkPresenter$ConnectMeLinkPresenterModule_ProvideConnectMeLinkPresenterFactory(
        module,
        sessionManagerProvider,
        actionBarPresenterProvider,
        drawerPresenterProvider,
        screenProvider);
  }
}
