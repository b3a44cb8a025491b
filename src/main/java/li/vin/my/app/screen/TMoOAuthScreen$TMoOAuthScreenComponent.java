/*
 * Per-screen scoped component whose single method injects dependencies into a given TMoOAuthView.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.TMoOAuthView;

@PerScreen
public abstract interface TMoOAuthScreen$TMoOAuthScreenComponent {
  public abstract void inject(TMoOAuthView view);
}
