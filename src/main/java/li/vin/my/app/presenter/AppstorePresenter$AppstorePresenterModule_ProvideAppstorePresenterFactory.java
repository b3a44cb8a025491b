/*
 * Builds an AppstorePresenter for the dependency graph. Each get call pulls an adapter from its
 * provider, hands it to the module's provide method, and rejects a null result; create is a static
 * shortcut for the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.adapter.AppStoreAdapter;

public final class AppstorePresenter$AppstorePresenterModule_ProvideAppstorePresenterFactory implements Factory<AppstorePresenter> {
  private final AppstorePresenter.AppstorePresenterModule module;
  private final Provider<AppStoreAdapter> appStoreAdapterProvider;

  public AppstorePresenter$AppstorePresenterModule_ProvideAppstorePresenterFactory(AppstorePresenter.AppstorePresenterModule module, Provider<AppStoreAdapter> appStoreAdapterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get.
    assert module != null;
    this.module = module;
    assert appStoreAdapterProvider != null;
    this.appStoreAdapterProvider = appStoreAdapterProvider;
  }

  @Override
  public AppstorePresenter get() {
    // Nothing here caches the result, so each get call asks the adapter provider and the module
    // again.
    AppstorePresenter result = module.provideAppstorePresenter(appStoreAdapterProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AppstorePresenter> create(AppstorePresenter.AppstorePresenterModule module, Provider<AppStoreAdapter> appStoreAdapterProvider) {
    return new AppstorePresenter$AppstorePresenterModule_ProvideAppstorePresenterFactory(module, appStoreAdapterProvider);
  }
}
