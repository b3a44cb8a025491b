/*
 * Dagger member injector for SetOdometerView. injectMembers first runs the injector of the
 * ScrollViewScreenView superclass on the instance, then sets presenter from the provider. The
 * static create method builds it from those two parts. Whether each presenter is new or shared
 * depends on the provider given.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SetOdometerPresenter;

public final class SetOdometerView_MembersInjector implements MembersInjector<SetOdometerView> {
  private final MembersInjector<ScrollViewScreenView<SetOdometerView, SetOdometerPresenter>> supertypeInjector;
  private final Provider<SetOdometerPresenter> presenterProvider;

  public SetOdometerView_MembersInjector(
      MembersInjector<ScrollViewScreenView<SetOdometerView, SetOdometerPresenter>> supertypeInjector,
      Provider<SetOdometerPresenter> presenterProvider) {
    // These checks only run with Java assertions enabled; otherwise a null is stored and fails at
    // the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetOdometerView instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's presenter field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SetOdometerView> create(
      MembersInjector<ScrollViewScreenView<SetOdometerView, SetOdometerPresenter>> supertypeInjector,
      Provider<SetOdometerPresenter> presenterProvider) {
    return new SetOdometerView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
