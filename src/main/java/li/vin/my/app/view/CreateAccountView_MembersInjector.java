/*
 * Dagger members injector for CreateAccountView. injectMembers first runs the injector for the
 * ScrollViewScreenView supertype, then sets the package-private presenter field from the provider.
 * Supertype members are therefore always injected before presenter.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.CreateAccountPresenter;

public final class CreateAccountView_MembersInjector implements MembersInjector<CreateAccountView> {
  private final MembersInjector<ScrollViewScreenView<CreateAccountView, CreateAccountPresenter>> supertypeInjector;
  private final Provider<CreateAccountPresenter> presenterProvider;

  public CreateAccountView_MembersInjector(MembersInjector<ScrollViewScreenView<CreateAccountView, CreateAccountPresenter>> supertypeInjector, Provider<CreateAccountPresenter> presenterProvider) {  
    // These asserts check the arguments only when JVM assertions are enabled; otherwise a null is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreateAccountView instance) {  
    // A null instance is rejected here, before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CreateAccountView> create(MembersInjector<ScrollViewScreenView<CreateAccountView, CreateAccountPresenter>> supertypeInjector, Provider<CreateAccountPresenter> presenterProvider) {  
      return new CreateAccountView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
