/*
 * Supplies MainPresenter instances through Dagger's Factory interface. The constructor stores the
 * module and five Providers, one for each argument of MainPresenterModule.provideMainPresenter.
 * Each get() call asks every Provider for a value and passes the values to that module method, so
 * the factory keeps no presenter of its own and returns whatever the module builds. create is a
 * static wrapper around the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.adapter.MainPagerAdapter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.MainScreen;

public final class MainPresenter$MainPresenterModule_ProvideMainPresenterFactory 
    implements Factory<MainPresenter> {
  private final MainPresenter.MainPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<MainPagerAdapter> pagerAdapterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<MainScreen> screenProvider;

  public MainPresenter$MainPresenterModule_ProvideMainPresenterFactory(MainPresenter.MainPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<MainPagerAdapter> pagerAdapterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<MainScreen> screenProvider) {  
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null argument
    // is stored as is and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
  }

  @Override 
  public MainPresenter get() {  
    // Every call queries all five Providers in the order of the module method's parameters, and
    // nothing is cached here.
    MainPresenter result =
        module.provideMainPresenter(actionBarPresenterProvider.get(), pagerAdapterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    // The module method is not marked @Nullable, so a null result becomes an immediate
    // NullPointerException instead of being injected.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MainPresenter> create(MainPresenter.MainPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<MainPagerAdapter> pagerAdapterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<MainScreen> screenProvider) {  
    return new MainPresenter$MainPresenterModule_ProvideMainPresenterFactory(module, actionBarPresenterProvider, pagerAdapterProvider, sessionManagerProvider, drawerPresenterProvider, screenProvider);
  }
}
