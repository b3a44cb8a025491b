/*
 * Supplies one MainPagerAdapter per screen scope. It wires in the context factory used to inflate
 * sub-screens, the full sub-screen list and the semibold typeface.
 */
package li.vin.my.app.adapter;

import android.graphics.Typeface;

import java.util.List;

import li.vin.appcore.mortarflow.MortarContextFactory;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.screen.MainScreenSubScreen;

public class MainPagerAdapter$MainPagerAdapterModule {
  @PerScreen
  MainPagerAdapter provideMainPagerAdapter(MortarContextFactory mortarContextFactory,
      List<MainScreenSubScreen> subScreens, Typeface openSansSemiBold) {
    return new MainPagerAdapter(mortarContextFactory, subScreens, openSansSemiBold);
  }
}
