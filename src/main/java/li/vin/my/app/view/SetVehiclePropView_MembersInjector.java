/*
 * Dagger member injector for SetVehiclePropView. injectMembers runs the injector of the
 * ScrollViewScreenView superclass on the instance, then assigns presenter from the provider. The
 * static create method builds the injector from those two parts. Whether the presenter is a new
 * instance each time or shared depends on the provider supplied.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SetVehiclePropPresenter;

public final class SetVehiclePropView_MembersInjector implements MembersInjector<SetVehiclePropView> {
  private final MembersInjector<ScrollViewScreenView<SetVehiclePropView, SetVehiclePropPresenter>> supertypeInjector;
  private final Provider<SetVehiclePropPresenter> presenterProvider;

  public SetVehiclePropView_MembersInjector(
      MembersInjector<ScrollViewScreenView<SetVehiclePropView, SetVehiclePropPresenter>> supertypeInjector,
      Provider<SetVehiclePropPresenter> presenterProvider) {
    // These checks only run with Java assertions enabled; otherwise a null is stored and fails at
    // the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetVehiclePropView instance) {
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go first, so the presenter is set last.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SetVehiclePropView> create(
      MembersInjector<ScrollViewScreenView<SetVehiclePropView, SetVehiclePropPresenter>> supertypeInjector,
      Provider<SetVehiclePropPresenter> presenterProvider) {
    return new SetVehiclePropView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
