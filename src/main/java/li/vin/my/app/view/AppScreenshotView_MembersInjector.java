/*
 * Injects an AppScreenshotView by first delegating to the FrameLayoutScreenView supertype
 * injector, then assigning presenter from presenterProvider. The static create factory only
 * forwards to the constructor. provider.get() runs on every injectMembers call, so the provider's
 * scope decides whether views share a presenter.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.presenter.AppScreenshotPresenter;

public final class AppScreenshotView_MembersInjector implements MembersInjector<AppScreenshotView> {
  private final MembersInjector<FrameLayoutScreenView<AppScreenshotView, AppScreenshotPresenter>>
      supertypeInjector;
  private final Provider<AppScreenshotPresenter> presenterProvider;

  public AppScreenshotView_MembersInjector(
      MembersInjector<FrameLayoutScreenView<AppScreenshotView, AppScreenshotPresenter>>
          supertypeInjector,
      Provider<AppScreenshotPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AppScreenshotView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before presenter is assigned, so the superclass members are
    // already in place when the subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AppScreenshotView> create(
      MembersInjector<FrameLayoutScreenView<AppScreenshotView, AppScreenshotPresenter>>
          supertypeInjector,
      Provider<AppScreenshotPresenter> presenterProvider) {
    return new AppScreenshotView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
