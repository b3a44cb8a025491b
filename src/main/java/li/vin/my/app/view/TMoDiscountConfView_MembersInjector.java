/*
 * Fills a TMoDiscountConfView for Dagger. The ScrollViewScreenView supertype injector runs first,
 * then presenter is assigned from the provider. The view's onCreate reaches this through its
 * screen component.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.TMoDiscountConfPresenter;

public final class TMoDiscountConfView_MembersInjector implements MembersInjector<TMoDiscountConfView> {
  private final MembersInjector<ScrollViewScreenView<TMoDiscountConfView, TMoDiscountConfPresenter>> supertypeInjector;
  private final Provider<TMoDiscountConfPresenter> presenterProvider;

  public TMoDiscountConfView_MembersInjector(
      MembersInjector<ScrollViewScreenView<TMoDiscountConfView, TMoDiscountConfPresenter>> supertypeInjector,
      Provider<TMoDiscountConfPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TMoDiscountConfView instance) {
    // A null instance throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is package-private in the view, so this injector, in the same package, assigns it
    // directly. Each call takes a fresh get() from the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TMoDiscountConfView> create(
      MembersInjector<ScrollViewScreenView<TMoDiscountConfView, TMoDiscountConfPresenter>> supertypeInjector,
      Provider<TMoDiscountConfPresenter> presenterProvider) {
    return new TMoDiscountConfView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
