/*
 * Dagger members injector for TripsView that injects FrameLayoutScreenView's fields through the
 * supertype injector, then assigns a presenter from the provider on each injectMembers call.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.presenter.TripsPresenter;

public final class TripsView_MembersInjector implements MembersInjector<TripsView> {
  private final MembersInjector<FrameLayoutScreenView<TripsView, TripsPresenter>> supertypeInjector;
  private final Provider<TripsPresenter> presenterProvider;

  public TripsView_MembersInjector(
      MembersInjector<FrameLayoutScreenView<TripsView, TripsPresenter>> supertypeInjector,
      Provider<TripsPresenter> presenterProvider) {
    // Runs only when Java assertions are enabled; with them off, a null injector or provider is
    // stored and fails on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TripsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per call; whether that yields a fresh presenter or a shared one
    // depends on its binding.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that just wraps the constructor.
   */
  public static MembersInjector<TripsView> create(
      MembersInjector<FrameLayoutScreenView<TripsView, TripsPresenter>> supertypeInjector,
      Provider<TripsPresenter> presenterProvider) {
    return new TripsView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
