/*
 * Builds a new AppPresenter on every get() by taking one value from each of the three providers
 * and passing them to the module's provideAppPresenter. The factory keeps no instance of its own,
 * so each call asks the module again.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.net.SessionManager;

/**
 * Dagger factory that builds an AppPresenter through the module on each get().
 */
public final class AppPresenter$AppPresenterModule_ProvideAppPresenterFactory implements Factory<AppPresenter> {
  private final AppPresenter$AppPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<CatalogApp> catalogAppProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * These asserts only run when the JVM has assertions enabled; otherwise a null module or
   * provider is stored as is and fails later, inside get().
   */
  public AppPresenter$AppPresenterModule_ProvideAppPresenterFactory(AppPresenter$AppPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<CatalogApp> catalogAppProvider, Provider<SessionManager> sessionManagerProvider) {
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert catalogAppProvider != null;
    this.catalogAppProvider = catalogAppProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AppPresenter get() {
    // The providers are read in the module method's parameter order: action bar presenter, catalog
    // app, then session manager.
    AppPresenter provided = module.provideAppPresenter(actionBarPresenterProvider.get(), catalogAppProvider.get(), sessionManagerProvider.get());
    // A null from the module is turned into an immediate NullPointerException, because the
    // provider method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * A static shorthand for the constructor with the same arguments and the same null assertions.
   */
  public static Factory<AppPresenter> create(AppPresenter$AppPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<CatalogApp> catalogAppProvider, Provider<SessionManager> sessionManagerProvider) {
    return new AppPresenter$AppPresenterModule_ProvideAppPresenterFactory(module, actionBarPresenterProvider, catalogAppProvider, sessionManagerProvider);
  }
}
