/*
 * Dagger Factory that produces a CreatePinPresenter by pulling the session manager, action bar
 * presenter, drawer presenter and screen from their Providers and passing them to the module's
 * provider method. The module and the four providers are fixed at construction, and create() is a
 * static shortcut to the constructor. Each get() call asks every provider again and calls the
 * module method anew.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CreatePinScreen;

/**
 * Supplies our presenter.
 */
public final class CreatePinPresenter$CreatePinPresenterModule_ProvideCreatePinPresenterFactory implements Factory<CreatePinPresenter>  {
  private final CreatePinPresenter$CreatePinPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<CreatePinScreen> screenProvider;

  public CreatePinPresenter$CreatePinPresenterModule_ProvideCreatePinPresenterFactory(
      CreatePinPresenter$CreatePinPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<CreatePinScreen> screenProvider) {  
    // These asserts only run with assertions enabled; otherwise a null argument is kept and fails
    // later inside get().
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
  public CreatePinPresenter get() {  
    // Provider order must match the module method: session manager, action bar, drawer, then
    // screen.
    CreatePinPresenter provided =
        module.provideCreatePinPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    // Enforces that the non-@Nullable module method never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreatePinPresenter> create(
      CreatePinPresenter$CreatePinPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<CreatePinScreen> screenProvider) {
    return new CreatePinPresenter$CreatePinPresenterModule_ProvideCreatePinPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, screenProvider);
  }
}
