/*
 * Wraps the module's provideScreen in Dagger's Factory. create builds one around a module, and
 * each get call returns the CheckConnectScreen or throws NullPointerException if the module yields
 * null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class CheckConnectScreen$CheckConnectScreenModule_ProvideScreenFactory implements Factory<CheckConnectScreen> {
  private final CheckConnectScreen$CheckConnectScreenModule module;

  public CheckConnectScreen$CheckConnectScreenModule_ProvideScreenFactory(CheckConnectScreen$CheckConnectScreenModule module) {
    // This is only active when assertions are enabled; otherwise a null module fails on the first
    // get call.
    assert module != null;
    this.module = module;
  }

  @Override
  public CheckConnectScreen get() {
    CheckConnectScreen provided = module.provideScreen();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CheckConnectScreen> create(CheckConnectScreen$CheckConnectScreenModule module) {
    return new CheckConnectScreen$CheckConnectScreenModule_ProvideScreenFactory(module);
  }
}
