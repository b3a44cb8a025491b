/*
 * Dagger factory that builds an AppSplashPresenter through
 * AppSplashPresenterModule.provideSplashPresenter. It resolves the adapter and session manager
 * from their providers on each call.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.adapter.SplashPagerAdapter;
import li.vin.my.app.net.SessionManager;

public final class AppSplashPresenter$AppSplashPresenterModule_ProvideSplashPresenterFactory implements Factory<AppSplashPresenter> {
  private final AppSplashPresenter.AppSplashPresenterModule module;
  private final Provider<SplashPagerAdapter> pagerAdapterProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null argument is stored
   * and fails later, on the first get().
   */
  public AppSplashPresenter$AppSplashPresenterModule_ProvideSplashPresenterFactory(AppSplashPresenter.AppSplashPresenterModule module, Provider<SplashPagerAdapter> pagerAdapterProvider, Provider<SessionManager> sessionManagerProvider) {  
    assert module != null;
    this.module = module;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each call resolves both providers and asks the module for a fresh presenter; there is no
   * caching here. A null result becomes a NullPointerException instead of being returned.
   */
  @Override
  public AppSplashPresenter get() {  
    AppSplashPresenter result = module.provideSplashPresenter(pagerAdapterProvider.get(), sessionManagerProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static Factory<AppSplashPresenter> create(AppSplashPresenter.AppSplashPresenterModule module, Provider<SplashPagerAdapter> pagerAdapterProvider, Provider<SessionManager> sessionManagerProvider) {  
    return new AppSplashPresenter$AppSplashPresenterModule_ProvideSplashPresenterFactory(module, pagerAdapterProvider, sessionManagerProvider);
  }
}
