/*
 * Cleans the venue list in a wrapper. It drops every venue whose phone is null or only whitespace,
 * then sorts the rest by VENUE_DIST_CMP and returns that same list, changed in place.
 */
package li.vin.my.app.net;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

class SessionManager$58 implements Func1<Venue.VenuesWrapper, List<Venue>> {
    final SessionManager sessionManager;

    SessionManager$58(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public List<Venue> call(Venue.VenuesWrapper wrapped) {
        Iterator<Venue> venueIterator = wrapped.venues.iterator();
        while (venueIterator.hasNext()) {
            Venue venue = (Venue) venueIterator.next();
            if (venue.getPhone() == null || TextUtils.getTrimmedLength(venue.getPhone()) == 0) {
                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // wrapper's list must support removal.
                venueIterator.remove();
            }
        }
        Collections.sort(wrapped.venues, SessionManager.VENUE_DIST_CMP);
        return wrapped.venues;
    }
}
