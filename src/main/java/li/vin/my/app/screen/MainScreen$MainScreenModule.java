/*
 * Supplies MainScreen's graph with the screen itself and with the list of tab screens. That list
 * depends on whether the screen carries a session. Both provider methods are package-private and
 * read the package-private session field directly.
 */
package li.vin.my.app.screen;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class MainScreen$MainScreenModule {

  private final MainScreen mainScreen;

  MainScreen$MainScreenModule(MainScreen mainScreen) {
    this.mainScreen = mainScreen;
  }

  @PerScreen MainScreen providerScreen() {
    return mainScreen;
  }

  // Without a session only the app store tab is offered.
  @PerScreen List<MainScreenSubScreen> provideMainScreenSubScreens() {
    if (mainScreen.session != null) {
      // Tab order is dashboard, wifi, app store, services. The list is wrapped read-only so
      // consumers cannot add or remove tabs.
      return Collections.unmodifiableList(Arrays.asList(new MainScreenSubScreen[]{new DashboardScreen(),
          new WifiScreen(),
          new AppstoreScreen(),
          new ServicesScreen()}));
    } else {
      // singletonList is immutable as well, so both branches hand out a list that cannot be
      // changed.
      return Collections.<MainScreenSubScreen>singletonList(new AppstoreScreen());
    }
  }
}
