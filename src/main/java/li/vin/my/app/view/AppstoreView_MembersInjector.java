/*
 * Fills an AppstoreView's injectable fields. The RecyclerViewScreenView base is filled first
 * through the supertype injector, then the presenter is taken from a provider. create only wraps
 * the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RecyclerViewScreenView;
import li.vin.my.app.presenter.AppstorePresenter;

public final class AppstoreView_MembersInjector
    implements MembersInjector<AppstoreView> {
  private final MembersInjector<RecyclerViewScreenView<AppstoreView, AppstorePresenter>> supertypeInjector;

  private final Provider<AppstorePresenter> presenterProvider;

  public AppstoreView_MembersInjector(
      MembersInjector<RecyclerViewScreenView<AppstoreView, AppstorePresenter>> supertypeInjector,
      Provider<AppstorePresenter> presenterProvider) {

    // The null checks apply only when assertions are enabled at runtime; without them a null
    // dependency is stored and surfaces later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AppstoreView instance) {
    // A null instance throws before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first so the subclass field is set last.
    supertypeInjector.injectMembers(instance);
    // A fresh get() runs on each injection; sharing depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AppstoreView> create(
      MembersInjector<RecyclerViewScreenView<AppstoreView, AppstorePresenter>> supertypeInjector,
      Provider<AppstorePresenter> presenterProvider) {
    return new AppstoreView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
