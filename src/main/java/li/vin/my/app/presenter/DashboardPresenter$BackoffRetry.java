/*
 * Rx transformer that retries a failing stream with a delay that grows in a straight line up to a
 * cap. At most the set number of retries are made before the error reaches subscribers.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Observable.Transformer;
import rx.functions.Func1;

class DashboardPresenter$BackoffRetry<T> implements Transformer<T, T> {
    final int backoffMs;
    final int maxBackoffMs;
    /**
     * Never reset, so one instance keeps one retry budget for its whole life.
     */
    final AtomicInteger retryCounter = new AtomicInteger();
    final int retries;

    public DashboardPresenter$BackoffRetry(int retries, int backoffMs, int maxBackoffMs) {
        this.retries = retries;
        this.backoffMs = backoffMs;
        this.maxBackoffMs = maxBackoffMs;
    }

    public Observable<T> call(Observable<T> obs) {
        // The handler must refer to itself, so it is stored in a reference it reads back when each
        // delayed retry is set up.
        AtomicReference<Func1<Throwable, Observable>> reference = new AtomicReference();
        reference.set(new DashboardPresenter$BackoffRetry$1(this, obs, reference));
        return obs.onErrorResumeNext((Func1) reference.get());
    }
}
