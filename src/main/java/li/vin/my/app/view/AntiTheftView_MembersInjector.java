/*
 * Completes injection of an AntiTheftView in two steps: the ScrollViewScreenView supertype
 * injector runs first, then presenter is set from presenterProvider. Every injectMembers call asks
 * the provider again, so injecting the same view twice can replace its presenter, depending on the
 * provider's scope.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.AntiTheftPresenter;

public final class AntiTheftView_MembersInjector implements MembersInjector<AntiTheftView> {
  private final MembersInjector<ScrollViewScreenView<AntiTheftView, AntiTheftPresenter>>
      supertypeInjector;
  private final Provider<AntiTheftPresenter> presenterProvider;

  public AntiTheftView_MembersInjector(
      MembersInjector<ScrollViewScreenView<AntiTheftView, AntiTheftPresenter>> supertypeInjector,
      Provider<AntiTheftPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AntiTheftView instance) {
    // A null instance is rejected with NullPointerException before either step touches it. The
    // constructor's null checks, by contrast, are asserts that are skipped unless assertions are
    // enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AntiTheftView> create(
      MembersInjector<ScrollViewScreenView<AntiTheftView, AntiTheftPresenter>> supertypeInjector,
      Provider<AntiTheftPresenter> presenterProvider) {
    return new AntiTheftView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
