/*
 * Subscribe step of the request-time transformer: writes the current wall-clock time into the
 * shared AtomicLong, which the per-item step then reads.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

class RequestTimeables$1$2 implements Action0 {
    final RequestTimeables$1 outer;
    final AtomicLong requestTime;

    RequestTimeables$1$2(RequestTimeables$1 outer, AtomicLong requestTime) {
        this.outer = outer;
        this.requestTime = requestTime;
    }

    public void call() {
        requestTime.set(System.currentTimeMillis());
    }
}
