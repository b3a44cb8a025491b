/*
 * Unwraps a load buckets response to its list of LoadBucket, handing back the wrapper's list
 * itself, not a copy.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class SessionManager$64 implements Func1<LoadBucket.LoadBucketsWrapper, List<LoadBucket>> {
    final SessionManager sessionManager;

    SessionManager$64(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public List<LoadBucket> call(LoadBucket.LoadBucketsWrapper wrapped) {
        return wrapped.buckets;
    }
}
