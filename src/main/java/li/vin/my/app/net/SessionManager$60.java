/*
 * Sorts the unwrapped DTC codes in place by the reverse of DATE_STR_CMP, so whatever that
 * comparator puts first ends up last, and returns that same list.
 */
package li.vin.my.app.net;

import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

class SessionManager$60 implements Func1<DtcCode.DtcCodesWrapper, List<DtcCode>> {
    final SessionManager sessionManager;

    SessionManager$60(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public List<DtcCode> call(DtcCode.DtcCodesWrapper wrapped) {
        Collections.sort(wrapped.codes, Collections.reverseOrder(SessionManager.DATE_STR_CMP));
        return wrapped.codes;
    }
}
