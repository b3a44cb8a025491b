/*
 * Fills the injectable fields of a ReplaceDeviceView. The superclass injector handles the
 * ScrollViewScreenView members first, then presenter is taken from the provider. create does the
 * same as the constructor. Null collaborators are caught only by assert, so they go unnoticed when
 * assertions are off; a null instance throws NullPointerException.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ReplaceDevicePresenter;

public final class ReplaceDeviceView_MembersInjector
    implements MembersInjector<ReplaceDeviceView> {
  private final MembersInjector<ScrollViewScreenView<ReplaceDeviceView, ReplaceDevicePresenter>>
      supertypeInjector;
  private final Provider<ReplaceDevicePresenter> presenterProvider;

  public ReplaceDeviceView_MembersInjector(
      MembersInjector<ScrollViewScreenView<ReplaceDeviceView, ReplaceDevicePresenter>>
          supertypeInjector,
      Provider<ReplaceDevicePresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReplaceDeviceView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class members are injected before the subclass field. Each injection calls get
    // again, and the provider's scoping decides whether views share one presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ReplaceDeviceView> create(
      MembersInjector<ScrollViewScreenView<ReplaceDeviceView, ReplaceDevicePresenter>>
          supertypeInjector,
      Provider<ReplaceDevicePresenter> presenterProvider) {
    return new ReplaceDeviceView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
