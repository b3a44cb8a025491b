/*
 * Declares one injection entry point, for FinConnectView, under the PerScreen scope.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.FinConnectView;

@PerScreen
public interface FinConnectScreen$FinConnectScreenComponent {
  void inject(FinConnectView view);
}
