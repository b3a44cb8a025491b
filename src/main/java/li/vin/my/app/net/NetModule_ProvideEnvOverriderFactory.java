/*
 * Passes NetModule.EnvOverrider straight from the module, without a null check.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class NetModule_ProvideEnvOverriderFactory implements Factory<NetModule.EnvOverrider> {
  private final NetModule module;

  public NetModule_ProvideEnvOverriderFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Nullable
  @Override public NetModule.EnvOverrider get() {    
    return module.provideEnvOverrider();
  }

  public static Factory<NetModule.EnvOverrider> create(NetModule module) {  
    return new NetModule_ProvideEnvOverriderFactory(module);
  }
}
