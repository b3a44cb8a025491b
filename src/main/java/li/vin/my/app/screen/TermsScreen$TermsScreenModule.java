/*
 * Keeps the TermsScreen given to its package-private constructor and returns that exact instance
 * from provideScreen for the per-screen graph.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class TermsScreen$TermsScreenModule
{
  @NonNull
  private final TermsScreen screen;

  TermsScreen$TermsScreenModule(@NonNull TermsScreen screen)
  {
    this.screen = screen;
  }

  @PerScreen
  public TermsScreen provideScreen()
  {
    return this.screen;
  }
}
