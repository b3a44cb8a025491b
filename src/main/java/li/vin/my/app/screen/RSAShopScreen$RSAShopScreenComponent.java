/*
 * Declares one injection entry point, for RSAShopView, under the PerScreen scope.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.RSAShopView;

@PerScreen
public interface RSAShopScreen$RSAShopScreenComponent {
  void inject(RSAShopView view);
}
