/*
 * Dagger Factory that produces the TMoOAuthScreen by calling the wrapped module's provideScreen on
 * each get. A null result throws NullPointerException. create wraps the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class TMoOAuthScreen$TMoDOAuthScreenModule_ProvideScreenFactory
  implements Factory<TMoOAuthScreen>
{
  private final TMoOAuthScreen$TMoDOAuthScreenModule module;

  public TMoOAuthScreen$TMoDOAuthScreenModule_ProvideScreenFactory(TMoOAuthScreen$TMoDOAuthScreenModule module)
  {
    // This check runs only when JVM assertions are enabled; otherwise a null module fails later,
    // inside get.
    assert (module != null);
    this.module = module;
  }

  @Override
  public TMoOAuthScreen get()
  {
    TMoOAuthScreen s = this.module.provideScreen();
    if (s == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return s;
  }

  public static Factory<TMoOAuthScreen> create(TMoOAuthScreen$TMoDOAuthScreenModule module)
  {
    return new TMoOAuthScreen$TMoDOAuthScreenModule_ProvideScreenFactory(module);
  }
}
