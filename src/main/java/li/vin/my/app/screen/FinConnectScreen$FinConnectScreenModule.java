/*
 * Holds the FinConnectScreen that created it and returns that same instance, so objects in the
 * screen's graph can receive the screen and its fields.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class FinConnectScreen$FinConnectScreenModule {
  @NonNull private final FinConnectScreen screen;

  FinConnectScreen$FinConnectScreenModule(@NonNull FinConnectScreen screen) {this.screen = screen;}

  @PerScreen public FinConnectScreen provideScreen() {return screen;}
}
