/*
 * A Dagger member injector for DrawerView. injectMembers first runs the injector for the
 * DrawerScreenView superclass, then stores a presenter from presenterProvider in the
 * package-private presenter field. create is a static factory that does the same as the
 * constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.DrawerScreenView;

public final class DrawerView_MembersInjector implements MembersInjector<DrawerView> {
  private final MembersInjector<DrawerScreenView> supertypeInjector;
  private final Provider<DrawerPresenter> presenterProvider;

  public DrawerView_MembersInjector(
      MembersInjector<DrawerScreenView> supertypeInjector,
      Provider<DrawerPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null argument is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DrawerView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called again on every injection. Whether it returns a new or a shared presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DrawerView> create(
      MembersInjector<DrawerScreenView> supertypeInjector,
      Provider<DrawerPresenter> presenterProvider) {
    return new DrawerView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
