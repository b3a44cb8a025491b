/*
 * Three-way combiner that packs trip stats, a trip score and a trip list into one
 * driving-performance bundle for the dashboard adapter.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.adapter.DashboardAdapter$DrivingPerformanceBundle;
import li.vin.my.app.net.Trip;
import li.vin.my.app.net.TripScore;
import li.vin.my.app.net.TripStats;

import rx.functions.Func3;

class DashboardPresenter$14 implements Func3<TripStats, TripScore, List<Trip>, DashboardAdapter$DrivingPerformanceBundle> {
                final DashboardPresenter presenter;

                DashboardPresenter$14(DashboardPresenter presenter) {
                    this.presenter = presenter;
                }

                @Override
                public DashboardAdapter$DrivingPerformanceBundle call(
                        TripStats tripStats,
                        TripScore tripScore,
                        List<Trip> lastTrip) {
                    // Arguments pass through in the order they arrive. Despite its name, lastTrip
                    // is the whole list that the third source emits.
                    return new DashboardAdapter$DrivingPerformanceBundle(tripStats, tripScore, lastTrip);
                }

}
