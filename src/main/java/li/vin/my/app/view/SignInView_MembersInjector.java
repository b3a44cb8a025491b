/*
 * Supplies a SignInView's injected fields. The injector of the ScrollViewScreenView superclass
 * runs first, then the presenter field gets a value from the provider. create is a static shortcut
 * to the constructor and takes the same two dependencies.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SignInPresenter;

public final class SignInView_MembersInjector implements MembersInjector<SignInView> {
  private final MembersInjector<ScrollViewScreenView<SignInView, SignInPresenter>>
      supertypeInjector;
  private final Provider<SignInPresenter> presenterProvider;

  public SignInView_MembersInjector(
      MembersInjector<ScrollViewScreenView<SignInView, SignInPresenter>> supertypeInjector,
      Provider<SignInPresenter> presenterProvider) {
    // These checks are assert statements, so they take effect only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignInView instance) {
    // A null target fails fast with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SignInView> create(
      MembersInjector<ScrollViewScreenView<SignInView, SignInPresenter>> supertypeInjector,
      Provider<SignInPresenter> presenterProvider) {
    return new SignInView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
