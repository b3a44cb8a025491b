package li.vin.my.app.adapter;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;

/**
 * One adapter per screen scope, built over the screen's tabs.
 */
@Module
public class ServicePlansPagerAdapter$ServicePlansPagerAdapterModule {

    @PerScreen
    @Provides
    ServicePlansPagerAdapter provideServicePlansPagerAdapter(List<ServicePlansPagerAdapter.ServicePlansTab> tabs) {
        // The tab list is used as given, so its order is the page order.
        return new ServicePlansPagerAdapter(tabs);
    }
}
