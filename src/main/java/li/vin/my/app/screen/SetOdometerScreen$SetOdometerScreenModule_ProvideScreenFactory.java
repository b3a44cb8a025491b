/*
 * Dagger Factory that produces the SetOdometerScreen by calling the wrapped module's provideScreen
 * on each get. A null result throws NullPointerException. create is a static shortcut for the
 * constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class SetOdometerScreen$SetOdometerScreenModule_ProvideScreenFactory
  implements Factory<SetOdometerScreen>
{
  private final SetOdometerScreen$SetOdometerScreenModule module;

  public SetOdometerScreen$SetOdometerScreenModule_ProvideScreenFactory(SetOdometerScreen$SetOdometerScreenModule module)
  {
    // This check runs only when JVM assertions are enabled; otherwise a null module fails later,
    // inside get.
    assert (module != null);
    this.module = module;
  }

  @Override
  public SetOdometerScreen get()
  {
    SetOdometerScreen sod = this.module.provideScreen();
    if (sod == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return sod;
  }

  public static Factory<SetOdometerScreen> create(SetOdometerScreen$SetOdometerScreenModule module)
  {
    return new SetOdometerScreen$SetOdometerScreenModule_ProvideScreenFactory(module);
  }
}
