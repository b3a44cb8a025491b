/*
 * Keeps the TMoDiscountConfScreen given to its package-private constructor and returns that exact
 * instance from provideScreen for the per-screen graph.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class TMoDiscountConfScreen$TMoDiscountConfModule
{
  @NonNull
  private final TMoDiscountConfScreen screen;

  TMoDiscountConfScreen$TMoDiscountConfModule(@NonNull TMoDiscountConfScreen screen)
  {
    this.screen = screen;
  }

  @PerScreen
  public TMoDiscountConfScreen provideScreen()
  {
    return this.screen;
  }
}
