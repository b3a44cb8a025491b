package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

/**
 * Stamps the moment the request is subscribed, into the shared holder the caller reads later.
 */
class SessionManager$55 implements Action0 {
    final /* synthetic */ SessionManager this$0;
    final /* synthetic */ AtomicLong val$timeRequested;

    SessionManager$55(SessionManager this$0, AtomicLong atomicLong) {
        this.this$0 = this$0;
        this.val$timeRequested = atomicLong;
    }

    public void call() {
        // Overwrites any earlier stamp, so resubscribing records the newest start time.
        this.val$timeRequested.set(System.currentTimeMillis());
    }
}
