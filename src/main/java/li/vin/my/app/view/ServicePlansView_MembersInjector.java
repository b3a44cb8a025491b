/*
 * Fills the injectable field of a ServicePlansView. injectMembers first passes the instance to the
 * injector for its LinearLayoutScreenView supertype, then sets the presenter from the provider, so
 * inherited members are in place before the subclass's own. create is a plain factory over the
 * constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.LinearLayoutScreenView;
import li.vin.my.app.presenter.ServicePlansPresenter;

public final class ServicePlansView_MembersInjector implements MembersInjector<ServicePlansView> {
  private final MembersInjector<LinearLayoutScreenView<ServicePlansView, ServicePlansPresenter>>
      supertypeInjector;
  private final Provider<ServicePlansPresenter> presenterProvider;

  public ServicePlansView_MembersInjector(
      MembersInjector<LinearLayoutScreenView<ServicePlansView, ServicePlansPresenter>>
          supertypeInjector,
      Provider<ServicePlansPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ServicePlansView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether two views share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ServicePlansView> create(
      MembersInjector<LinearLayoutScreenView<ServicePlansView, ServicePlansPresenter>>
          supertypeInjector,
      Provider<ServicePlansPresenter> presenterProvider) {
    return new ServicePlansView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
