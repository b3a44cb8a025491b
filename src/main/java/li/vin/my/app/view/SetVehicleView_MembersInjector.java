/*
 * Dagger member injector for SetVehicleView. It runs the superclass injector on the view first and
 * then sets presenter to a value from presenterProvider; create builds it from those two
 * dependencies.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SetVehiclePresenter;

public final class SetVehicleView_MembersInjector
  implements MembersInjector<SetVehicleView>
{
  private final MembersInjector<ScrollViewScreenView<SetVehicleView, SetVehiclePresenter>> supertypeInjector;
  private final Provider<SetVehiclePresenter> presenterProvider;

  public SetVehicleView_MembersInjector(MembersInjector<ScrollViewScreenView<SetVehicleView, SetVehiclePresenter>> supertypeInjector, Provider<SetVehiclePresenter> presenterProvider)
  {
    // These asserts run only when Java assertions are enabled; otherwise a null dependency
    // surfaces later, inside injectMembers.
    assert (supertypeInjector != null);
    this.supertypeInjector = supertypeInjector;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws on a null view before touching either dependency. The supertype's members are filled
   * before presenter, and each call asks the provider again.
   */
  public void injectMembers(SetVehicleView view)
  {
    if (view == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.supertypeInjector.injectMembers(view);
    view.presenter = this.presenterProvider.get();
  }

  public static MembersInjector<SetVehicleView> create(MembersInjector<ScrollViewScreenView<SetVehicleView, SetVehiclePresenter>> injector, Provider<SetVehiclePresenter> provider)
  {
    return new SetVehicleView_MembersInjector(injector, provider);
  }
}
