/*
 * A Dagger member injector for ECallView. injectMembers rejects a null instance with
 * NullPointerException, runs the injector for RelativeLayoutScreenView<ECallView, ECallPresenter>,
 * and then sets presenter from presenterProvider. create wraps the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.presenter.ECallPresenter;

public final class ECallView_MembersInjector implements MembersInjector<ECallView> {
  private final MembersInjector<RelativeLayoutScreenView<ECallView, ECallPresenter>> supertypeInjector;
  private final Provider<ECallPresenter> presenterProvider;

  public ECallView_MembersInjector(
      MembersInjector<RelativeLayoutScreenView<ECallView, ECallPresenter>> supertypeInjector,
      Provider<ECallPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null argument is kept
    // and fails at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ECallView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so this subclass's presenter field is set last.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ECallView> create(
      MembersInjector<RelativeLayoutScreenView<ECallView, ECallPresenter>> supertypeInjector,
      Provider<ECallPresenter> presenterProvider) {
    return new ECallView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
