/*
 * Holds the PlugInScreen that created it and returns that same instance to the screen's graph,
 * giving injected code access to deviceId.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class PlugInScreen$PlugInScreenModule {
  @NonNull private final PlugInScreen screen;

  PlugInScreen$PlugInScreenModule(@NonNull PlugInScreen screen) {this.screen = screen;}

  @PerScreen public PlugInScreen provideScreen() {return screen;}
}
