/*
 * Dagger factory wrapping the module method for the registration presenter. It holds the module
 * and one provider for each of the three constructor arguments. get() draws a value from every
 * provider, calls the module method and rejects a null result, while the static create method
 * builds the factory from the same four objects.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class CreateAccountConfPresenter$CreateAccountConfPresenterModule_ProvideCreateAccountConfPresenterFactory
    implements Factory<CreateAccountConfPresenter> {
  private final CreateAccountConfPresenter$CreateAccountConfPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public CreateAccountConfPresenter$CreateAccountConfPresenterModule_ProvideCreateAccountConfPresenterFactory(
      CreateAccountConfPresenter$CreateAccountConfPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored and only
    // surfaces when get() runs.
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
  public CreateAccountConfPresenter get() {
    // No instance is cached here, so each call yields a newly constructed presenter.
    CreateAccountConfPresenter result =
        module.provideCreateAccountConfPresenter(
            sessionManagerProvider.get(),
            actionBarPresenterProvider.get(),
            drawerPresenterProvider.get());
    // Enforces that the non-nullable module method never hands null to the caller.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point equivalent to the constructor, exposed as the Factory interface.
   */
  public static Factory<CreateAccountConfPresenter> create(
      CreateAccountConfPresenter$CreateAccountConfPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {
    return new CreateAccountConfPresenter$CreateAccountConfPresenterModule_ProvideCreateAccountConfPresenterFactory(
        module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider);
  }
}
