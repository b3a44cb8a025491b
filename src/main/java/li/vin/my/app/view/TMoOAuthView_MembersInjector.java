/*
 * Fills a TMoOAuthView for Dagger. The FrameLayoutScreenView supertype injector runs first, then
 * presenter is assigned from the provider. The view's onCreate triggers this through the TMoOAuth
 * screen component.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.presenter.TMoOAuthPresenter;

public final class TMoOAuthView_MembersInjector implements MembersInjector<TMoOAuthView> {
  private final MembersInjector<FrameLayoutScreenView<TMoOAuthView, TMoOAuthPresenter>> supertypeInjector;
  private final Provider<TMoOAuthPresenter> presenterProvider;

  public TMoOAuthView_MembersInjector(
      MembersInjector<FrameLayoutScreenView<TMoOAuthView, TMoOAuthPresenter>> supertypeInjector,
      Provider<TMoOAuthPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TMoOAuthView instance) {
    // A null instance throws before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned after the supertype step, directly into the view's package-private field. Each
    // injection takes a new get() from the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TMoOAuthView> create(
      MembersInjector<FrameLayoutScreenView<TMoOAuthView, TMoOAuthPresenter>> supertypeInjector,
      Provider<TMoOAuthPresenter> presenterProvider) {
    return new TMoOAuthView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
