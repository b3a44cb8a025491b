/*
 * Implements Factory so an ECallPagerAdapter can be obtained on demand. The static create pairs a
 * module with a provider of the tab list. Each get call pulls a fresh list from that provider and
 * passes it to the module's provide method.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ECallPagerAdapter$ECallPagerAdapterModule_ProvideECallPagerAdapterFactory implements Factory<ECallPagerAdapter> {
  private final ECallPagerAdapter$ECallPagerAdapterModule module;
  private final Provider<List<ECallPagerAdapter$ECallTab>> tabsProvider;

  public ECallPagerAdapter$ECallPagerAdapterModule_ProvideECallPagerAdapterFactory(ECallPagerAdapter$ECallPagerAdapterModule module, Provider<List<ECallPagerAdapter$ECallTab>> tabsProvider) {  
    assert module != null;
    this.module = module;
    assert tabsProvider != null;
    this.tabsProvider = tabsProvider;
  }

  @Override 
  public ECallPagerAdapter get() {  
    ECallPagerAdapter provided = module.provideECallPagerAdapter(tabsProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of being handed to
    // the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ECallPagerAdapter> create(ECallPagerAdapter$ECallPagerAdapterModule module, Provider<List<ECallPagerAdapter$ECallTab>> tabsProvider) {  
    return new ECallPagerAdapter$ECallPagerAdapterModule_ProvideECallPagerAdapterFactory(module, tabsProvider);
  }

}
