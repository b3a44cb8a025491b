package li.vin.my.app.net;

import java.util.List;

import rx.functions.Func1;

class SessionManager$64 implements Func1<LoadBucket.LoadBucketsWrapper, List<LoadBucket>> {
    final /* synthetic */ SessionManager this$0;

    SessionManager$64(SessionManager this$0) {
        this.this$0 = this$0;
    }

    /**
     * Returns the wrapper's list as is, with no filtering or sorting.
     */
    public List<LoadBucket> call(LoadBucket.LoadBucketsWrapper wrapped) {
        return wrapped.buckets;
    }
}
