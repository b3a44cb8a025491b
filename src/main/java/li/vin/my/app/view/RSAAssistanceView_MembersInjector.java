/*
 * Fills the injectable members of an RSAAssistanceView. It delegates first to the
 * ScrollViewScreenView injector for inherited members, then stores the provider's
 * RSAAssistancePresenter in the presenter field. The root field is not touched here; the view
 * binder sets it.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.RSAAssistancePresenter;

public final class RSAAssistanceView_MembersInjector implements MembersInjector<RSAAssistanceView> {
  private final MembersInjector<ScrollViewScreenView<RSAAssistanceView, RSAAssistancePresenter>>
      supertypeInjector;
  private final Provider<RSAAssistancePresenter> presenterProvider;

  public RSAAssistanceView_MembersInjector(
      MembersInjector<ScrollViewScreenView<RSAAssistanceView, RSAAssistancePresenter>>
          supertypeInjector,
      Provider<RSAAssistancePresenter> presenterProvider) {
    // These asserts are active only when assertions are enabled. Otherwise a null supertype
    // injector or provider is accepted here and injectMembers later fails with a
    // NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RSAAssistanceView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The presenter is assigned after the supertype step, on every call, from whatever the
    // provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RSAAssistanceView> create(
      MembersInjector<ScrollViewScreenView<RSAAssistanceView, RSAAssistancePresenter>>
          supertypeInjector,
      Provider<RSAAssistancePresenter> presenterProvider) {
    return new RSAAssistanceView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
