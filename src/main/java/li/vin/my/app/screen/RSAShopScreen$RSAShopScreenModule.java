/*
 * Unlike the other screen modules, this one hands out the screen's Venue rather than the screen
 * itself. Injected code therefore sees only the venue.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.Venue;

public class RSAShopScreen$RSAShopScreenModule {
  @NonNull private final RSAShopScreen screen;

  RSAShopScreen$RSAShopScreenModule(@NonNull RSAShopScreen screen) {this.screen = screen;}

  /**
   * Reads the package-private field directly, so this module must stay in the same package as
   * RSAShopScreen.
   */
  @PerScreen public Venue provideVenue() {return screen.venue;}
}
