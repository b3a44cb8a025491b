package li.vin.my.app.adapter;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import li.vin.appcore.mortarflow.scope.PerSubScreen;

/**
 * One adapter per Wi-Fi tab scope, built over the screen's tabs.
 */
@Module
public class WifiPagerAdapter$WifiPagerAdapterModule {

    @PerSubScreen
    @Provides
    WifiPagerAdapter provideWifiPagerAdapter(List<WifiPagerAdapter.WifiTab> tabs) {
        // The injected tabs are passed through. The adapter reads that list for every page and id.
        return new WifiPagerAdapter(tabs);
    }
}
