/*
 * Produces the report-card lookup for a trip. The session only triggers the call.
 */
package li.vin.my.app.net;

import li.vin.net.ReportCard;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$92$1 implements Func1<Session, Observable<ReportCard>> {
    final SessionManager$92 parent;

    SessionManager$92$1(SessionManager$92 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<ReportCard> call(Session s) {
        // This is a static call on ReportCard, so it does not go through the stored app object;
        // take(1) keeps only the first report card.
        return ReportCard.reportCardWithTripId(this.parent.tripId).take(1);
    }
}
