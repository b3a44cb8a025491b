/*
 * Adapts the module's provideScreen call to Dagger's Factory interface: each get() asks the module
 * for its screen and returns it, and throws NullPointerException rather than passing on a null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class ConnectMeLinkScreen$ConnectMeLinkScreenModule_ProvideScreenFactory
    implements Factory<ConnectMeLinkScreen> {
  private final ConnectMeLinkScreen.ConnectMeLinkScreenModule module;

  public ConnectMeLinkScreen$ConnectMeLinkScreenModule_ProvideScreenFactory(ConnectMeLinkScreen.ConnectMeLinkScreenModule module) {
    // Asserts run only when enabled, so by default a null module is kept and fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnectMeLinkScreen get() {
    ConnectMeLinkScreen provided = module.provideScreen();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectMeLinkScreen> create(ConnectMeLinkScreen.ConnectMeLinkScreenModule module) {
    return new ConnectMeLinkScreen$ConnectMeLinkScreenModule_ProvideScreenFactory(module);
  }
}
