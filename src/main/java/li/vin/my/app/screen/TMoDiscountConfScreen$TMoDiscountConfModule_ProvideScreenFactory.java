/*
 * Dagger Factory that produces the TMoDiscountConfScreen by calling the wrapped module's
 * provideScreen on each get. A null result throws NullPointerException. create is a static
 * shortcut for the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class TMoDiscountConfScreen$TMoDiscountConfModule_ProvideScreenFactory
  implements Factory<TMoDiscountConfScreen>
{
  private final TMoDiscountConfScreen$TMoDiscountConfModule module;

  public TMoDiscountConfScreen$TMoDiscountConfModule_ProvideScreenFactory(TMoDiscountConfScreen$TMoDiscountConfModule module)
  {
    // This check runs only when JVM assertions are enabled; otherwise a null module fails later,
    // inside get.
    assert (module != null);
    this.module = module;
  }

  @Override
  public TMoDiscountConfScreen get()
  {
    TMoDiscountConfScreen cs = this.module.provideScreen();
    if (cs == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cs;
  }

  public static Factory<TMoDiscountConfScreen> create(TMoDiscountConfScreen$TMoDiscountConfModule module)
  {
    return new TMoDiscountConfScreen$TMoDiscountConfModule_ProvideScreenFactory(module);
  }
}
