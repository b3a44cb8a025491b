/*
 * Caches the list of data plans offered by the service and hands it to UI code. getDataPlans
 * fetches plans from MyVinliService with a five-second timeout and falls back to the cached or
 * bundled list on any error. It then filters the plans, sorts them by size, keeps the result in
 * currentPlans and persists it as JSON in SharedPreferences under DATA_PLANS_KEY. currentDataPlans
 * reads that memory or stored copy without making a request. Both paths touch currentPlans and
 * must run on the main thread, which assertUiThread enforces by throwing.
 */
package li.vin.my.app.net;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class DataPlanManager {

    private static final String TAG = DataPlanManager.class.getName();

    static final String DATA_PLANS_KEY = TAG + ".dataPlans";
    /**
     * Orders plans by ascending byte count. It compares with < and > so no long difference is
     * narrowed to int. With the bundled plans, the 524288000-byte plan sorts before the 1073741824
     * and 3221225472 ones.
     */
    static final Comparator<DataPlan> DATA_PLAN_COMPARATOR = new Comparator<DataPlan>() {
        @Override
        public int compare(DataPlan lhs, DataPlan rhs) {
            return (lhs.getBytes() < rhs.getBytes() ? -1 : (lhs.getBytes() > rhs.getBytes() ? 1 : 0));
        }
    };

    final SharedPreferences prefs;
    final Gson gson;

    private final MyVinliService service;

    /**
     * In-memory copy of the last plans. validatePlans turns an empty list into null, so callers
     * never receive an empty result.
     */
    List<DataPlan> currentPlans;

    DataPlanManager(SharedPreferences prefs, Gson gson, MyVinliService service) {
        this.prefs = prefs;
        this.gson = gson;
        this.service = service;
    }

    /**
     * Static, so every instance shares it. It is set on the first getDataPlans call rather than on
     * success, and it only lets a later call skip the request while currentPlans is also non-null.
     */
    private static boolean gotDataPlans = false;

    /**
     * Returns the memory copy, else the stored JSON, else null. The returned list is the cached
     * object itself, so changes to it change the cache.
     */
    @Nullable
    public List<DataPlan> currentDataPlans() {
        final List<DataPlan> localPlans;

        assertUiThread();

        validatePlans();

        if (currentPlans != null) {
            localPlans = currentPlans;
        } else {
            final String fromStorage = prefs.getString(DATA_PLANS_KEY, null);

            if (fromStorage != null) {
                // Loads the stored wrapper into memory so later calls skip parsing. validatePlans
                // runs again because the stored list may be empty.
                currentPlans = gson.fromJson(fromStorage, DataPlan.DataPlansWrapper.class).getDataPlans();

                validatePlans();

                localPlans = currentPlans;
            } else {
                localPlans = null;
            }
        }

        return localPlans;
    }

    // Fallback plans used when the service fails and nothing is cached.
    private static final String BACKUP_JSON = "{\"dataPlans\":[{\"id\":\"b5fd842a-a786-4261-b97f-4ba44ffdef44\",\"description\":\"Receive 1 gigabyte of high speed 4G LTE data for your in car wifi hotspot. This is perfect for streaming your favorite music.\",\"cost\":1500,\"currency\":\"USD\",\"bytes\":\"1073741824\",\"createdAt\":\"2015-10-30T00:20:35.276Z\"},{\"id\":\"969e9e5f-46b2-464a-8717-df0d7b167e15\",\"description\":\"Receive 3 gigabytes of high speed 4G LTE data for your in car wifi hotspot. This is perfect for streaming your favorite shows.\",\"cost\":4000,\"currency\":\"USD\",\"bytes\":\"3221225472\",\"createdAt\":\"2015-10-30T00:20:35.272Z\"},{\"id\":\"ba4593c1-9f50-47be-a941-c1e0ae563ce3\",\"description\":\"Receive 500 megabytes of high speed 4G LTE data for your in car wifi hotspot. This is perfect for surfing the web.\",\"cost\":599,\"currency\":\"USD\",\"bytes\":\"524288000\",\"createdAt\":\"2015-10-30T00:20:35.269Z\"}]}";

    @NonNull
    public Observable<List<DataPlan>> getDataPlans() {
        // The request is skipped only after a previous call and while a non-empty list is cached.
        if (gotDataPlans && currentPlans != null) {
            return Observable.just(currentPlans);
        } else {
            gotDataPlans = true;
            // single fails if the service emits no wrapper or more than one, and timeout fails if
            // none arrives within 5000 ms. Either failure, like a network error, switches to the
            // fallback below.
            return service.getDataPlans()
                    .single()
                    .timeout(5000, TimeUnit.MILLISECONDS)
                    .onErrorResumeNext(Observable.create(new Observable.OnSubscribe<DataPlan.DataPlansWrapper>() {
                        @Override
                        public void call(final Subscriber<? super DataPlan.DataPlansWrapper> subscriber) {
                            if (!subscriber.isUnsubscribed()) {
                                // The fallback posts to the main looper because currentDataPlans
                                // asserts the UI thread. It checks unsubscription again because
                                // the post runs later.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!subscriber.isUnsubscribed()) {
                                            final DataPlan.DataPlansWrapper local;
                                            if (currentDataPlans() != null) {
                                                local = new DataPlan.DataPlansWrapper();
                                                // Reuses the cached list object itself, so the
                                                // filtering and sorting below edit the cache in
                                                // place.
                                                local.dataPlans = currentPlans;
                                            } else {
                                                // The bundled plans pass through the same filter,
                                                // sort and save steps as a network result, so they
                                                // end up stored too.
                                                local = gson.fromJson(BACKUP_JSON, DataPlan.DataPlansWrapper.class);
                                            }

                                            subscriber.onNext(local);
                                            subscriber.onCompleted();
                                        }
                                    }
                                });
                            }
                        }
                    }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<DataPlan.DataPlansWrapper>() {
                        @Override
                        public void call(DataPlan.DataPlansWrapper dataPlansWrapper) {
                            assertUiThread();

                            final Iterator<DataPlan> it = dataPlansWrapper.getDataPlans().iterator();
                            while (it.hasNext()) {
                                final DataPlan plan = it.next();
                                // Plans whose cost or bytes equals its type's maximum value are
                                // dropped before sorting and caching.
                                if (plan.getCost() == Integer.MAX_VALUE || plan.getBytes() == Long.MAX_VALUE) {
                                    it.remove();
                                }
                            }

                            Collections.sort(dataPlansWrapper.getDataPlans(), DATA_PLAN_COMPARATOR);

                            currentPlans = dataPlansWrapper.getDataPlans();

                            // apply writes asynchronously; the memory copy set just above is what
                            // currentDataPlans sees right away.
                            prefs.edit()
                                    .putString(DATA_PLANS_KEY, gson.toJson(dataPlansWrapper, DataPlan.DataPlansWrapper.class))
                                    .apply();
                        }
                    })
                    .map(new Func1<DataPlan.DataPlansWrapper, List<DataPlan>>() {
                        @Override
                        public List<DataPlan> call(DataPlan.DataPlansWrapper dataPlansWrapper) {
                            return dataPlansWrapper.getDataPlans();
                        }
                    });
        }
    }

    /**
     * Turns an empty cache into null so an empty list counts as nothing cached.
     */
    private void validatePlans() {
        if (currentPlans != null && currentPlans.isEmpty()) {
            currentPlans = null;
        }
    }

    /**
     * Compares the current thread with the main looper's thread and throws a RuntimeException on
     * any other thread.
     */
    static void assertUiThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("must be on ui thread.");
        }
    }

}
