/*
 * Keeps the TMoOAuthScreen given to its package-private constructor and returns that exact
 * instance from provideScreen for the per-screen graph.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class TMoOAuthScreen$TMoDOAuthScreenModule
{
  @NonNull
  private final TMoOAuthScreen screen;

  TMoOAuthScreen$TMoDOAuthScreenModule(@NonNull TMoOAuthScreen screen)
  {
    this.screen = screen;
  }

  @PerScreen
  public TMoOAuthScreen provideScreen()
  {
    return this.screen;
  }
}
