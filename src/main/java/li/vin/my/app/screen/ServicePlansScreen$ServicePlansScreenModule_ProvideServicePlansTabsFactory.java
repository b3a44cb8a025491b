/*
 * Dagger factory for the service plan tabs. Its get method asks the module for the list on each
 * call and throws instead of returning null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import java.util.List;

import li.vin.my.app.adapter.ServicePlansPagerAdapter;

public final class ServicePlansScreen$ServicePlansScreenModule_ProvideServicePlansTabsFactory implements Factory<List<ServicePlansPagerAdapter.ServicePlansTab>> {
  private final ServicePlansScreen$ServicePlansScreenModule module;

  public ServicePlansScreen$ServicePlansScreenModule_ProvideServicePlansTabsFactory(ServicePlansScreen$ServicePlansScreenModule module) {
    // This runs only when Java assertions are on; otherwise a null module shows up as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public List<ServicePlansPagerAdapter.ServicePlansTab> get() {
    List<ServicePlansPagerAdapter.ServicePlansTab> provided = module.provideServicePlansTabs();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, taking the same module.
   */
  public static Factory<List<ServicePlansPagerAdapter.ServicePlansTab>> create(ServicePlansScreen$ServicePlansScreenModule module) {
    return new ServicePlansScreen$ServicePlansScreenModule_ProvideServicePlansTabsFactory(module);
  }
}
