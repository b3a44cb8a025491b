/*
 * Dagger members injector for CreatePinView. injectMembers first runs the injector for the
 * ScrollViewScreenView supertype, then sets the package-private presenter field from the provider,
 * so supertype members are always injected before presenter.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.CreatePinPresenter;

public final class CreatePinView_MembersInjector implements MembersInjector<CreatePinView> {
  private final MembersInjector<ScrollViewScreenView<CreatePinView, CreatePinPresenter>> supertypeInjector;
  private final Provider<CreatePinPresenter> presenterProvider;

  public CreatePinView_MembersInjector(MembersInjector<ScrollViewScreenView<CreatePinView, CreatePinPresenter>> supertypeInjector, Provider<CreatePinPresenter> presenterProvider) {  
    // These asserts check the arguments only when JVM assertions are enabled; otherwise a null is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreatePinView instance) {  
    // A null instance is rejected here, before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CreatePinView> create(MembersInjector<ScrollViewScreenView<CreatePinView, CreatePinPresenter>> supertypeInjector, Provider<CreatePinPresenter> presenterProvider) {  
      return new CreatePinView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
