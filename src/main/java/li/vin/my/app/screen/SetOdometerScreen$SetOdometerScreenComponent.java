/*
 * Per-screen scoped component whose single method injects dependencies into a given
 * SetOdometerView.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.SetOdometerView;

@PerScreen
public abstract interface SetOdometerScreen$SetOdometerScreenComponent {
  public abstract void inject(SetOdometerView view);
}
