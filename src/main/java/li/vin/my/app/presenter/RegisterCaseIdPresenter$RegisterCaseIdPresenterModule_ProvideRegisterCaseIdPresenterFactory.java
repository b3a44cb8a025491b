/*
 * Adapts the module's provider method to the Factory interface. It holds the module and one
 * Provider for each dependency, and every get() call pulls current values from those providers and
 * hands them to the module. It keeps no instance itself, so each get() yields a new presenter
 * built by the module.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

/**
 * A {@link Factory} generated from RegisterCaseIdPresenter.RegisterCaseIdPresenterModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterCaseIdPresenter$RegisterCaseIdPresenterModule_ProvideRegisterCaseIdPresenterFactory
    implements Factory<RegisterCaseIdPresenter> {
  private final RegisterCaseIdPresenter$RegisterCaseIdPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public RegisterCaseIdPresenter$RegisterCaseIdPresenterModule_ProvideRegisterCaseIdPresenterFactory(
      RegisterCaseIdPresenter$RegisterCaseIdPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {
    // These asserts only run when assertions are enabled in the JVM; otherwise null arguments are
    // stored as given.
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
  public RegisterCaseIdPresenter get() {
    // Dependencies are resolved in parameter order on every call, so a provider that throws stops
    // construction before the module method runs.
    RegisterCaseIdPresenter provided = module.provideRegisterCaseIdPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get());
    // The module method is not marked nullable, so a null result is rejected here instead of
    // reaching the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  // Static entry point that builds the factory with the same arguments and checks as the
  // constructor.
  public static Factory<RegisterCaseIdPresenter> create(
      RegisterCaseIdPresenter$RegisterCaseIdPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {
    return new RegisterCaseIdPresenter$RegisterCaseIdPresenterModule_ProvideRegisterCaseIdPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider);
  }
}
