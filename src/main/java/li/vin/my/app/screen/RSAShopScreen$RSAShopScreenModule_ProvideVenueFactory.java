/*
 * Wraps the module as a Factory for Venue. Each get asks the module for the screen's venue and
 * rejects null. create is a static shortcut for the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.Venue;

public final class RSAShopScreen$RSAShopScreenModule_ProvideVenueFactory implements Factory<Venue> {
  private final RSAShopScreen$RSAShopScreenModule module;

  public RSAShopScreen$RSAShopScreenModule_ProvideVenueFactory(RSAShopScreen$RSAShopScreenModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Venue get() {
    Venue provided = module.provideVenue();
    // A null venue is rejected here, at provision time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Venue> create(RSAShopScreen$RSAShopScreenModule module) {
    return new RSAShopScreen$RSAShopScreenModule_ProvideVenueFactory(module);
  }
}
