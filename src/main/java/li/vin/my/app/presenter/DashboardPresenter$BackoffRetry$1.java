/*
 * Handles an error by counting it against the retry limit. Within the limit it resubscribes to the
 * source after a growing delay; past the limit it passes the error on.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$BackoffRetry$1 implements Func1<Throwable, Observable> {
    final DashboardPresenter$BackoffRetry this$0;
    final Observable val$obs;
    final AtomicReference val$reference;

    DashboardPresenter$BackoffRetry$1(DashboardPresenter$BackoffRetry this$0, Observable observable, AtomicReference atomicReference) {
        this.this$0 = this$0;
        this.val$obs = observable;
        this.val$reference = atomicReference;
    }

    public Observable call(Throwable throwable) {
        // The counter belongs to the shared transformer, so it keeps counting across every stream
        // that uses it.
        int retries = this.this$0.retryCounter.incrementAndGet();
        if (retries > this.this$0.retries) {
            return Observable.error(throwable);
        }
        // Delay is min(backoffMs × retries, maxBackoffMs); with 500 and 2000 that gives 500, 1000,
        // 1500, 2000, 2000 ms. Reattaching the same handler from the reference lets later errors
        // come back here.
        return this.val$obs.delaySubscription((long) Math.min(this.this$0.backoffMs * retries, this.this$0.maxBackoffMs), TimeUnit.MILLISECONDS).onErrorResumeNext((Func1) this.val$reference.get());
    }
}
