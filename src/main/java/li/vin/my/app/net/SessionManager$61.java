/*
 * Unwraps a trips response into its list of trips; the wrapper's own list is returned, not a copy.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class SessionManager$61 implements Func1<Trip.TripsWrapper, List<Trip>> {
    final SessionManager sessionManager;

    SessionManager$61(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public List<Trip> call(Trip.TripsWrapper wrapper) {
        return wrapper.trips;
    }
}
