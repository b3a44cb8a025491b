/*
 * Hands the Dagger graph a TripsAdapter from the module's provider method. get caches nothing, so
 * each call asks the module again. A null result is turned into a NullPointerException rather than
 * passed on.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

public final class TripsAdapter$TripsAdapterModule_ProvideTripsAdapterFactory implements Factory<TripsAdapter> {
  private final TripsAdapter$TripsAdapterModule module;

  public TripsAdapter$TripsAdapterModule_ProvideTripsAdapterFactory(TripsAdapter$TripsAdapterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TripsAdapter get() {
    TripsAdapter provided = module.provideTripsAdapter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TripsAdapter> create(TripsAdapter$TripsAdapterModule module) {
    return new TripsAdapter$TripsAdapterModule_ProvideTripsAdapterFactory(module);
  }
}
