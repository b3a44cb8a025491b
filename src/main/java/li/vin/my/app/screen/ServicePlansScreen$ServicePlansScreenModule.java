/*
 * Builds the three service plan tabs (bundle, eCall and free) from their title, subtitle, image
 * and bullet resources, as one fixed list for the service plans component.
 */
package li.vin.my.app.screen;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.R;
import li.vin.my.app.adapter.ServicePlansPagerAdapter;

/**
 * Provides the plan pages. Their order is the pager's, and it must match the presenter's
 * BUNDLE_INDEX, ECALL_INDEX and FREE_INDEX.
 */
@Module
public class ServicePlansScreen$ServicePlansScreenModule {

  /**
   * The constructor is package-private; ServicePlansScreen creates the module from within this
   * package when it builds the component.
   */
  ServicePlansScreen$ServicePlansScreenModule() {
  }

  @Provides
  @PerScreen
  List<ServicePlansPagerAdapter.ServicePlansTab> provideServicePlansTabs() {
    // The list is unmodifiable, so no consumer can reorder or drop a tab and shift the indexes
    // that depend on this order. Each call still builds a new list.
    return Collections.unmodifiableList(Arrays.asList(
        new ServicePlansPagerAdapter.ServicePlansTab(R.string.service_plan_bundle_title,
            R.string.service_plan_bundle_sub_title, R.drawable.service_plan_bundle,
            R.string.service_plan_bundle_bullets),
        new ServicePlansPagerAdapter.ServicePlansTab(R.string.service_plan_ecall_title,
            R.string.service_plan_ecall_sub_title, R.drawable.service_plan_ecall,
            R.string.service_plan_ecall_bullets),
        new ServicePlansPagerAdapter.ServicePlansTab(R.string.service_plan_free_title,
            R.string.service_plan_free_sub_title, R.drawable.service_plan_free,
            R.string.service_plan_free_bullets)
    ));
  }
}
