/*
 * Post-processes a trip list into a new list, optionally linking each trip to its neighbour and
 * shrinking its preview; the input list is left unchanged.
 */
package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class SessionManager$62 implements Func1<List<Trip>, List<Trip>> {
    final boolean connectConsecutive;
    final SessionManager sessionManager;
    final boolean simplifyPreviews;

    SessionManager$62(SessionManager sessionManager, boolean connectConsecutive, boolean simplifyPreviews) {
        this.sessionManager = sessionManager;
        this.connectConsecutive = connectConsecutive;
        this.simplifyPreviews = simplifyPreviews;
    }

    public List<Trip> call(List<Trip> input) {
        List<Trip> toFilter = new ArrayList(input);
        Trip prevTrip = null;
        // Walking from the end, prevTrip is the already processed trip at index i + 1: for [A, B,
        // C], C is linked to null, B to the new C and A to the new B.
        for (int i = toFilter.size() - 1; i >= 0; i--) {
            Trip tripToFilter = (Trip) toFilter.get(i);
            if (this.connectConsecutive) {
                tripToFilter = tripToFilter.copyWithConnectingPrevTrip(prevTrip, 3218);
            }
            if (this.simplifyPreviews) {
                tripToFilter = tripToFilter.copyWithSimplifiedPreview(128, 256);
            }
            toFilter.set(i, tripToFilter);
            prevTrip = tripToFilter;
        }
        return toFilter;
    }
}
