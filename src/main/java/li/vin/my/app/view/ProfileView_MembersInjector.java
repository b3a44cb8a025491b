/*
 * Fills the injectable members of a ProfileView. The FrameLayoutScreenView injector runs first for
 * the inherited members, then the presenter field is set from the ProfilePresenter provider, which
 * is queried once per injectMembers call. create builds the same injector as the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.presenter.ProfilePresenter;

public final class ProfileView_MembersInjector implements MembersInjector<ProfileView> {
  private final MembersInjector<FrameLayoutScreenView<ProfileView, ProfilePresenter>>
      supertypeInjector;
  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileView_MembersInjector(
      MembersInjector<FrameLayoutScreenView<ProfileView, ProfilePresenter>> supertypeInjector,
      Provider<ProfilePresenter> presenterProvider) {
    // Null checks here depend on assertions being enabled. If they are off, a null dependency is
    // stored silently and only fails once injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProfileView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether views share a presenter depends on the
    // provider, not on this class.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ProfileView> create(
      MembersInjector<FrameLayoutScreenView<ProfileView, ProfilePresenter>> supertypeInjector,
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
