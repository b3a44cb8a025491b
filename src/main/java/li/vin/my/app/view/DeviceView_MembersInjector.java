/*
 * Dagger members injector for DeviceView that first lets the supertype injector fill inherited
 * fields, then sets the presenter field, calling its provider once per injection.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.DevicePresenter;

/**
 * Fills the presenter after the supertype's members.
 */
public final class DeviceView_MembersInjector implements MembersInjector<DeviceView> {
  private final MembersInjector<ScrollViewScreenView<DeviceView, DevicePresenter>> supertypeInjector;
  private final Provider<DevicePresenter> presenterProvider;

  public DeviceView_MembersInjector(
      MembersInjector<ScrollViewScreenView<DeviceView, DevicePresenter>> supertypeInjector, Provider<DevicePresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DeviceView instance) {
    // A null view is rejected with an exception before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigns the package-private field directly, which only works because this class is in
    // DeviceView's package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DeviceView> create(
      MembersInjector<ScrollViewScreenView<DeviceView, DevicePresenter>> supertypeInjector, Provider<DevicePresenter> presenterProvider) {
    return new DeviceView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
