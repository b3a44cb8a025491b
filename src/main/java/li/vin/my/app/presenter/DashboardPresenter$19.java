/*
 * Splits a trip list by age into a driving-stats bundle: trips that started within the last seven
 * days, and those that are older. Both lists come from a copy, so the input list is left
 * untouched.
 */
package li.vin.my.app.presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.adapter.DashboardAdapter$DrivingStatsBundle;
import li.vin.my.app.net.Trip;

import rx.functions.Func1;

class DashboardPresenter$19 implements Func1<List<Trip>,DashboardAdapter$DrivingStatsBundle> {
        final DashboardPresenter presenter;

        DashboardPresenter$19(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public DashboardAdapter$DrivingStatsBundle call(List<Trip> trips) {
            final List<Trip> newTrips = new ArrayList<>(trips);
            final List<Trip> removedTrips = new ArrayList<>();
            Iterator<Trip> it = newTrips.iterator();
            while (it.hasNext()) {
                Trip trip = it.next();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    long time = sdf.parse(trip.getStartTime()).getTime();
                    if (time < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)) {
                        it.remove();
                        // Example: with the seven-day cutoff, a trip from ten days ago moves to
                        // removedTrips, while one from two days ago stays in newTrips.
                        removedTrips.add(trip);
                    }
                } catch (Exception e) {
                    // A trip whose start time cannot be parsed is dropped from newTrips but,
                    // unlike an old trip, is not added to removedTrips, so it appears in neither
                    // list.
                    it.remove();
                }
            }
            return new DashboardAdapter$DrivingStatsBundle(newTrips, removedTrips);
        }

}
