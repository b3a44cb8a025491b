/*
 * Fills a FinConnectView's injected fields. The superclass's injector runs first, and then the
 * presenter field takes a value from its provider. The static create method builds the injector
 * from these two parts.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.FinConnectPresenter;

public final class FinConnectView_MembersInjector implements MembersInjector<FinConnectView> {
  private final MembersInjector<ScrollViewScreenView<FinConnectView, FinConnectPresenter>> supertypeInjector;
  private final Provider<FinConnectPresenter> presenterProvider;

  public FinConnectView_MembersInjector(
      MembersInjector<ScrollViewScreenView<FinConnectView, FinConnectPresenter>> supertypeInjector,
      Provider<FinConnectPresenter> presenterProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled, so a null
    // argument could otherwise show up later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FinConnectView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so this class's own field is set last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each call, so injecting the same view twice replaces the
    // presenter with whatever the provider returns then.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FinConnectView> create(
      MembersInjector<ScrollViewScreenView<FinConnectView, FinConnectPresenter>> supertypeInjector,
      Provider<FinConnectPresenter> presenterProvider) {
    return new FinConnectView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
