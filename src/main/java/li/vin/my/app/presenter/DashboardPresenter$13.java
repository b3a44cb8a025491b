/*
 * Filters a trip list down to trips that started within the last seven days. It works on a copy,
 * so the caller's list is not modified.
 */
package li.vin.my.app.presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.net.Trip;

import rx.functions.Func1;

class DashboardPresenter$13 implements Func1<List<Trip>, List<Trip>> {
        final DashboardPresenter presenter;

        DashboardPresenter$13(DashboardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public List<Trip> call(List<Trip> trips) {
            List<Trip> newTrips = new ArrayList<>(trips);
            Iterator<Trip> it = newTrips.iterator();
            while (it.hasNext()) {
                Trip trip = it.next();
                try {
                    // The pattern has no zone suffix, so the zone is set to UTC before parsing; a
                    // new formatter is made for each trip.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    long time = sdf.parse(trip.getStartTime()).getTime();
                    // Example: a trip that started eight days ago falls before the cutoff of now
                    // minus 7×24 hours and is removed, while one from six days ago stays.
                    if (time < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)) {
                        it.remove();
                    }
                } catch (Exception e) {
                    // A start time that fails to parse also drops that trip, instead of failing
                    // the whole list.
                    it.remove();
                }
            }
            return newTrips;
        }

}
