/*
 * Keeps the SetOdometerScreen given to its package-private constructor and returns that exact
 * instance from provideScreen for the per-screen graph.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class SetOdometerScreen$SetOdometerScreenModule
{
  @NonNull
  private final SetOdometerScreen screen;

  SetOdometerScreen$SetOdometerScreenModule(@NonNull SetOdometerScreen screen)
  {
    this.screen = screen;
  }

  @PerScreen
  public SetOdometerScreen provideScreen()
  {
    return this.screen;
  }
}
