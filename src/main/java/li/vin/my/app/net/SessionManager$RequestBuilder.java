package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import li.vin.my.app.util.RxUtil;
import li.vin.my.app.util.RxUtil$DebounceRetry;
import li.vin.my.app.util.RxUtil$GsonCache;
import li.vin.my.app.util.RxUtil$StringStorage;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func5;
import rx.functions.Func6;
import rx.functions.Func7;
import rx.functions.Func8;
import rx.functions.Function;

/**
 * Session manager request builder that combines a debounced retry and a Gson cache,
 * with support for sharing a request's Observable between callers.
 */
public abstract class SessionManager$RequestBuilder<T> {

    /**
     * Keyed by tag plus the resolved argument list; entries are never removed individually, only
     * by clearSharedObservables, so a shared request stays reused until that is called.
     */
    static final Map<String, Observable> sharedObservables = new HashMap<>();

    /**
     * Builder whose request always fails with the given message; the tag gets System.nanoTime()
     * appended so two error builders never share a tag.
     */
    static <T> SessionManager$RequestBuilder<T> error(final String errorMessage) {
        return new SessionManager$RequestBuilder<T>("error", System.nanoTime()){
            @NonNull
            @Override
            public Observable<T> buildRequest() {
                return Observable.error(new IllegalStateException(errorMessage));
            }

            @NonNull
            @Override
            protected Class<?> cacheType() {
                return Object.class;
            }
        };
    }

    /**
     * Locks on the map itself, the same monitor sharedSource uses, so clearing cannot interleave
     * with a lookup-then-put.
     */
    static void clearSharedObservables() {
        synchronized (sharedObservables) {
            sharedObservables.clear();
        }
    }

    /**
     * Identifies the request; built from the name and each of its arguments.
     */
    public final @NonNull String tag;

    @NonNull private RxUtil$DebounceRetry retry;

    protected @NonNull RxUtil$GsonCache cache;
    private boolean cacheIgnoreRead, cacheIgnoreWrite;

    /**
     * Each extra argument is appended after a colon, e.g. tag "device" with args 5 and "x" gives
     * "device:5:x"; a null arg appears as "null".
     */
    protected SessionManager$RequestBuilder(@NonNull String tag, Object... tag2) {
        StringBuilder b = new StringBuilder();
        b.append(tag);
        for (Object t : tag2) {
            b.append(':').append(t);
        }
        this.tag = b.toString();
        retry = new RxUtil$DebounceRetry();
        cache = new RxUtil$GsonCache();
    }

    /**
     * Copies the retry and cache objects by reference, so this builder and the given one share
     * them.
     */
    protected SessionManager$RequestBuilder<T> from(SessionManager$RequestBuilder builder) {
        retry = builder.retry;
        cache = builder.cache;
        cacheIgnoreRead = builder.cacheIgnoreRead;
        cacheIgnoreWrite = builder.cacheIgnoreWrite;
        return this;
    }

    /**
     * Source of the request. Subclasses return a FuncN matching the number of
     * arguments passed to {@link #source} or {@link #sharedSource}.
     */
    protected @NonNull Function sourceFunc() {
        // Default has no arguments and always errors, so a subclass that does not override this
        // fails at subscribe time, not at build time.
        return new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                return Observable.error(new UnsupportedOperationException());
            }
        };
    }

    /**
     * Calls the source func matching the number of resolved args.
     */
    @SuppressWarnings("unchecked")
    final <TT> Observable<TT> callSourceFunc(ArrayList<Object> objs) {
        // The arity is picked from the resolved argument count; if the subclass returned a FuncN
        // of another arity, the cast throws ClassCastException.
        Function f = sourceFunc();
        if (objs.isEmpty()) {
            return (Observable<TT>) ((Func0) f).call();
        } else if (objs.size() == 1) {
            return (Observable<TT>) ((Func1) f).call(objs.get(0));
        } else if (objs.size() == 2) {
            return (Observable<TT>) ((Func2) f).call(objs.get(0), objs.get(1));
        } else if (objs.size() == 3) {
            return (Observable<TT>) ((Func3) f).call(objs.get(0), objs.get(1), objs.get(2));
        } else if (objs.size() == 4) {
            return (Observable<TT>) ((Func4) f).call(objs.get(0), objs.get(1), objs.get(2), objs.get(3));
        } else if (objs.size() == 5) {
            return (Observable<TT>) ((Func5) f).call(objs.get(0), objs.get(1), objs.get(2), objs.get(3), objs.get(4));
        } else if (objs.size() == 6) {
            return (Observable<TT>) ((Func6) f).call(objs.get(0), objs.get(1), objs.get(2), objs.get(3), objs.get(4), objs.get(5));
        } else if (objs.size() == 7) {
            return (Observable<TT>) ((Func7) f).call(objs.get(0), objs.get(1), objs.get(2), objs.get(3), objs.get(4), objs.get(5), objs.get(6));
        } else if (objs.size() == 8) {
            return (Observable<TT>) ((Func8) f).call(objs.get(0), objs.get(1), objs.get(2), objs.get(3), objs.get(4), objs.get(5), objs.get(6), objs.get(7));
        } else {
            // More than eight arguments has no matching FuncN.
            throw new IllegalStateException("no known source func to call.");
        }
    }

    @SuppressWarnings("unchecked")
    private static Observable<ArrayList<Object>> resolveAllArgs(Object... os) {
        // Plain values are wrapped with just() so every argument can be concatenated in order.
        Observable<Object>[] ops = new Observable[os.length];
        for (int i = 0; i < os.length; i++) {
            Object o = os[i];
            if (o instanceof Observable) {
                ops[i] = (Observable<Object>) o;
            } else {
                ops[i] = Observable.just(o);
            }
        }
        // concat keeps argument order, and collect emits only after every argument observable
        // completes. An argument observable that emits several items adds one list entry per item,
        // shifting the arity; one that emits nothing drops its slot.
        return Observable
                .concat(Observable.from(ops))
                .collect(new Func0<ArrayList<Object>>() {
                    @Override public ArrayList<Object> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<ArrayList<Object>, Object>() {
                    @Override public void call(ArrayList<Object> objects, Object o) {
                        objects.add(o);
                    }
                });
    }

    /**
     * Flattens the Observable<Observable<TT>> from source into a plain stream of TT.
     */
    protected <TT> Observable<TT> unnestedSource(Class<TT> type, Object... objects) {
        return source(type, objects).flatMap(RxUtil.<TT>unnest());
    }

    /**
     * Resolve all args asynchronously then call the sourceFunc.
     * Don't call sourceFunc directly because it can have invalid results when
     * passing observables as arguments.
     */
    protected <TT> Observable<Observable<TT>> source(Class<TT> type, Object... objects) {
        return resolveAllArgs(objects).flatMap(new Func1<ArrayList<Object>, Observable<Observable<TT>>>() {
            @Override public Observable<Observable<TT>> call(ArrayList<Object> objects) {
                // Wrapped in just() so the source is built only once the arguments resolve, and is
                // not subscribed here.
                return Observable.just(SessionManager$RequestBuilder.this.<TT>callSourceFunc(objects));
            }
        });
    }

    protected <TT> Observable<TT> unnestedSharedSource(Class<TT> type, Object... objects) {
        return sharedSource(type, objects).flatMap(RxUtil.<TT>unnest());
    }

    /**
     * Like {@link #source}, but reuses the observable already registered for the same
     * tag and arguments.
     */
    @SuppressWarnings("unchecked")
    protected <TT> Observable<Observable<TT>> sharedSource(Class<TT> type, Object... objects) {
        return resolveAllArgs(objects).flatMap(new Func1<ArrayList<Object>, Observable<Observable<TT>>>() {
            @Override public Observable<Observable<TT>> call(ArrayList<Object> objects) {
                // The id relies on ArrayList.toString, so arguments whose toString matches share
                // one entry, e.g. 5 and "5" both give "[5]".
                String id = tag + ':' + objects.toString();
                Observable<TT> obs;
                // Lookup and insert run under one lock so concurrent callers with the same id get
                // the same observable.
                synchronized (sharedObservables) {
                    obs = (Observable<TT>) sharedObservables.get(id);
                    if (obs == null) {
                        // The stored observable is handed out as is; whether later subscribers
                        // share one execution depends on how sourceFunc built it.
                        obs = SessionManager$RequestBuilder.this.<TT>callSourceFunc(objects);
                        sharedObservables.put(id, obs);
                    }
                }
                return Observable.just(obs);
            }
        });
    }

    protected <TT> Observable.Transformer<TT, TT> retry(Class<TT> type) {
        return retry.transformer(type);
    }

    /**
     * Caches the emitted values, merges the source with the cached value and
     * falls back to the cached value on error.
     */
    protected <TT> Observable.Transformer<TT, TT> cacheMergeReturnOnErr(final Class<TT> type) {
        return new Observable.Transformer<TT, TT>() {
            @Override
            public Observable<TT> call(Observable<TT> ttObservable) {
                // Order matters: values are written first, then merged with the cached value, and
                // only then is an error replaced by the cache, so the fallback also covers errors
                // from the earlier steps.
                return ttObservable
                        .compose(cacheNext(type))
                        .compose(mergeWithCache(type))
                        .compose(returnCacheOnError(type));
            }
        };
    }

    /**
     * Will cache all next values of the source observable.
     */
    protected <TT> Observable.Transformer<TT, TT> cacheNext(Class<TT> type) {
        // The type argument is only used for inference; null means no pass-through action.
        return cacheNext((Action1<TT>) null);
    }

    /**
     * Will cache all next values of the source observable. Calls the
     * given pass through action.
     */
    protected <TT> Observable.Transformer<TT, TT> cacheNext(Action1<TT> action) {
        return cacheNext(RxUtil.actionToFunc(action));
    }

    /**
     * Will persist all next values of the source observable using the given function,
     * unless cache writes are ignored.
     */
    protected <TT> Observable.Transformer<TT, TT> cacheNext(Func1<TT, TT> transform) {
        // Checked when the transformer is made, so cacheIgnoreWrite must be set before compose is
        // called.
        return cacheIgnoreWrite ? RxUtil.<TT>noOpTransformer() : cache.cacheNextTransformer(transform);
    }

    /**
     * If the source errors, returns the last cached value instead.
     */
    protected <TT> Observable.Transformer<TT, TT> returnCacheOnError(Class<TT> type) {
        return returnCacheOnError(type, null, null);
    }

    /**
     * If the source errors, returns the last cached value instead.
     */
    protected <TT> Observable.Transformer<TT, TT> returnCacheOnError(Class<TT> type,
                                                                     Func2<Throwable, String, TT> refIdFunc) {
        return returnCacheOnError(type, refIdFunc, null);
    }

    /**
     * If the source errors, returns the last cached value instead.
     */
    protected <TT> Observable.Transformer<TT, TT> returnCacheOnError(Class<TT> type,
                                                                     Action3<Throwable, String, TT> refIdAction) {
        return returnCacheOnError(type, null, refIdAction);
    }

    /**
     * If the source errors, returns the last cached value instead, unless cache reads
     * are ignored.
     */
    protected <TT> Observable.Transformer<TT, TT> returnCacheOnError(
            final Class<TT> type,
            final Func2<Throwable, String, TT> refIdFunc,
            final Action3<Throwable, String, TT> refIdAction
    ) {
        // Like cacheNext, the ignore flag is read when the transformer is made, not at
        // subscription.
        return cacheIgnoreRead ? RxUtil.<TT>noOpTransformer() : cache.returnCacheOnErrorTransformer(type, refIdFunc, refIdAction);
    }

    /**
     * Merges the source observable with the cached value, unless cache reads are ignored.
     */
    protected <TT> Observable.Transformer<TT, TT> mergeWithCache(final Class<TT> type) {
        return cacheIgnoreRead ? RxUtil.<TT>noOpTransformer() : cache.mergeWithCacheTransformer(type);
    }

    /**
     * Will build the request according to passed parameters.
     */
    @NonNull public abstract Observable<T> buildRequest();

    /**
     * Set the debounce between retries.
     */
    public SessionManager$RequestBuilder<T> retryDebounce(int time, @NonNull TimeUnit unit) {
        // Each retry setter replaces the field with what the call returns, so settings build up on
        // the current retry instance.
        retry = retry.debounce(time, unit);
        return this;
    }

    /**
     * Set a timeout for how long retrying may take overall.
     */
    public SessionManager$RequestBuilder<T> retryOverallTimeout(int time, @NonNull TimeUnit unit) {
        retry = retry.overallTimeout(time, unit);
        return this;
    }

    /**
     * Set a restart timeout for how long to wait before a restart retry is initiated.
     */
    public SessionManager$RequestBuilder<T> retryRestartTimeout(int time, @NonNull TimeUnit unit) {
        retry = retry.restartTimeout(time, unit);
        return this;
    }

    /**
     * Predicate to determine conditionally whether to retry.
     */
    public SessionManager$RequestBuilder<T> retryPredicate(Func1<Throwable, Boolean> predicate) {
        retry = retry.retryPredicate(predicate);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheGson(final Gson gson) {
        // Each cache setter likewise replaces the field with the returned cache.
        cache = cache.gson(gson);
        return this;
    }

    public SessionManager$RequestBuilder<T> cachePrefs(final RxUtil$StringStorage prefs) {
        cache = cache.prefs(prefs);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheKey(final String key) {
        cache = cache.key(key);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheScheduler(final Scheduler scheduler) {
        cache = cache.scheduler(scheduler);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheIgnoreErrors(boolean ignore) {
        cache = cache.ignoreErrors(ignore);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheReturnPredicate(Func1<Throwable, Boolean> predicate) {
        cache = cache.returnFromCachePredicate(predicate);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheMerge(int amount, TimeUnit unit) {
        cache = cache.mergeWithCache(amount, unit);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheKeyFromTag() {
        // Uses the full tag including its arguments, so requests with different arguments get
        // separate cache entries.
        cache = cache.key(tag);
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheIgnoreRead(boolean ignore) {
        this.cacheIgnoreRead = ignore;
        return this;
    }

    public SessionManager$RequestBuilder<T> cacheIgnoreWrite(boolean ignore) {
        this.cacheIgnoreWrite = ignore;
        return this;
    }

    @SuppressWarnings("unchecked")
    public @Nullable
    T cacheGet() {
        Object obj;
        try {
            // Wrapper types are unwrapped so callers get the inner value, matching what the
            // request emits.
            obj = cache.getFromCache(cacheType());
            if (obj instanceof Wrappers.Wrapper) {
                obj = ((Wrappers.Wrapper) obj).unwrap();
            } else if (obj instanceof Wrappers.PageWrapper) {
                obj = ((Wrappers.PageWrapper) obj).unwrapPage();
            }
        } catch (Exception e) {
            // an unreadable cache entry is treated as missing
            obj = null;
        }
        // Unchecked cast; if cacheType() does not match T, a ClassCastException is raised at the
        // caller, not here.
        return (T) obj;
    }

    /**
     * Use this cache instance, replacing the current cache configuration.
     * Null resets to a default cache.
     */
    public SessionManager$RequestBuilder<T> cache(@Nullable RxUtil$GsonCache cache) {
        this.cache = cache == null ? new RxUtil$GsonCache() : cache;
        return this;
    }

    /**
     * Use this retry instance, replacing the current retry configuration.
     * Null resets to a default retry.
     */
    public SessionManager$RequestBuilder<T> retry(@Nullable RxUtil$DebounceRetry retry) {
        this.retry = retry == null ? new RxUtil$DebounceRetry() : retry;
        return this;
    }

    /**
     * Cut off after 10 identical errors, 150ms debounce, one minute overall timeout
     * and a 19s restart timeout.
     */
    public SessionManager$RequestBuilder<T> standardNetworkRetry() {
        // Replaces any earlier retry settings entirely rather than adjusting them.
        retry = new RxUtil$DebounceRetry()
                .identicalErrCutoff(10)
                .debounce(150, TimeUnit.MILLISECONDS)
                .overallTimeout(1, TimeUnit.MINUTES)
                .restartTimeout(19, TimeUnit.SECONDS);
        return this;
    }

    @NonNull
    protected abstract Class<?> cacheType();
}
