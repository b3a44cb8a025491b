/*
 * Declares one injection entry point, for ReplaceDeviceView, under the PerScreen scope.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.ReplaceDeviceView;

@PerScreen
public interface ReplaceDeviceScreen$ReplaceDeviceScreenComponent {
  void inject(ReplaceDeviceView view);
}
