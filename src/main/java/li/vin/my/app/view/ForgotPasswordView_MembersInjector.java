/*
 * Fills a ForgotPasswordView's injected fields. The superclass injector runs first, and then the
 * presenter field takes a value from its provider. The static create method builds this injector
 * from both parts.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ForgotPasswordPresenter;

public final class ForgotPasswordView_MembersInjector implements MembersInjector<ForgotPasswordView> {
  private final MembersInjector<ScrollViewScreenView<ForgotPasswordView, ForgotPasswordPresenter>> supertypeInjector;
  private final Provider<ForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordView_MembersInjector(
      MembersInjector<ScrollViewScreenView<ForgotPasswordView, ForgotPasswordPresenter>> supertypeInjector,
      Provider<ForgotPasswordPresenter> presenterProvider) {
    // Null checks here run only when assertions are enabled, so a null argument may otherwise
    // surface later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordView instance) {
    // A null instance fails fast with a message here, before it reaches the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so injecting the same view twice replaces the presenter
    // with whatever the provider returns then.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ForgotPasswordView> create(
      MembersInjector<ScrollViewScreenView<ForgotPasswordView, ForgotPasswordPresenter>> supertypeInjector,
      Provider<ForgotPasswordPresenter> presenterProvider) {
    return new ForgotPasswordView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
