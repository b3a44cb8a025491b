/*
 * Fills the presenter field of a ServiceShopView. injectMembers rejects a null instance, runs the
 * ScrollViewScreenView supertype injector first, then assigns a presenter from the provider.
 * create is a static factory for the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ServiceShopPresenter;

public final class ServiceShopView_MembersInjector implements MembersInjector<ServiceShopView> {
  private final MembersInjector<ScrollViewScreenView<ServiceShopView, ServiceShopPresenter>>
      supertypeInjector;
  private final Provider<ServiceShopPresenter> presenterProvider;

  public ServiceShopView_MembersInjector(
      MembersInjector<ScrollViewScreenView<ServiceShopView, ServiceShopPresenter>>
          supertypeInjector,
      Provider<ServiceShopPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null is kept and fails on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ServiceShopView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a new get() from the provider; the provider's scope decides whether views
    // share one presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ServiceShopView> create(
      MembersInjector<ScrollViewScreenView<ServiceShopView, ServiceShopPresenter>>
          supertypeInjector,
      Provider<ServiceShopPresenter> presenterProvider) {
    return new ServiceShopView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
