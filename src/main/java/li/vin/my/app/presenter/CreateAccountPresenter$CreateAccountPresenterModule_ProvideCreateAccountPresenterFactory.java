/*
 * Dagger Factory that produces a CreateAccountPresenter by pulling each dependency from its
 * Provider and passing them to the module's provider method. The module and the three providers
 * are fixed at construction, and create() is a static shortcut to the constructor. Each get() call
 * asks every provider again and calls the module method anew, so any reuse of instances depends on
 * the providers and scope wiring rather than on this class.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

/**
 * Supplies our presenter.
 */
public final class CreateAccountPresenter$CreateAccountPresenterModule_ProvideCreateAccountPresenterFactory implements Factory<CreateAccountPresenter>  {
  private final CreateAccountPresenter$CreateAccountPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public CreateAccountPresenter$CreateAccountPresenterModule_ProvideCreateAccountPresenterFactory(
      CreateAccountPresenter$CreateAccountPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails later inside get().
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
  }

  @Override 
  public CreateAccountPresenter get() {  
    // Provider order must match the module method's parameters: action bar, session manager, then
    // drawer.
    CreateAccountPresenter provided =
        module.provideCreateAccountPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get());
    // Enforces that the module method, not being @Nullable, never hands back null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateAccountPresenter> create(
      CreateAccountPresenter$CreateAccountPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {
    return new CreateAccountPresenter$CreateAccountPresenterModule_ProvideCreateAccountPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider);
  }
}
