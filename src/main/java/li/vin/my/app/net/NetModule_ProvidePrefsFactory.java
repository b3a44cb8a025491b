/*
 * Hands Dagger the SharedPreferences that NetModule.providePrefs returns, and asks the module
 * again on every get() because no instance is held here.
 */
package li.vin.my.app.net;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class NetModule_ProvidePrefsFactory
    implements Factory<SharedPreferences> {
  private final NetModule module;

  public NetModule_ProvidePrefsFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.providePrefs();
    // A null from the module throws here instead of reaching code that expects a non-null
    // SharedPreferences.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(NetModule module) {
    return new NetModule_ProvidePrefsFactory(module);
  }
}
