/*
 * Fills a RegisterCaseIdView's injected fields in two steps: first the members of its
 * ScrollViewScreenView superclass, then its own presenter from a provider. create is a static
 * factory for the same pair of dependencies.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.RegisterCaseIdPresenter;

public final class RegisterCaseIdView_MembersInjector implements MembersInjector<RegisterCaseIdView> {
  private final MembersInjector<
          ScrollViewScreenView<RegisterCaseIdView, RegisterCaseIdPresenter>>
      supertypeInjector;
  private final Provider<RegisterCaseIdPresenter> presenterProvider;

  public RegisterCaseIdView_MembersInjector(
      MembersInjector<ScrollViewScreenView<RegisterCaseIdView, RegisterCaseIdPresenter>>
              supertypeInjector,
      Provider<RegisterCaseIdPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterCaseIdView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first so that inherited members are set before the presenter.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether views share one presenter depends
    // on how that provider is bound.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterCaseIdView> create(
      MembersInjector<ScrollViewScreenView<RegisterCaseIdView, RegisterCaseIdPresenter>>
              supertypeInjector,
      Provider<RegisterCaseIdPresenter> presenterProvider) {
    return new RegisterCaseIdView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
