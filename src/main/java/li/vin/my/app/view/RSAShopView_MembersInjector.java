/*
 * Injects RSAShopView members for Dagger. injectMembers first runs the injector for the
 * RelativeLayoutScreenView supertype, then assigns the view's presenter field from a provider.
 * create is a static factory for this injector.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.presenter.RSAShopPresenter;

public final class RSAShopView_MembersInjector implements MembersInjector<RSAShopView> {

  private final MembersInjector<RelativeLayoutScreenView<RSAShopView, RSAShopPresenter>> supertypeInjector;
  private final Provider<RSAShopPresenter> presenterProvider;

  public RSAShopView_MembersInjector(
      MembersInjector<RelativeLayoutScreenView<RSAShopView, RSAShopPresenter>> supertypeInjector,
      Provider<RSAShopPresenter> presenterProvider) {
    // These checks run only with assertions enabled; otherwise a null argument is stored and fails
    // on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RSAShopView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the presenter, so they are in place first.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether views share a presenter depends on the
    // provider's scoping.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RSAShopView> create(
      MembersInjector<RelativeLayoutScreenView<RSAShopView, RSAShopPresenter>> supertypeInjector,
      Provider<RSAShopPresenter> presenterProvider) {
    return new RSAShopView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
