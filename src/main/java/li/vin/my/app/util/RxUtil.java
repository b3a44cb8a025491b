/*
 * Static helpers for RxJava pipelines and for caching values under string keys. Small Func1 and
 * Transformer factories cover copying, mapping, null checks and nested observables. getFromCaches
 * and putInCaches drive a two-tier lookup, an object store first and a JSON string store behind
 * it, and the factories below build those stores: concurrent or LRU maps in memory, and
 * SharedPreferences or one file per key, optionally wrapped by an LRU eviction layer or a
 * write-through string map. RxUtil$GsonCache and RxUtil$DebounceRetry call into these helpers.
 */
package li.vin.my.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import rx.Observable;
import rx.Observable.Transformer;
import rx.functions.Action1;
import rx.functions.Func1;

@SuppressWarnings("unused")
public final class RxUtil {

    public static <T> Func1<List<T>, List<T>> listCopy() {
        return listCopy(null);
    }

    /**
     * Produces a shallow copy holding the same element references; a null list throws
     * NullPointerException, which map turns into onError. The class argument only lets callers
     * bind T, as in listCopy(String.class).
     */
    public static <T> Func1<List<T>, List<T>> listCopy(Class<T> clazz) {
        return new Func1<List<T>, List<T>>() {
            @Override public List<T> call(List<T> stringList) {
                return new ArrayList<>(stringList);
            }
        };
    }

    /**
     * The returned function runs the action and yields null, which cacheNextTransformer reads as
     * keep the item, so only in-place changes count there. A null action gives a null function,
     * which that caller treats as no modify step.
     */
    public static <T> Func1<T, T> actionToFunc(final Action1<T> action1) {
        if (action1 != null) {
            return new Func1<T, T>() {
                @Override public T call(T t) {
                    action1.call(t);
                    return null;
                }
            };
        } else {
            return null;
        }
    }

    public static <T> Func1<T, Void> mapToVoid() {
        return new Func1<T, Void>() {
            @Override public Void call(T t) {
                return null;
            }
        };
    }

    /**
     * Always true, whatever the item, including null.
     */
    public static <T> Func1<T, Boolean> mapToBoolean() {
        return new Func1<T, Boolean>() {
            @Override public Boolean call(T t) {
                return true;
            }
        };
    }

    public static <T> Func1<T, T> errorIfNull() {
        return errorIfNull("null not allowed.");
    }

    /**
     * Throwing inside a map step makes Rx deliver this NullPointerException, carrying message, to
     * onError.
     */
    public static <T> Func1<T, T> errorIfNull(final String message) {
        return new Func1<T, T>() {
            @Override public T call(T t) {
                if (t == null) {
                    throw new NullPointerException(message);
                }

                return t;
            }
        };
    }

    /**
     * Returns the input unchanged; the other classes use it when their configuration would not
     * change the stream.
     */
    public static <T> Transformer<T, T> noOpTransformer() {
        return new Transformer<T, T>() {
            @Override public Observable<T> call(Observable<T> tObservable) {
                return tObservable;
            }
        };
    }

    public static <T> Func1<Observable<T>, Observable<T>> unnest() {
        return unnest(null);
    }

    /**
     * Identity on the inner observable; passed to flatMap, it flattens an Observable of
     * Observables into one stream of items.
     */
    public static <T> Func1<Observable<T>, Observable<T>> unnest(Class<T> clazz) {
        return new Func1<Observable<T>, Observable<T>>() {
            @Override public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }

    /**
     * Each inner observable is transformed separately, and nest() wraps the result as a one-item
     * observable, so flatMap emits the transformed inner streams themselves, in the order the
     * inners arrive, rather than their items.
     */
    public static <T, R> Transformer<Observable<T>, Observable<R>>
    composeNested(final Transformer<? super T, ? extends R> transformer) {
        return new Transformer<Observable<T>, Observable<R>>() {
            @Override public Observable<Observable<R>> call(Observable<Observable<T>> os) {
                return os.flatMap(new Func1<Observable<T>, Observable<Observable<R>>>() {
                    @Override public Observable<Observable<R>> call(Observable<T> o) {
                        return o.<R>compose(transformer).nest();
                    }
                });
            }
        };
    }

    /**
     * Like composeNested but without nest(), so flatMap merges the items of all transformed inners
     * into one stream, interleaved as they arrive.
     */
    public static <T, R> Transformer<Observable<T>, R>
    composeNestedAndUnnest(final Transformer<? super T, ? extends R> transformer) {
        return new Transformer<Observable<T>, R>() {
            @Override public Observable<R> call(Observable<Observable<T>> os) {
                return os.flatMap(new Func1<Observable<T>, Observable<R>>() {
                    @Override public Observable<R> call(Observable<T> o) {
                        return o.compose(transformer);
                    }
                });
            }
        };
    }

    public static <T, R> Transformer<Observable<T>, Observable<R>>
    mapNested(Func1<? super T, ? extends R> mapFun) {
        return composeNested(composeMap(mapFun));
    }

    public static <T, R> Transformer<Observable<T>, Observable<R>>
    flatMapNested(Func1<? super T, Observable<? extends R>> flatMapFun) {
        return composeNested(composeFlatMap(flatMapFun));
    }

    public static <T, R> Transformer<T, R>
    composeMap(final Func1<? super T, ? extends R> mapFun) {
        return new Transformer<T, R>() {
            @Override public Observable<R> call(Observable<T> tObservable) {
                return tObservable.map(mapFun);
            }
        };
    }

    public static <T, R> Transformer<T, R>
    composeFlatMap(final Func1<? super T, Observable<? extends R>> flatMapFun) {
        return new Transformer<T, R>() {
            @Override public Observable<R> call(Observable<T> tObservable) {
                return tObservable.flatMap(flatMapFun);
            }
        };
    }

    /**
     * A memory hit returns at once. Otherwise the string store decides: no string gives null,
     * while a string is parsed with gson or a default Gson and, if non-null, copied into memory so
     * the next read skips parsing. Exceptions in the memory tier fall through to the string tier;
     * exceptions in the string tier give null.
     */
    @Nullable public static <T> T getFromCaches(
            @NonNull Class<T> clazz,
            @Nullable RxUtil$MemStorage memStorage,
            @Nullable RxUtil$StringStorage stringStorage,
            @Nullable Gson gson,
            @NonNull String key) {

        if (memStorage != null) {
            try {
                // Erasure makes this cast unchecked, so whatever is stored under key comes back as
                // it is; each key must hold a single type.
                T t = (T) memStorage.getStoredObject(key);
                if (t != null) {
                    return t;
                }
            } catch (Exception ignored) { }
        }

        if (stringStorage != null) {
            try {
                String json = stringStorage.getStoredString(key);
                if (json == null) {
                    return null;
                }

                if (gson == null) {
                    gson = new Gson();
                }
                T result = gson.fromJson(json, clazz);
                if (result != null && memStorage != null) {
                    memStorage.storeObject(key, result);
                }
                return result;
            } catch (Exception ignored) { }
        }

        return null;
    }

    /**
     * Writes each tier on its own with failures swallowed, so a memory write still happens if JSON
     * encoding or the string store fails. A null value is passed as null to both tiers, which the
     * provided stores treat as removal.
     */
    public static void putInCaches(
            @Nullable RxUtil$MemStorage memStorage,
            @Nullable RxUtil$StringStorage stringStorage,
            @Nullable Gson gson,
            @NonNull String key,
            @Nullable Object value) {

        if (memStorage != null) {
            try {
                memStorage.storeObject(key, value);
            } catch (Exception ignored) { }
        }

        try {
            if (stringStorage != null) {
                if (value == null) {
                    stringStorage.storeString(key, null);
                } else {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    String json = gson.toJson(value);
                    stringStorage.storeString(key, json);
                }
            }
        } catch (Exception ignored) { }
    }

    /**
     * ConcurrentHashMap rejects null values, so storing null removes the entry instead.
     */
    public static RxUtil$MemStorage concurrentMemCache() {
        final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();
        return new RxUtil$MemStorage() {
            @Nullable @Override public Object getStoredObject(@NonNull String key) {
                return cache.get(key);
            }

            @Override public void storeObject(@NonNull String key, @Nullable Object value) {
                if (value == null) {
                    cache.remove(key);
                } else {
                    cache.put(key, value);
                }
            }

            @Override public void clearAll() {
                cache.clear();
            }
        };
    }

    /**
     * android.util.LruCache also rejects null values; with sizeOf left at its default, size counts
     * entries.
     */
    public static RxUtil$MemStorage concurrentLruCache(int size) {
        final LruCache<String, Object> cache = new LruCache<>(size);
        return new RxUtil$MemStorage() {
            @Nullable @Override public Object getStoredObject(@NonNull String key) {
                return cache.get(key);
            }

            @Override public void storeObject(@NonNull String key, @Nullable Object value) {
                if (value == null) {
                    cache.remove(key);
                } else {
                    cache.put(key, value);
                }
            }

            @Override public void clearAll() {
                cache.evictAll();
            }
        };
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; a
     * null json removes the key.
     */
    public static RxUtil$StringStorage prefs(@NonNull final SharedPreferences prefs) {
        return new RxUtil$StringStorage() {
            @Nullable @Override public String getStoredString(@NonNull String key) {
                return prefs.getString(key, null);
            }

            @Override public void storeString(@NonNull String key, @Nullable String json) {
                if (json == null) {
                    prefs.edit().remove(key).apply();
                } else {
                    prefs.edit().putString(key, json).apply();
                }
            }

            @Override public void clearAll() {
                prefs.edit().clear().apply();
            }
        };
    }

    /**
     * Looks up the named preferences file on every call through the application context, so the
     * passed context itself is not kept.
     */
    public static RxUtil$StringStorage prefs(@NonNull Context context, @NonNull final String name) {
        final Context appContext = context.getApplicationContext();
        return new RxUtil$StringStorage() {
            @Nullable @Override public String getStoredString(@NonNull String key) {
                return appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
                        .getString(key, null);
            }

            @Override public void storeString(@NonNull String key, @Nullable String json) {
                if (json == null) {
                    appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
                            .edit()
                            .remove(key)
                            .apply();
                } else {
                    appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
                            .edit()
                            .putString(key, json)
                            .apply();
                }
            }

            @Override public void clearAll() {
                appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
                        .edit().clear().apply();
            }
        };
    }

    /**
     * Stores each key as one file under the app cache directory. A per-key read-write lock lets
     * reads run together while a write excludes them, and three counters guarded by counterLock
     * keep clearAll from deleting while reads or writes are counted. While a clear runs, reads
     * return null and writes are dropped.
     */
    public static RxUtil$StringStorage flatFiles(@NonNull Context context, @NonNull String directoryName) {
        final File dir = new File(context.getApplicationContext().getCacheDir(), directoryName);
        // One lock per sanitized key, created on first use.
        final HashMap<String, ReadWriteLock> locks = new HashMap<>();

        final AtomicInteger clearing = new AtomicInteger();
        final AtomicInteger reading = new AtomicInteger();
        final AtomicInteger writing = new AtomicInteger();
        final Object counterLock = new Object();

        return new RxUtil$StringStorage() {
            @Nullable @Override public String getStoredString(@NonNull String key) {
                BufferedReader br = null;
                ReadWriteLock lock = null;
                // Each run of non-word characters becomes one underscore, e.g. user:42/cars
                // becomes user_42_cars, so keys differing only in those characters map to the same
                // file.
                key = key.replaceAll("\\W+", "_");

                boolean shouldReturnNull;

                synchronized (counterLock) {
                    if (clearing.get() != 0) {
                        shouldReturnNull = true;
                    } else {
                        reading.incrementAndGet();
                        shouldReturnNull = false;
                    }
                }

                // Nothing was counted, so there is nothing to release.
                if (shouldReturnNull) {
                    return null;
                }

                try {
                    lock = locks.get(key);
                    if (lock == null) {
                        // Checked again under the map's monitor so concurrent first uses of a key
                        // end with one shared lock.
                        synchronized (locks) {
                            lock = locks.get(key);
                            if (lock == null) {
                                lock = new ReentrantReadWriteLock();
                                locks.put(key, lock);
                            }
                        }
                    }
                    lock.readLock().lock();

                    // A missing file throws here and ends as null through the catch.
                    br = new BufferedReader(new FileReader(new File(dir, key)));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are rejoined with '\n', so any line ending becomes '\n' and a final
                    // line break is not kept.
                    while ((line = br.readLine()) != null) {
                        if (sb.length() != 0) {
                            sb.append('\n');
                        }
                        sb.append(line);
                    }

                    return sb.toString();
                } catch (Exception ignored) {
                    // ignored.
                } finally {
                    // Runs on every path after the read was counted, letting a waiting clearAll go
                    // on.
                    reading.decrementAndGet();
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception ignored) { }
                    }
                    if (lock != null) {
                        try {
                            lock.readLock().unlock();
                        } catch (Exception ignored) { }
                    }
                }

                return null;
            }

            @Override public void storeString(@NonNull String key, @Nullable String json) {
                BufferedWriter bw = null;
                ReadWriteLock lock = null;
                key = key.replaceAll("\\W+", "_");

                boolean shouldReturn;

                synchronized (counterLock) {
                    if (clearing.get() != 0) {
                        shouldReturn = true;
                    } else {
                        writing.incrementAndGet();
                        shouldReturn = false;
                    }
                }

                // Nothing was counted, so there is nothing to release.
                if (shouldReturn) {
                    return;
                }

                try {
                    lock = locks.get(key);
                    if (lock == null) {
                        synchronized (locks) {
                            lock = locks.get(key);
                            if (lock == null) {
                                lock = new ReentrantReadWriteLock();
                                locks.put(key, lock);
                            }
                        }
                    }
                    lock.writeLock().lock();

                    // Null json deletes the file; otherwise the directory is created if needed and
                    // the file is rewritten from the start.
                    if (json == null) {
                        new File(dir, key).delete();
                    } else {
                        dir.mkdirs();
                        File file = new File(dir, key);
                        bw = new BufferedWriter(new FileWriter(file));
                        bw.write(json);
                    }
                } catch (Exception ignored) {
                    // ignored.
                } finally {
                    writing.decrementAndGet();
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (Exception ignored) { }
                    }
                    if (lock != null) {
                        try {
                            lock.writeLock().unlock();
                        } catch (Exception ignored) { }
                    }
                }
            }

            @Override public void clearAll() {
                try {
                    // Spins while holding counterLock until no read or write is counted; holding
                    // it stops new ones from being counted, and the counters are decremented
                    // outside it, so the wait can end. clearing is raised before the lock is
                    // released, so reads and writes arriving during deletion back out.
                    synchronized (counterLock) {
                        while (reading.get() != 0 || writing.get() != 0);
                        clearing.incrementAndGet();
                    }
                    deleteDir(dir);
                } catch (Exception ignored) {
                } finally {
                    // Reached even if the deletion throws; afterwards reads and writes work again,
                    // and the next write recreates the directory.
                    clearing.decrementAndGet();
                }
            }
        };
    }

    /**
     * Deletes children depth-first, then f itself; listFiles gives null for a missing path or a
     * non-directory, and then only f.delete() is tried. Failed deletes are not reported.
     */
    static void deleteDir(@NonNull File f) {
        File[] sub = f.listFiles();
        if (sub != null) {
            for (File sf : sub) {
                if (sf != null) {
                    if (sf.isDirectory()) {
                        deleteDir(sf);
                    } else {
                        sf.delete();
                    }
                }
            }
        }
        f.delete();
    }

    /**
     * Wraps a store with an eviction list kept under the key ___lru___ as comma-separated keys,
     * oldest first. Commas in keys become the word comma so they cannot split the list. A read hit
     * moves its key to the end; a write first deletes the oldest entries, then appends its key.
     */
    public static RxUtil$StringStorage lru(@NonNull final RxUtil$StringStorage stringStorage, final int count) {
        return new RxUtil$StringStorage() {
            @Nullable @Override public String getStoredString(@NonNull String key) {
                key = key.replaceAll(",", "comma");
                String result = stringStorage.getStoredString(key);
                if (result != null) {
                    // Without a stored list, a hit is returned with no reordering.
                    String lru = stringStorage.getStoredString("___lru___");
                    if (lru != null) {
                        String[] list = lru.split(",");
                        StringBuilder sb = new StringBuilder();
                        for (String s : list) {
                            if (s != null &&
                                    TextUtils.getTrimmedLength(s) != 0 &&
                                    !s.equals(key)) {
                                if (sb.length() != 0) {
                                    sb.append(',');
                                }
                                sb.append(s);
                            }
                        }
                        if (sb.length() != 0) {
                            sb.append(',');
                        }
                        sb.append(key);
                        stringStorage.storeString("___lru___", sb.toString());
                    }
                }
                return result;
            }

            @Override public void storeString(@NonNull String key, @Nullable String json) {
                key = key.replaceAll(",", "comma");
                String lru = stringStorage.getStoredString("___lru___");
                if (lru == null) {
                    lru = "";
                }

                String[] list = lru.split(",");
                // Number of oldest entries to evict so that, with the new key, at most count keys
                // remain. Example: count 3 and list a,b,c give cut = min(3, 3+1-3) = 1, so a is
                // deleted and the list becomes b,c,key. An empty list splits into one empty
                // string, giving cut 0 for count 3.
                int cut = Math.max(0, Math.min(list.length, list.length + 1 - count));
                for (int i = 0; i < cut; i++) {
                    if (list[i] == null) {
                        continue;
                    }
                    // The key being written is never evicted, even when it falls inside the cut
                    // range.
                    if (list[i].equals(key)) {
                        continue;
                    }
                    if (TextUtils.getTrimmedLength(list[i]) == 0) {
                        continue;
                    }
                    stringStorage.storeString(list[i], null);
                }

                // Stored before the list is rewritten; a null json is passed to the inner store as
                // a removal, yet the key is still appended to the list.
                stringStorage.storeString(key, json);

                StringBuilder sb = new StringBuilder();
                for (int i = cut; i < list.length; i++) {
                    if (list[i] == null) {
                        continue;
                    }
                    // Skipping earlier positions of the key leaves it in the list once, at the
                    // newest end.
                    if (list[i].equals(key)) {
                        continue;
                    }
                    if (TextUtils.getTrimmedLength(list[i]) == 0) {
                        continue;
                    }
                    if (sb.length() != 0) {
                        sb.append(',');
                    }
                    sb.append(list[i]);
                }

                if (sb.length() != 0) {
                    sb.append(',');
                }
                sb.append(key);

                stringStorage.storeString("___lru___", sb.toString());
            }

            @Override public void clearAll() {
                stringStorage.clearAll();
            }
        };
    }

    /**
     * Write-through string map in front of another store: reads fill the map on a miss, writes
     * update both, and clearAll empties only the map, leaving the wrapped store as it is.
     */
    public static RxUtil$StringStorage memCache(@NonNull final RxUtil$StringStorage stringStorage) {
        final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
        return new RxUtil$StringStorage() {
            @Nullable @Override public String getStoredString(@NonNull String key) {
                String json = cache.get(key);
                if (json == null) {
                    json = stringStorage.getStoredString(key);
                    if (json != null) {
                        cache.put(key, json);
                    }
                }
                return json;
            }

            @Override public void storeString(@NonNull String key, @Nullable String json) {
                if (json == null) {
                    cache.remove(key);
                } else {
                    cache.put(key, json);
                }
                stringStorage.storeString(key, json);
            }

            @Override public void clearAll() {
                cache.clear();
            }
        };
    }

    /**
     * Starts an empty chain whose input and output types are both T.
     */
    public static <T> RxUtil$CompositeComposition<T, T> compositeComposition() {
        return new RxUtil$CompositeComposition<>();
    }

    public static <T> RxUtil$CompositeComposition<T, T> compositeComposition(Class<T> clazz) {
        return new RxUtil$CompositeComposition<>();
    }

    /**
     * Equal when both are null, or when both have the same runtime class and equal messages, two
     * null messages counting as equal; causes and stack traces are not compared. Example: two
     * IOExceptions with message reset are equal, while an IOException and a SocketException with
     * that message are not.
     */
    static boolean throwablesEq(@Nullable Throwable a, @Nullable Throwable b) {
        return (a == null && b == null) ||
                (a != null && b != null &&
                        a.getClass() == b.getClass() &&
                        TextUtils.equals(a.getMessage(), b.getMessage()));
    }

    private RxUtil() { }
}
