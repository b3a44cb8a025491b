/*
 * Immutable configuration for a two-tier cache, an optional in-memory object store in front of a
 * string store holding Gson JSON, plus Rx Transformers that use it. Each setter returns a copy
 * with one field replaced. getFromCache and putInCache go straight to RxUtil.getFromCaches and
 * putInCaches under key. cacheNextTransformer writes each emitted item through,
 * returnCacheOnErrorTransformer answers a source error with the cached value, and
 * mergeWithCacheTransformer emits the cached value when the source is slow. The transformers
 * return the stream unchanged whenever prefs or key is null.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Observable.Transformer;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Func1;
import rx.functions.Func2;

public final class RxUtil$GsonCache {
    public final Gson gson;
    public final RxUtil$StringStorage prefs;
    public final RxUtil$MemStorage mem;
    public final String key;
    /**
     * Scheduler for the cache work inside the transformers; null adds no scheduler switch.
     */
    public final Scheduler scheduler;
    /**
     * Read only by cacheNextTransformer: when false, a failure there becomes an error in the
     * stream.
     */
    public final boolean ignoreErrors;
    /**
     * Decides, for each source error, whether returnCacheOnErrorTransformer may answer from cache;
     * null allows every error.
     */
    public final Func1<Throwable, Boolean> cachePredicate;

    /**
     * Delay before mergeWithCacheTransformer reads the cache; zero or less, or a null unit, makes
     * that transformer a no-op.
     */
    public final int mergeCacheTimeout;
    public final TimeUnit mergeCacheTimeUnit;

    public RxUtil$GsonCache() {
        // Nothing is configured and errors are ignored, so the transformers stay no-ops until at
        // least prefs and key are set.
        this(null, null, null, null, null, true, null, 0, null);
    }

    private RxUtil$GsonCache(
            Gson gson,
            RxUtil$StringStorage prefs,
            RxUtil$MemStorage mem,
            String key,
            Scheduler scheduler,
            boolean ignoreErrors,
            Func1<Throwable, Boolean> cachePredicate,
            int mergeCacheTimeout,
            TimeUnit mergeCacheTimeUnit) {
        this.gson = gson;
        this.prefs = prefs;
        this.mem = mem;
        this.key = key;
        this.scheduler = scheduler;
        this.ignoreErrors = ignoreErrors;
        this.cachePredicate = cachePredicate;
        this.mergeCacheTimeout = mergeCacheTimeout;
        this.mergeCacheTimeUnit = mergeCacheTimeUnit;
    }

    public RxUtil$GsonCache gson(Gson gson) {
        return new RxUtil$GsonCache(
                gson,
                this.prefs,
                this.mem,
                this.key,
                this.scheduler,
                this.ignoreErrors,
                this.cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache prefs(RxUtil$StringStorage prefs) {
        return new RxUtil$GsonCache(
                this.gson,
                prefs,
                this.mem,
                this.key,
                this.scheduler,
                this.ignoreErrors,
                this.cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache memCache(RxUtil$MemStorage mem) {
        return new RxUtil$GsonCache(
                this.gson,
                this.prefs,
                mem,
                this.key,
                this.scheduler,
                this.ignoreErrors,
                this.cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache key(String key) {
        return new RxUtil$GsonCache(
                this.gson,
                this.prefs,
                this.mem,
                key,
                this.scheduler,
                this.ignoreErrors,
                this.cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache scheduler(Scheduler scheduler) {
        return new RxUtil$GsonCache(
                this.gson,
                this.prefs,
                this.mem,
                this.key,
                scheduler,
                this.ignoreErrors,
                this.cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache ignoreErrors(boolean ignoreErrors) {
        return new RxUtil$GsonCache(
                this.gson,
                this.prefs,
                this.mem,
                this.key,
                this.scheduler,
                ignoreErrors,
                this.cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache returnFromCachePredicate(Func1<Throwable, Boolean> cachePredicate) {
        return new RxUtil$GsonCache(
                this.gson,
                this.prefs,
                this.mem,
                this.key,
                this.scheduler,
                this.ignoreErrors,
                cachePredicate,
                this.mergeCacheTimeout,
                this.mergeCacheTimeUnit);
    }

    public RxUtil$GsonCache mergeWithCache(int mergeCacheTimeout, TimeUnit mergeCacheTimeUnit) {
        return new RxUtil$GsonCache(
                this.gson,
                this.prefs,
                this.mem,
                this.key,
                this.scheduler,
                this.ignoreErrors,
                this.cachePredicate,
                mergeCacheTimeout,
                mergeCacheTimeUnit);
    }

    /**
     * The memory tier is tried first, then the string tier, whose parsed result also refills
     * memory.
     */
    @Nullable public <T> T getFromCache(@NonNull Class<T> clazz) {
        if (this.key == null) {
            return null;
        }

        return RxUtil.getFromCaches(
                clazz,
                this.mem,
                this.prefs,
                this.gson,
                this.key);
    }

    /**
     * A null obj is passed on and clears the key in both tiers for the storage types RxUtil
     * provides.
     */
    public void putInCache(@Nullable Object obj) {
        if (this.key == null) {
            return;
        }

        RxUtil.putInCaches(
                this.mem,
                this.prefs,
                this.gson,
                this.key,
                obj);
    }

    public <T> Transformer<T, T> cacheNextTransformer(Class<T> clazz) {
        // Caches each item as it is emitted, with no modify step.
        return cacheNextTransformer((Action1<T>) null);
    }

    public <T> Transformer<T, T> cacheNextTransformer(Action1<T> modifyAction) {
        // The wrapped action's function returns null, which the modify step reads as keep the
        // item, so the action can only change the item in place before it is cached.
        return cacheNextTransformer(RxUtil.actionToFunc(modifyAction));
    }

    /**
     * The modify result replaces only what is written to cache; downstream still receives the
     * original item from doOnNext. A null result keeps the original.
     */
    public <T> Transformer<T, T> cacheNextTransformer(final Func1<T, T> modifyFun) {
        // A memory store alone is not enough; both prefs and key are needed.
        if (this.prefs == null || this.key == null) {
            return RxUtil.noOpTransformer();
        }

        return new Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                // observeOn moves both the cache writes and all later downstream work onto the
                // scheduler.
                if (scheduler != null) {
                    tObservable = tObservable.observeOn(scheduler);
                }

                return tObservable
                        .doOnNext(new Action1<T>() {
                            @Override public void call(T t) {
                                // Null items pass through uncached, so a null emission never
                                // clears the cache.
                                if (t == null) {
                                    return;
                                }

                                try {
                                    if (modifyFun != null) {
                                        T r = modifyFun.call(t);
                                        if (r != null) {
                                            t = r;
                                        }
                                    }

                                    RxUtil.putInCaches(
                                            mem,
                                            prefs,
                                            gson,
                                            key,
                                            t);
                                } catch (Exception ex) {
                                    // putInCaches catches its own storage failures, so only
                                    // exceptions from modifyFun get here; rethrowing inside
                                    // doOnNext turns them into onError.
                                    if (!ignoreErrors) {
                                        throw new RuntimeException(ex);
                                    }
                                }
                            }
                        });
            }
        };
    }

    public <T> Transformer<T, T> returnCacheOnErrorTransformer(Class<T> clazz) {
        // No short-circuit or callback: a source error is answered from cache whenever a value
        // exists.
        return returnCacheOnErrorTransformer(clazz, null, null);
    }

    public <T> Transformer<T, T> returnCacheOnErrorTransformer(
            Class<T> clazz,
            Func2<Throwable, String, T> shortCircuit) {
        return returnCacheOnErrorTransformer(clazz, shortCircuit, null);
    }

    public <T> Transformer<T, T> returnCacheOnErrorTransformer(
            Class<T> clazz,
            Action3<Throwable, String, T> onFinallyAction) {
        return returnCacheOnErrorTransformer(clazz, null, onFinallyAction);
    }

    public <T> Transformer<T, T> returnCacheOnErrorTransformer(
            final Class<T> clazz,
            final Func2<Throwable, String, T> shortCircuit,
            final Action3<Throwable, String, T> onFinallyAction) {
        if (this.prefs == null || this.key == null) {
            return RxUtil.noOpTransformer();
        }

        return new Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                if (scheduler != null) {
                    tObservable = tObservable.observeOn(scheduler);
                }

                return tObservable
                        .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                            @Override public Observable<T> call(Throwable err) {
                                // A refusal keeps the original error and nothing is read from
                                // cache.
                                if (cachePredicate != null && !cachePredicate.call(err)) {
                                    return Observable.error(err);
                                }
                                try {
                                    // The short-circuit gets the error and key first; any non-null
                                    // value it returns is used instead of the cache.
                                    if (shortCircuit != null) {
                                        T t = shortCircuit.call(err, key);
                                        if (t != null) {
                                            return Observable.just(t);
                                        }
                                    }

                                    // Items emitted before the error stay delivered; the cached
                                    // value follows them and then the stream completes.
                                    T result = RxUtil.getFromCaches(
                                            clazz,
                                            mem,
                                            prefs,
                                            gson,
                                            key);
                                    // On a miss the original error goes on, and likewise when the
                                    // short-circuit, lookup or callback throws, so no new error
                                    // type reaches the subscriber.
                                    if (result == null) {
                                        return Observable.error(err);
                                    }

                                    // Called only when the value came from the cache, not from the
                                    // short-circuit.
                                    if (onFinallyAction != null) {
                                        onFinallyAction.call(err, key, result);
                                    }
                                    return Observable.just(result);
                                } catch (Exception ex) {
                                    return Observable.error(err);
                                }
                            }
                        });
            }
        };
    }

    public <T> Transformer<T, T> mergeWithCacheTransformer(final Class<T> clazz) {
        // Needs a positive delay and a unit as well as prefs and key.
        if (this.prefs == null || this.key == null || mergeCacheTimeout <= 0 || mergeCacheTimeUnit == null) {
            return RxUtil.noOpTransformer();
        }

        return new Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                // Reads the cache lazily on subscription and emits at most one hit.
                Observable<T> fromCaches = Observable.create(new OnSubscribe<T>() {
                    @Override public void call(Subscriber<? super T> subscriber) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        try {
                            T t = RxUtil.getFromCaches(
                                    clazz,
                                    mem,
                                    prefs,
                                    gson,
                                    key);
                            if (t != null) {
                                subscriber.onNext(t);
                            }
                        } catch (Exception ignored) {
                            // ignored.
                        } finally {
                            // Completes even on a miss or failure, so take(1) sees an empty
                            // stream.
                            subscriber.onCompleted();
                        }
                    }
                });

                if (scheduler != null) {
                    fromCaches = fromCaches.subscribeOn(scheduler);
                }

                fromCaches = fromCaches
                        .delaySubscription(mergeCacheTimeout, mergeCacheTimeUnit);
                // share lets takeUntil and the merge both subscribe while the source runs only
                // once.
                Observable<T> shared = tObservable.share();

                // takeUntil drops the cache branch as soon as the source emits, so the cached
                // value shows only if the source is silent for the whole delay. Example with 500
                // ms: a source item at 200 ms gives just that item; a first source item at 2 s
                // comes after the cached one emitted near 500 ms.
                return Observable.merge(
                        fromCaches.take(1).takeUntil(shared),
                        shared);
            }
        };
    }

}
