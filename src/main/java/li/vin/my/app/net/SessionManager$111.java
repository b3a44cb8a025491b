/*
 * Orders DtcCode items by start time, earliest first, parsing each start string with
 * SessionManager.DATE_STR_PARSE. A start that throws ParseException counts as the current time, so
 * it sorts after codes with past start times.
 */
package li.vin.my.app.net;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/*package*/ final class SessionManager$111 implements Comparator<DtcCode> {

    @Override public int compare(DtcCode lhs, DtcCode rhs) {
        Date lhsStart, rhsStart;

        try {
            lhsStart = SessionManager.DATE_STR_PARSE.parse(lhs.getStart());
        } catch (ParseException e) {
            lhsStart = new Date();
        }

        try {
            rhsStart = SessionManager.DATE_STR_PARSE.parse(rhs.getStart());
        } catch (ParseException e) {
            rhsStart = new Date();
        }

        // before gives -1 and after gives 1; equal instants give 0.
        return lhsStart.before(rhsStart)
                ? -1
                : lhsStart.after(rhsStart)
                ? 1
                : 0;
    }
}
