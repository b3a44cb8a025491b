/*
 * Fills a SupportView's injectable fields for Dagger. The supertype injector for
 * ScrollViewScreenView runs first, then presenter is taken from its provider. The view's onCreate
 * calls this through the screen component.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SupportPresenter;

public final class SupportView_MembersInjector implements MembersInjector<SupportView> {
  private final MembersInjector<ScrollViewScreenView<SupportView, SupportPresenter>> supertypeInjector;
  private final Provider<SupportPresenter> presenterProvider;

  public SupportView_MembersInjector(
      MembersInjector<ScrollViewScreenView<SupportView, SupportPresenter>> supertypeInjector,
      Provider<SupportPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SupportView instance) {
    // A null instance is rejected before either injector step, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before presenter, so the subclass assignment is the last write.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SupportView> create(
      MembersInjector<ScrollViewScreenView<SupportView, SupportPresenter>> supertypeInjector,
      Provider<SupportPresenter> presenterProvider) {
    return new SupportView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
