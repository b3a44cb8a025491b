/*
 * Injects a VinliAppsView by first running the supertype injector for the inherited
 * ScrollViewScreenView members, then setting presenter from the provider, so base-class injection
 * always comes before the subclass field. create is a static factory that wraps the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.VinliAppsPresenter;

public final class VinliAppsView_MembersInjector implements MembersInjector<VinliAppsView> {
  private final MembersInjector<ScrollViewScreenView<VinliAppsView, VinliAppsPresenter>> supertypeInjector;
  private final Provider<VinliAppsPresenter> presenterProvider;

  public VinliAppsView_MembersInjector(
      MembersInjector<ScrollViewScreenView<VinliAppsView, VinliAppsPresenter>> supertypeInjector,
      Provider<VinliAppsPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument shows
    // up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VinliAppsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so each view gets whatever instance the provider
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VinliAppsView> create(
      MembersInjector<ScrollViewScreenView<VinliAppsView, VinliAppsPresenter>> supertypeInjector,
      Provider<VinliAppsPresenter> presenterProvider) {
    return new VinliAppsView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
