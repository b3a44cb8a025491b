/*
 * Fills the injectable members of a MainView in two steps: the supertype injector first sets the
 * FrameLayoutScreenView members, then the presenter field gets whatever the presenter provider
 * returns at call time. The static create method only wraps the constructor, so both paths build
 * the same injector.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.presenter.MainPresenter;

public final class MainView_MembersInjector implements MembersInjector<MainView> {
  private final MembersInjector<FrameLayoutScreenView<MainView, MainPresenter>> supertypeInjector;
  private final Provider<MainPresenter> presenterProvider;

  public MainView_MembersInjector(
      MembersInjector<FrameLayoutScreenView<MainView, MainPresenter>> supertypeInjector,
      Provider<MainPresenter> presenterProvider) {
    // The asserts only run when assertions are enabled; otherwise a null injector or provider is
    // stored, and the failure surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MainView> create(
      MembersInjector<FrameLayoutScreenView<MainView, MainPresenter>> supertypeInjector,
      Provider<MainPresenter> presenterProvider) {
    return new MainView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
