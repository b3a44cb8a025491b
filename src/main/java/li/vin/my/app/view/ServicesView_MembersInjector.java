/*
 * Dagger member injector for ServicesView. injectMembers first runs the injector of the
 * RelativeLayoutScreenView superclass on the instance, then sets presenter from the provider. The
 * static create method builds it from the same two parts. Whether each injection gets a new
 * presenter or a shared one depends on the provider passed in.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.presenter.ServicesPresenter;

public final class ServicesView_MembersInjector implements MembersInjector<ServicesView> {
  private final MembersInjector<RelativeLayoutScreenView<ServicesView, ServicesPresenter>> supertypeInjector;
  private final Provider<ServicesPresenter> presenterProvider;

  public ServicesView_MembersInjector(
      MembersInjector<RelativeLayoutScreenView<ServicesView, ServicesPresenter>> supertypeInjector,
      Provider<ServicesPresenter> presenterProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null is stored and fails
    // on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ServicesView instance) {
    // A null instance is rejected before either step runs, so nothing is left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own presenter field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ServicesView> create(
      MembersInjector<RelativeLayoutScreenView<ServicesView, ServicesPresenter>> supertypeInjector,
      Provider<ServicesPresenter> presenterProvider) {
    return new ServicesView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
