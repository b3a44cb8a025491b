package li.vin.my.app.adapter;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.mortarflow.scope.PerScreen;

@Module
public class TripsAdapter$TripsAdapterModule {
  /**
   * One adapter per screen scope; the presenter hands itself to it.
   */
  @Provides @PerScreen
  TripsAdapter provideTripsAdapter() {
    // A new adapter on every call. Keeping one per screen is left to the scope.
    return new TripsAdapter();
  }
}
