/*
 * Immutable settings for a Transformer that resubscribes on error, where each setter returns a
 * copy with one field changed and transformer turns the settings into an operator chain. Each
 * error from the source leads to a fresh subscription unless the retry predicate refuses it or an
 * equal error repeats past the cutoff. A retry is held back until debounceNanos has passed since
 * the previous subscription. An optional per-attempt timeout turns a stalled attempt into a retry,
 * and an optional outer timeout bounds the whole chain and reports the last real error in place of
 * the timeout.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Observable.Transformer;
import rx.functions.Action0;
import rx.functions.Func1;

public final class RxUtil$DebounceRetry {
    /**
     * Minimum spacing, in nanoseconds, between the start of one subscription and the next retry.
     */
    public final long debounceNanos;
    public final long timeoutNanos;
    public final long restartNanos;
    /**
     * Number of consecutive repeats of an equal error that are still retried; zero or below turns
     * the count off.
     */
    public final int identicalErrCutoff;
    /**
     * Null lets every error be retried; a false result passes the error on.
     */
    public final Func1<Throwable, Boolean> retryPredicate;

    public RxUtil$DebounceRetry() {
        this(0L, 0L, 0L, 0, null);
    }

    private RxUtil$DebounceRetry(
            long debounceNanos,
            long timeoutNanos,
            long restartNanos,
            int identicalErrCutoff,
            Func1<Throwable, Boolean> retryPredicate) {
        this.debounceNanos = debounceNanos;
        this.timeoutNanos = timeoutNanos;
        this.restartNanos = restartNanos;
        this.identicalErrCutoff = identicalErrCutoff;
        this.retryPredicate = retryPredicate;
    }

    /**
     * Converts through the unit, e.g. debounce(2, SECONDS) stores 2,000,000,000; this instance is
     * left unchanged.
     */
    public RxUtil$DebounceRetry debounce(int count, @NonNull TimeUnit unit) {
        long nanos = unit.toNanos(count);
        return new RxUtil$DebounceRetry(
                nanos,
                this.timeoutNanos,
                this.restartNanos,
                this.identicalErrCutoff,
                this.retryPredicate);
    }

    public RxUtil$DebounceRetry overallTimeout(int count, @NonNull TimeUnit unit) {
        long nanos = unit.toNanos(count);
        return new RxUtil$DebounceRetry(
                this.debounceNanos,
                nanos,
                this.restartNanos,
                this.identicalErrCutoff,
                this.retryPredicate);
    }

    public RxUtil$DebounceRetry restartTimeout(int count, @NonNull TimeUnit unit) {
        long nanos = unit.toNanos(count);
        return new RxUtil$DebounceRetry(
                this.debounceNanos,
                this.timeoutNanos,
                nanos,
                this.identicalErrCutoff,
                this.retryPredicate);
    }

    public RxUtil$DebounceRetry identicalErrCutoff(int errCutoff) {
        return new RxUtil$DebounceRetry(
                this.debounceNanos,
                this.timeoutNanos,
                this.restartNanos,
                errCutoff,
                this.retryPredicate);
    }

    public RxUtil$DebounceRetry retryPredicate(Func1<Throwable, Boolean> retryPredicate) {
        return new RxUtil$DebounceRetry(
                this.debounceNanos,
                this.timeoutNanos,
                this.restartNanos,
                this.identicalErrCutoff,
                retryPredicate);
    }

    @SuppressWarnings("unchecked")
    public <T> Transformer<T, T> transformer(Class<T> clazz) {
        // When all four are at their zero defaults, the stream is returned unchanged; an
        // identicalErrCutoff set on its own does not enable retrying.
        if (this.debounceNanos == 0L &&
                this.timeoutNanos == 0L &&
                this.restartNanos == 0L &&
                this.retryPredicate == null) {
            return RxUtil.noOpTransformer();
        }

        return new Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                // Reset by doOnSubscribe on every subscription, including each retry, so the
                // debounce is measured from the latest attempt.
                final AtomicLong subTimeNanos = new AtomicLong();

                Observable<T> subTimeObs = tObservable.doOnSubscribe(new Action0() {
                    @Override public void call() {
                        subTimeNanos.set(System.nanoTime());
                    }
                });

                // Applied inside the retried stream, so a stalled attempt fails with
                // TimeoutException, which the retry function treats as retryable and does not
                // record as the last error.
                if (restartNanos > 0L) {
                    subTimeObs = subTimeObs.timeout(restartNanos, TimeUnit.NANOSECONDS);
                }

                final Observable<T> subTimeObsFinal = subTimeObs;
                final AtomicReference<Throwable> lastNonTimeoutErr = new AtomicReference<>();
                // Held in a reference so the function can pass itself to onErrorResumeNext again,
                // giving each new attempt the same error handling.
                final AtomicReference<Func1<Throwable, Observable<T>>> retryFunc = new AtomicReference<>();
                final AtomicInteger consecutiveIdenticalErrs = new AtomicInteger();

                retryFunc.set(new Func1<Throwable, Observable<T>>() {
                    @Override public Observable<T> call(Throwable err) {
                        if (err != null && !(err instanceof TimeoutException)) {
                            // Trace with cutoff 2 and the same error four times: the first differs
                            // from the stored null and resets the count to 0, the next two raise
                            // it to 1 and 2 and are retried, and the fourth makes 3 and is passed
                            // on.
                            if (identicalErrCutoff > 0) {
                                if (!RxUtil.throwablesEq(lastNonTimeoutErr.get(), err)) {
                                    consecutiveIdenticalErrs.set(0);
                                } else if (consecutiveIdenticalErrs.incrementAndGet() > identicalErrCutoff) {
                                    return Observable.error(err);
                                }
                            }

                            lastNonTimeoutErr.set(err);
                        }

                        Func1<Throwable, Boolean> retryPredicateFinal = retryPredicate;
                        if (retryPredicateFinal != null) {
                            try {
                                // The predicate also sees TimeoutExceptions; if it throws, its
                                // exception replaces the original error.
                                if (!retryPredicateFinal.call(err)) {
                                    return Observable.error(err);
                                }
                            } catch (Exception ex) {
                                return Observable.error(ex);
                            }
                        }

                        // Example: with a 1 s debounce, a failure 300 ms after subscribing leaves
                        // 700 ms, so the retry waits that long; a failure after 1.5 s gives a
                        // negative value and retries at once.
                        long debounceLeftoverNanos = debounceNanos -
                                (System.nanoTime() - subTimeNanos.get());
                        if (debounceLeftoverNanos <= 0L) {
                            return subTimeObsFinal.onErrorResumeNext(retryFunc.get());
                        } else {
                            return subTimeObsFinal
                                    .delaySubscription(
                                            debounceLeftoverNanos, TimeUnit.NANOSECONDS)
                                    .onErrorResumeNext(retryFunc.get());
                        }
                    }
                });

                // Wraps the whole retry loop; like Rx's timeout, it is re-armed after every
                // emitted item.
                if (timeoutNanos > 0L) {
                    return subTimeObs
                            .onErrorResumeNext(retryFunc.get())
                            .timeout(timeoutNanos, TimeUnit.NANOSECONDS)
                            .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                                @Override public Observable<T> call(Throwable err) {
                                    // When the outer timeout fires after a real error was seen,
                                    // that error is reported so callers see the cause rather than
                                    // the timeout.
                                    Throwable lastErr = lastNonTimeoutErr.get();
                                    if (err instanceof TimeoutException && lastErr != null) {
                                        return Observable.error(lastErr);
                                    }
                                    return Observable.error(err);
                                }
                            });
                } else {
                    return subTimeObs.onErrorResumeNext(retryFunc.get());
                }
            }
        };
    }
}
