/*
 * Implements Factory for ProfilePagerAdapter. The static create pairs a module with a provider of
 * the tab list. Each get call fetches that list and passes it to the module's provide method.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ProfilePagerAdapter$ProfilePagerAdapterModule_ProvideProfilePagerAdapterFactory implements Factory<ProfilePagerAdapter> {
  private final ProfilePagerAdapter$ProfilePagerAdapterModule module;
  private final Provider<List<ProfilePagerAdapter$ProfileTab>> tabsProvider;

  /**
   * The asserts fire only when Java assertions are enabled, so otherwise nulls pass through and
   * are stored.
   */
  public ProfilePagerAdapter$ProfilePagerAdapterModule_ProvideProfilePagerAdapterFactory(ProfilePagerAdapter$ProfilePagerAdapterModule module, Provider<List<ProfilePagerAdapter$ProfileTab>> tabsProvider) {  
    assert module != null;
    this.module = module;
    assert tabsProvider != null;
    this.tabsProvider = tabsProvider;
  }

  @Override 
  public ProfilePagerAdapter get() {  
    ProfilePagerAdapter provided = module.provideProfilePagerAdapter(tabsProvider.get());
    // A null from the module is rejected with a NullPointerException before it reaches any caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfilePagerAdapter> create(ProfilePagerAdapter$ProfilePagerAdapterModule module, Provider<List<ProfilePagerAdapter$ProfileTab>> tabsProvider) {  
    return new ProfilePagerAdapter$ProfilePagerAdapterModule_ProvideProfilePagerAdapterFactory(module, tabsProvider);
  }

}
