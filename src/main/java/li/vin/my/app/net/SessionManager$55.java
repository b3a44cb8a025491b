/*
 * Stamps the shared AtomicLong with the current wall-clock time in milliseconds each time the
 * action runs, so its holders see the latest request time.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

class SessionManager$55 implements Action0 {
    final SessionManager sessionManager;
    final AtomicLong timeRequested;

    SessionManager$55(SessionManager sessionManager, AtomicLong atomicLong) {
        this.sessionManager = sessionManager;
        this.timeRequested = atomicLong;
    }

    public void call() {
        this.timeRequested.set(System.currentTimeMillis());
    }
}
