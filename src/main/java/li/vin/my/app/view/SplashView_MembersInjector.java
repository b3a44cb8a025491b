/*
 * Fills a SplashView's injectable fields for Dagger. injectMembers first lets the supertype
 * injector fill what SplashScreenView declares, then sets presenter from its provider. The
 * instance keeps only these two collaborators, so one injector can serve many views.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.SplashScreenView;
import li.vin.my.app.presenter.AppSplashPresenter;

public final class SplashView_MembersInjector implements MembersInjector<SplashView> {
  private final MembersInjector<SplashScreenView> supertypeInjector;
  private final Provider<AppSplashPresenter> presenterProvider;

  public SplashView_MembersInjector(
      MembersInjector<SplashScreenView> supertypeInjector,
      Provider<AppSplashPresenter> presenterProvider) {
    // The asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and fails later, at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SplashView> create(
      MembersInjector<SplashScreenView> supertypeInjector,
      Provider<AppSplashPresenter> presenterProvider) {
    return new SplashView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
