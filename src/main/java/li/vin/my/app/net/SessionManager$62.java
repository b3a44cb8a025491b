package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class SessionManager$62 implements Func1<List<Trip>, List<Trip>> {
    final /* synthetic */ boolean val$connectConsecutive;
    final /* synthetic */ SessionManager this$0;
    final /* synthetic */ boolean val$simplifyPreviews;

    SessionManager$62(SessionManager this$0, boolean z, boolean z2) {
        this.this$0 = this$0;
        this.val$connectConsecutive = z;
        this.val$simplifyPreviews = z2;
    }

    /**
     * Works on a copy so the input list is never modified.
     */
    public List<Trip> call(List<Trip> input) {
        List<Trip> toFilter = new ArrayList(input);
        Trip prevTrip = null;
        // Walks from the end, so prevTrip is the trip at the next higher index, already processed.
        for (int i = toFilter.size() - 1; i >= 0; i--) {
            Trip tripToFilter = (Trip) toFilter.get(i);
            if (this.val$connectConsecutive) {
                // The first processed trip gets prevTrip null; the 3218 limit goes to
                // copyWithConnectingPrevTrip.
                tripToFilter = tripToFilter.copyWithConnectingPrevTrip(prevTrip, 3218);
            }
            if (this.val$simplifyPreviews) {
                // Simplifies after connecting, so the chained copy is what gets stored and passed
                // on.
                tripToFilter = tripToFilter.copyWithSimplifiedPreview(128, 256);
            }
            toFilter.set(i, tripToFilter);
            prevTrip = tripToFilter;
        }
        return toFilter;
    }
}
