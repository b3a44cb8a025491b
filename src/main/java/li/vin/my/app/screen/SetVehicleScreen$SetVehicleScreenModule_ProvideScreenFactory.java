/*
 * Dagger Factory that produces the SetVehicleScreen by calling the wrapped module's provideScreen
 * on each get. A null result throws NullPointerException. create is a static shortcut for the
 * constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class SetVehicleScreen$SetVehicleScreenModule_ProvideScreenFactory
  implements Factory<SetVehicleScreen>
{
  private final SetVehicleScreen$SetVehicleScreenModule module;

  public SetVehicleScreen$SetVehicleScreenModule_ProvideScreenFactory(SetVehicleScreen$SetVehicleScreenModule module)
  {
    // This check runs only when JVM assertions are enabled; otherwise a null module fails later,
    // inside get.
    assert (module != null);
    this.module = module;
  }

  @Override
  public SetVehicleScreen get()
  {
    SetVehicleScreen v = this.module.provideScreen();
    if (v == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return v;
  }

  public static Factory<SetVehicleScreen> create(SetVehicleScreen$SetVehicleScreenModule module)
  {
    return new SetVehicleScreen$SetVehicleScreenModule_ProvideScreenFactory(module);
  }
}
