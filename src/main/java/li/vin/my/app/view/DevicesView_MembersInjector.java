/*
 * Dagger members injector for DevicesView that first runs the supertype injector for inherited
 * fields, then assigns the presenter, calling its provider once per injection.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.DevicesPresenter;

/**
 * Fills the presenter after the supertype's members.
 */
public final class DevicesView_MembersInjector implements MembersInjector<DevicesView> {
  private final MembersInjector<ScrollViewScreenView<DevicesView, DevicesPresenter>> supertypeInjector;
  private final Provider<DevicesPresenter> presenterProvider;

  public DevicesView_MembersInjector(
      MembersInjector<ScrollViewScreenView<DevicesView, DevicesPresenter>> supertypeInjector, Provider<DevicesPresenter> presenterProvider) {
    // The constructor checks its arguments only with assertions, which run only when assertions
    // are enabled, so otherwise a null provider surfaces at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DevicesView instance) {
    // A null instance fails fast with an exception that names the problem.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DevicesView> create(
      MembersInjector<ScrollViewScreenView<DevicesView, DevicesPresenter>> supertypeInjector, Provider<DevicesPresenter> presenterProvider) {
    return new DevicesView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
