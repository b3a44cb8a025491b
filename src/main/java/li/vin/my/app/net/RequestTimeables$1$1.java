/*
 * Per-item step of the request-time transformer: casts each emitted item to RequestTimeable and
 * stamps it with the time held in the shared AtomicLong.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action1;

class RequestTimeables$1$1 implements Action1 {
    final RequestTimeables$1 outer;
    final AtomicLong requestTime;

    RequestTimeables$1$1(RequestTimeables$1 outer, AtomicLong requestTime) {
        this.outer = outer;
        this.requestTime = requestTime;
    }

    @Override
    public void call(Object o) {
        // An item that is not a RequestTimeable throws ClassCastException at this cast.
        call((RequestTimeables$RequestTimeable) o);
    }

    public void call(RequestTimeables$RequestTimeable requestTimeable) {
        requestTimeable.setTimeRequested(requestTime.get());
    }
}
