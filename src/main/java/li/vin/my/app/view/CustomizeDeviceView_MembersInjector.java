/*
 * Dagger members injector for CustomizeDeviceView. It first runs the injector for the
 * ScrollViewScreenView supertype, then sets the presenter field from its provider.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.CustomizeDevicePresenter;

public final class CustomizeDeviceView_MembersInjector implements MembersInjector<CustomizeDeviceView> {
  private final MembersInjector<ScrollViewScreenView<CustomizeDeviceView, CustomizeDevicePresenter>> supertypeInjector;
  private final Provider<CustomizeDevicePresenter> presenterProvider;

  public CustomizeDeviceView_MembersInjector(
      MembersInjector<ScrollViewScreenView<CustomizeDeviceView, CustomizeDevicePresenter>> supertypeInjector, Provider<CustomizeDevicePresenter> presenterProvider) {  
    // These asserts check for null only when assertions are enabled; otherwise a null argument is
    // stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override  
  public void injectMembers(CustomizeDeviceView instance) {  
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so the superclass's members are set before this class's
    // presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that builds the injector from the same two dependencies as the constructor.
   */
  public static MembersInjector<CustomizeDeviceView> create(
      MembersInjector<ScrollViewScreenView<CustomizeDeviceView, CustomizeDevicePresenter>> supertypeInjector, Provider<CustomizeDevicePresenter> presenterProvider) {  
    return new CustomizeDeviceView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
