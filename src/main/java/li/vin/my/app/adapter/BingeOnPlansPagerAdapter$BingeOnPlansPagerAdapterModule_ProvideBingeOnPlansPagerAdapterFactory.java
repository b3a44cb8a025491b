/*
 * Dagger Factory that produces BingeOnPlansPagerAdapter by calling the module's provide method
 * each time get runs. Any caching for the @PerScreen scope is left to whatever wraps this factory.
 * create is a static shortcut for the constructor.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

public final class BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule_ProvideBingeOnPlansPagerAdapterFactory
    implements Factory<BingeOnPlansPagerAdapter> {
  private final BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule module;

  public BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule_ProvideBingeOnPlansPagerAdapterFactory(
      BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BingeOnPlansPagerAdapter get() {  
    BingeOnPlansPagerAdapter provided = module.provideBingeOnPlansPagerAdapter();
    // The provides method is not @Nullable, so a null result throws here instead of reaching an
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BingeOnPlansPagerAdapter> create(
      BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule module) {
    return new BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule_ProvideBingeOnPlansPagerAdapterFactory(module);
  }
}
