/*
 * Dagger module that supplies BingeOnPlansPagerAdapter through its package-private constructor,
 * with one instance per @PerScreen scope.
 */
package li.vin.my.app.adapter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.scope.PerScreen;

@Module
public class BingeOnPlansPagerAdapter$BingeOnPlansPagerAdapterModule {

    @PerScreen
    @Provides
    BingeOnPlansPagerAdapter provideBingeOnPlansPagerAdapter() {
        return new BingeOnPlansPagerAdapter();
    }
}
