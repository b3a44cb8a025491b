/*
 * Supplies DrawerPresenter instances to dependency injection: each get() call pulls a
 * SessionManager from the provider and passes it to the module's provideDrawerPresenter. The
 * static create method is the entry point that pairs a module with its provider.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class AppDrawerPresenter$AppDrawerPresenterModule_ProvideDrawerPresenterFactory implements Factory<DrawerPresenter> {
  private final AppDrawerPresenter.AppDrawerPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;

  public AppDrawerPresenter$AppDrawerPresenterModule_ProvideDrawerPresenterFactory(AppDrawerPresenter.AppDrawerPresenterModule module, Provider<SessionManager> sessionManagerProvider) {  
    // The asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public DrawerPresenter get() {  
    DrawerPresenter result = module.provideDrawerPresenter(sessionManagerProvider.get());
    // A null presenter from the module is rejected here rather than handed on to the code that
    // injects it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DrawerPresenter> create(AppDrawerPresenter.AppDrawerPresenterModule module, Provider<SessionManager> sessionManagerProvider) {  
    return new AppDrawerPresenter$AppDrawerPresenterModule_ProvideDrawerPresenterFactory(module, sessionManagerProvider);
  }
}
