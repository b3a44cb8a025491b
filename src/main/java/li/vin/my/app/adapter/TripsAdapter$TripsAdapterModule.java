package li.vin.my.app.adapter;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class TripsAdapter$TripsAdapterModule {
  /**
   * One adapter per screen scope; the presenter hands itself to it.
   */
  @PerScreen
  TripsAdapter provideTripsAdapter() {
    return new TripsAdapter();
  }
}
