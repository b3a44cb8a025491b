/*
 * Exposes the screen's Device to the screen's graph rather than the screen itself, so injected
 * code receives only the device being replaced.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.Device;

public class ReplaceDeviceScreen$ReplaceDeviceScreenModule {
  @NonNull private final ReplaceDeviceScreen screen;

  ReplaceDeviceScreen$ReplaceDeviceScreenModule(@NonNull ReplaceDeviceScreen screen) {this.screen = screen;}

  /**
   * Reads the package-private field directly, so this module relies on staying in the screen's
   * package.
   */
  @PerScreen public Device provideDevice() {return screen.device;}
}
