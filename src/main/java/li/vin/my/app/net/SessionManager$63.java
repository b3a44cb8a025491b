/*
 * Unwraps an RPM buckets response into its bucket list, returning the wrapper's own list rather
 * than a copy.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class SessionManager$63 implements Func1<RpmBucket$RpmBucketsWrapper, List<RpmBucket>> {
    final SessionManager sessionManager;

    SessionManager$63(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public List<RpmBucket> call(RpmBucket$RpmBucketsWrapper wrapped) {
        return wrapped.buckets;
    }
}
