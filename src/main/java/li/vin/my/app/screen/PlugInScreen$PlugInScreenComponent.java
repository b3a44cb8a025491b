/*
 * Declares one injection entry point, for PlugInView, under the PerScreen scope.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.PlugInView;

@PerScreen
public interface PlugInScreen$PlugInScreenComponent {
  void inject(PlugInView view);
}
