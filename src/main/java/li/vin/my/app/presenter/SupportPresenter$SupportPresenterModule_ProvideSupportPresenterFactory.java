/*
 * Generated factory over the support module: create stores the module and three providers, and
 * get() reads one value from each and hands them to the module method. The order is action bar,
 * session manager, drawer. Nothing is cached, so every get() returns whatever new presenter the
 * module builds.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

/**
 * Dagger factory that builds a SupportPresenter through the module on each get().
 */
public final class SupportPresenter$SupportPresenterModule_ProvideSupportPresenterFactory implements Factory<SupportPresenter> {
  private final SupportPresenter$SupportPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public SupportPresenter$SupportPresenterModule_ProvideSupportPresenterFactory(SupportPresenter$SupportPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    // These are assert statements, active only with assertions enabled, so in a normal run a null
    // provider is first noticed when get() calls it.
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
  public SupportPresenter get() {
    SupportPresenter provided = module.provideSupportPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get());
    // Guards the non-@Nullable contract of the provider method: a null presenter fails here with a
    // NullPointerException rather than further on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<SupportPresenter> create(SupportPresenter$SupportPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    return new SupportPresenter$SupportPresenterModule_ProvideSupportPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider);
  }
}
