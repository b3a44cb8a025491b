/*
 * Fills an AddDeviceView's injectable members in two steps. First whatever its
 * ScrollViewScreenView superclass needs goes in through the supertype injector, then the presenter
 * field is set from the provider. Each injectMembers call makes a fresh provider.get() call, so
 * whether views share one presenter depends on how the provider is scoped.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.AddDevicePresenter;

public final class AddDeviceView_MembersInjector implements MembersInjector<AddDeviceView> {
  private final MembersInjector<ScrollViewScreenView<AddDeviceView, AddDevicePresenter>>
      supertypeInjector;
  private final Provider<AddDevicePresenter> presenterProvider;

  public AddDeviceView_MembersInjector(
      MembersInjector<ScrollViewScreenView<AddDeviceView, AddDevicePresenter>> supertypeInjector,
      Provider<AddDevicePresenter> presenterProvider) {
    // These are plain asserts, checked only when the JVM runs with assertions enabled. Otherwise a
    // null is stored and fails later, on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddDeviceView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AddDeviceView> create(
      MembersInjector<ScrollViewScreenView<AddDeviceView, AddDevicePresenter>> supertypeInjector,
      Provider<AddDevicePresenter> presenterProvider) {
    return new AddDeviceView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
