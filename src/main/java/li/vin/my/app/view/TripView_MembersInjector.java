/*
 * Dagger members injector for TripView that runs the ScrollViewScreenView injector for inherited
 * fields and then sets the presenter from its provider.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.TripPresenter;

public final class TripView_MembersInjector implements MembersInjector<TripView> {
  private final MembersInjector<ScrollViewScreenView<TripView, TripPresenter>> supertypeInjector;
  private final Provider<TripPresenter> presenterProvider;

  public TripView_MembersInjector(
      MembersInjector<ScrollViewScreenView<TripView, TripPresenter>> supertypeInjector,
      Provider<TripPresenter> presenterProvider) {
    // Active only with Java assertions enabled; otherwise nulls are kept and surface as
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TripView instance) {
    // A null target is rejected explicitly, before the supertype injector or the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that simply calls the constructor.
   */
  public static MembersInjector<TripView> create(
      MembersInjector<ScrollViewScreenView<TripView, TripPresenter>> supertypeInjector,
      Provider<TripPresenter> presenterProvider) {
    return new TripView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
