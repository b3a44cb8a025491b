/*
 * Injects MainView and exposes the child components of the four tabs. Only the wifi child takes a
 * module argument; the other three are obtained with no arguments.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.MainView;

@PerScreen
public interface MainScreen$MainScreenComponent {
  void inject(MainView view);

  DashboardScreen$DashboardScreenComponent dashboardComponent();

  WifiScreen.WifiScreenComponent wifiComponent(WifiScreen.WifiScreenModule wifiModule);

  AppstoreScreen$AppstoreScreenComponent appstoreComponent();

  ServicesScreen$ServicesScreenComponent servicesComponent();
}
