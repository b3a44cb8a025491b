/*
 * Injects RSAView members for Dagger. injectMembers runs the RelativeLayoutScreenView supertype
 * injector first, then assigns the view's presenter from a provider. create is a static factory
 * for this injector.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.presenter.RSAPresenter;

public final class RSAView_MembersInjector implements MembersInjector<RSAView> {

  private final MembersInjector<RelativeLayoutScreenView<RSAView, RSAPresenter>> supertypeInjector;
  private final Provider<RSAPresenter> presenterProvider;

  public RSAView_MembersInjector(
      MembersInjector<RelativeLayoutScreenView<RSAView, RSAPresenter>> supertypeInjector,
      Provider<RSAPresenter> presenterProvider) {
    // These checks run only with assertions enabled; without them a null is stored and fails on
    // first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RSAView instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; its scoping decides whether the presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RSAView> create(
      MembersInjector<RelativeLayoutScreenView<RSAView, RSAPresenter>> supertypeInjector,
      Provider<RSAPresenter> presenterProvider) {
    return new RSAView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
