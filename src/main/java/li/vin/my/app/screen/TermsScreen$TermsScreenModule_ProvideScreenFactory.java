/*
 * Dagger Factory that produces the TermsScreen by calling the wrapped module's provideScreen on
 * each get. A null result throws NullPointerException. create wraps the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class TermsScreen$TermsScreenModule_ProvideScreenFactory
  implements Factory<TermsScreen>
{
  private final TermsScreen$TermsScreenModule module;

  public TermsScreen$TermsScreenModule_ProvideScreenFactory(TermsScreen$TermsScreenModule module)
  {
    // This check runs only when JVM assertions are enabled; otherwise a null module fails later,
    // inside get.
    assert (module != null);
    this.module = module;
  }

  @Override
  public TermsScreen get()
  {
    TermsScreen s = this.module.provideScreen();
    if (s == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return s;
  }

  public static Factory<TermsScreen> create(TermsScreen$TermsScreenModule module)
  {
    return new TermsScreen$TermsScreenModule_ProvideScreenFactory(module);
  }
}
