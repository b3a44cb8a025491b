/*
 * Supplies ECallPresenter instances to Dagger. It holds the module and three providers. Each get()
 * pulls a SessionManager, an ActionBarPresenter and a DrawerPresenter from the providers and hands
 * them to the module's provideECallPresenter. A null result is thrown as a NullPointerException
 * rather than returned. create is a static shortcut to the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class ECallPresenter$ECallPresenterModule_ProvideECallPresenterFactory implements Factory<ECallPresenter> {
  private final ECallPresenter.ECallPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public ECallPresenter$ECallPresenterModule_ProvideECallPresenterFactory(
      ECallPresenter.ECallPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored silently and fails later inside get().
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
  public ECallPresenter get() {  
    // Every call asks each provider again, so whether the dependencies are shared across calls
    // depends on how those providers are scoped.
    ECallPresenter provided = module.provideECallPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ECallPresenter> create(
      ECallPresenter.ECallPresenterModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    return new ECallPresenter$ECallPresenterModule_ProvideECallPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider);
  }
}
