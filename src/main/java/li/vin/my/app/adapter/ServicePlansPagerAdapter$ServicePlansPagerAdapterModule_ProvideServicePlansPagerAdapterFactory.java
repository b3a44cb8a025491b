/*
 * Lets Dagger obtain a ServicePlansPagerAdapter: each get() fetches the tab list from its provider
 * and has the module build a new adapter over it, failing with NullPointerException if the module
 * returns null.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ServicePlansPagerAdapter$ServicePlansPagerAdapterModule_ProvideServicePlansPagerAdapterFactory implements Factory<ServicePlansPagerAdapter> {
  private final ServicePlansPagerAdapter$ServicePlansPagerAdapterModule module;
  private final Provider<List<ServicePlansPagerAdapter.ServicePlansTab>> tabsProvider;

  public ServicePlansPagerAdapter$ServicePlansPagerAdapterModule_ProvideServicePlansPagerAdapterFactory(ServicePlansPagerAdapter$ServicePlansPagerAdapterModule module, Provider<List<ServicePlansPagerAdapter.ServicePlansTab>> tabsProvider) {
    // Assertions are off unless enabled, so these checks usually do nothing.
    assert module != null;
    this.module = module;
    assert tabsProvider != null;
    this.tabsProvider = tabsProvider;
  }

  @Override
  public ServicePlansPagerAdapter get() {
    // The adapter keeps the very list it is given, so its page count follows later changes to that
    // list.
    ServicePlansPagerAdapter provided = module.provideServicePlansPagerAdapter(tabsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ServicePlansPagerAdapter> create(ServicePlansPagerAdapter$ServicePlansPagerAdapterModule module, Provider<List<ServicePlansPagerAdapter.ServicePlansTab>> tabsProvider) {
    return new ServicePlansPagerAdapter$ServicePlansPagerAdapterModule_ProvideServicePlansPagerAdapterFactory(module, tabsProvider);
  }
}
