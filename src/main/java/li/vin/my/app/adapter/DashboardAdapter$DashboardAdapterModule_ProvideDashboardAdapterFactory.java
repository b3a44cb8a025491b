/*
 * Adapts the dashboard module's provider method to Dagger's Factory interface; create() builds it
 * from the module and a presenter provider.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.my.app.presenter.DashboardPresenter;

/**
 * Dagger factory that builds a new adapter through the module on each get(), reading the
 * presenter provider each time.
 */
public final class DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory implements Factory<DashboardAdapter> {
  private final DashboardAdapter$DashboardAdapterModule module;
  private final Provider<DashboardPresenter> presenterProvider;

  public DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory(DashboardAdapter$DashboardAdapterModule module, Provider<DashboardPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument surfaces
    // at the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DashboardAdapter get() {
    DashboardAdapter provided = module.provideDashboardAdapter(presenterProvider.get());
    // The module's method is not marked @Nullable, so a null result becomes a NullPointerException
    // here instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DashboardAdapter> create(DashboardAdapter$DashboardAdapterModule module, Provider<DashboardPresenter> presenterProvider) {
    return new DashboardAdapter$DashboardAdapterModule_ProvideDashboardAdapterFactory(module, presenterProvider);
  }
}
