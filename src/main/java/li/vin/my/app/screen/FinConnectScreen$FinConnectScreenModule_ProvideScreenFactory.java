/*
 * Wraps the module as a Factory. Each get call asks the module for the screen and returns it, and
 * a null result is rejected. create is a static shortcut for the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class FinConnectScreen$FinConnectScreenModule_ProvideScreenFactory implements Factory<FinConnectScreen> {
  private final FinConnectScreen$FinConnectScreenModule module;

  public FinConnectScreen$FinConnectScreenModule_ProvideScreenFactory(FinConnectScreen$FinConnectScreenModule module) {
    // This check runs only when assertions are enabled. Otherwise a null module surfaces later as
    // a NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public FinConnectScreen get() {
    FinConnectScreen provided = module.provideScreen();
    // A null from the module fails here, at the point of provision, instead of reaching whatever
    // depends on the screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FinConnectScreen> create(FinConnectScreen$FinConnectScreenModule module) {
    return new FinConnectScreen$FinConnectScreenModule_ProvideScreenFactory(module);
  }
}
