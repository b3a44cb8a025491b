/*
 * Fills an AppView's injectable fields in two steps: first the fields of its ScrollViewScreenView
 * base through the supertype injector, then the presenter from a provider. create is a static
 * factory that only calls the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.AppPresenter;

public final class AppView_MembersInjector
    implements MembersInjector<AppView> {
  private final MembersInjector<ScrollViewScreenView<AppView, AppPresenter>> supertypeInjector;

  private final Provider<AppPresenter> presenterProvider;

  public AppView_MembersInjector(
      MembersInjector<ScrollViewScreenView<AppView, AppPresenter>> supertypeInjector,
      Provider<AppPresenter> presenterProvider) {

    // These asserts check for null only when Java assertions are enabled; otherwise a null is
    // stored and fails at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AppView instance) {
    // A null instance is rejected before either injector step touches anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether views share one presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AppView> create(
      MembersInjector<ScrollViewScreenView<AppView, AppPresenter>> supertypeInjector,
      Provider<AppPresenter> presenterProvider) {
    return new AppView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
