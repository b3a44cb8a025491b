/*
 * Bridges DataPlanScreenModule.provideDataPlan to Dagger's Factory<DataPlan>, so each get()
 * returns the data plan stored in the module's screen.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.DataPlan;

public final class DataPlanScreen$DataPlanScreenModule_ProvideDataPlanFactory
    implements Factory<DataPlan> {
  private final DataPlanScreen.DataPlanScreenModule module;

  public DataPlanScreen$DataPlanScreenModule_ProvideDataPlanFactory(DataPlanScreen.DataPlanScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataPlan get() {
    DataPlan provided = module.provideDataPlan();
    // Guards the non-nullable binding: a null plan from the module stops injection with
    // NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataPlan> create(DataPlanScreen.DataPlanScreenModule module) {
    return new DataPlanScreen$DataPlanScreenModule_ProvideDataPlanFactory(module);
  }
}
