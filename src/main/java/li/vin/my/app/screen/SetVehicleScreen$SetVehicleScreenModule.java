/*
 * Keeps the SetVehicleScreen given to its package-private constructor and returns that exact
 * instance from provideScreen for the per-screen graph.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class SetVehicleScreen$SetVehicleScreenModule
{
  @NonNull
  private final SetVehicleScreen screen;

  SetVehicleScreen$SetVehicleScreenModule(@NonNull SetVehicleScreen screen)
  {
    this.screen = screen;
  }

  @PerScreen
  public SetVehicleScreen provideScreen()
  {
    return this.screen;
  }
}
