/*
 * Dagger factory for the profile's tab list. Each get call asks the module for the list and fails
 * fast on null rather than passing it on.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import java.util.List;

import li.vin.my.app.adapter.ProfilePagerAdapter$ProfileTab;

/**
 * Supplies the profile's tab list and rejects a null result.
 */
public final class ProfileScreen$ProfileScreenModule_ProvideProfileScreenSubScreensFactory implements Factory<List<ProfilePagerAdapter$ProfileTab>> {
  private final ProfileScreen$ProfileScreenModule module;

  public ProfileScreen$ProfileScreenModule_ProvideProfileScreenSubScreensFactory(ProfileScreen$ProfileScreenModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public List<ProfilePagerAdapter$ProfileTab> get() {
    // Nothing is cached here, so every call builds a new list through the module.
    List<ProfilePagerAdapter$ProfileTab> provided = module.provideProfileScreenSubScreens();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<ProfilePagerAdapter$ProfileTab>> create(ProfileScreen$ProfileScreenModule module) {
    return new ProfileScreen$ProfileScreenModule_ProvideProfileScreenSubScreensFactory(module);
  }
}
