/*
 * Builds and runs the dashboard's cards for the currently selected device. Each refresh stops
 * every running stream, clears the adapter, and then wires one Rx stream per card. Each stream
 * ends in an observer that adds a bundle to the list (an empty one on error or null) and nulls
 * that card's subscription field. Once all seven fields are null, the spinner stops and the shared
 * connections are dropped. Trips, the latest device position and the phone's own location are
 * fetched once and replayed to several cards, and they are connected only after every card's chain
 * is set up. Saved adapter items let the next refresh after a restore reuse finished bundles
 * instead of loading them again.
 */
package li.vin.my.app.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import flow.Flow;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.MapboxGeocode;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.SessionManager$RequestBuilder;
import li.vin.my.app.net.Trip;
import li.vin.my.app.screen.AntiTheftScreen;
import li.vin.my.app.util.GeoUtil;
import li.vin.my.app.util.RxUtil;
import li.vin.my.app.util.RxUtil$GsonCache;
import li.vin.my.app.view.DashboardView;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DashboardPresenter extends ScreenViewPresenter<DashboardView> {

    /**
     * Read by refresh: while it is true, a restored device-location bundle is ignored and the
     * location card is rebuilt from live data. Refresh sets it back to false each time it builds
     * cards for a device. It is static and volatile, so other code can set it for the next refresh
     * from any thread.
     */
    public static volatile boolean forceReloadDeviceLocation;

    /**
     * Name of the SharedPreferences file behind the geocode cache in geocodeAddrObs. It is derived
     * from this class's simple name.
     */
    private static final String MAPBOX_GEOCODE_CACHE = DashboardPresenter.class.getSimpleName() + ".MAPBOX_GEOCODE_CACHE";

    /**
     * One subscription per card stream. A field is null when its card has no running stream: the
     * card's observer nulls it on completion or error, and the cleanup methods null it after
     * unsubscribing. checkAllSubscriptionsComplete treats all seven being null as the end of a
     * refresh.
     */
    private Subscription wifiHistorySub, drivingPerfSub, meinekeLocSub,
            dtcSub, drivingStatsSub, deviceLocSub, tripsSub;

    /**
     * Holds the connections of the replayed streams and the device details request from the last
     * refresh, so one unsubscribe drops them all together.
     */
    private CompositeSubscription connObsSubs;

    /**
     * Non-null from startListeningForAlerts until stopListeningForAlerts. While it is set, a
     * second listener is not started.
     */
    private Subscription alertListeningSubscription;
    final SessionManager sessionManager;

    private final Gson gson;

    /**
     * Items decoded in onRestoreInstanceState. They wait for the next refresh, which uses them
     * only when their id matches the device being shown, and then drops them either way.
     */
    private DashboardAdapter.PersistItems restoredItems;

    /**
     * Set by the alert listener's observer and read in that listener's filter, which only lets a
     * true value through while this is false.
     */
    volatile boolean isAntiTheftAlerted;

    /**
     * Wall-clock time in milliseconds of the last swipe-to-refresh; this class only writes it.
     */
    long lastManualRefresh;
    /**
     * Id of the device the cards were last built for, or null after a refresh with no device.
     * Refresh compares it to skip rebuilding the same device, and onSaveInstanceState saves items
     * under it.
     */
    String lastDeviceId;
    /**
     * Separates the first refresh without a device from later ones, which refresh(false) skips.
     */
    private boolean refreshedOnce;

    /**
     * Gives the child presenters created below access to the current view; it is null while
     * detached.
     */
    @Nullable
    public DashboardView view() {
        return getView();
    }

    /**
     * Falls back to imperial units when there is no session, so callers always get a unit.
     */
    @NonNull
    public MeasurementUnit unit() {
        Session session = sessionManager.currentSession();
        return session == null ? MeasurementUnit.IMPERIAL : session.getUnit();
    }

    @NonNull
    protected String getUserEmailForAnalytics() {
        return sessionManager.currentSession() != null
                ? sessionManager.currentSession().getEmail()
                : null;
    }

    DashboardPresenter(SessionManager sessionManager, Gson gson) {
        this.sessionManager = sessionManager;
        this.gson = gson;
    }

    /**
     * Each factory below creates a new child presenter bound to this one; repeated calls return
     * separate instances.
     */
    @NonNull
    public DashboardNoResultsPresenter newNoResultsPresenter() {
        return new DashboardNoResultsPresenter(this);
    }

    @NonNull
    public DashboardWifiHistoryPresenter newWifiHistoryPresenter() {
        return new DashboardWifiHistoryPresenter(this);
    }

    @NonNull
    public DashboardDrivingPerformancePresenter newDrivingPerformancePresenter() {
        return new DashboardDrivingPerformancePresenter(this);
    }

    @NonNull
    public DashboardMeinekeLocPresenter newMeinekeLocPresenter() {
        return new DashboardMeinekeLocPresenter(this);
    }

    @NonNull
    public DashboardDtcPresenter newDtcPresenter() {
        return new DashboardDtcPresenter(this);
    }

    @NonNull
    public DashboardDrivingStatsPresenter newDrivingStatsPresenter() {
        return new DashboardDrivingStatsPresenter(this);
    }

    @NonNull
    public DashboardDeviceLocationPresenter newDeviceLocationPresenter() {
        return new DashboardDeviceLocationPresenter(this);
    }

    @NonNull
    public DashboardTripsPresenter newTripsPresenter() {
        return new DashboardTripsPresenter(this);
    }

    @NonNull
    public DashboardDeviceInfoPresenter newDeviceInfoPresenter() {
        return new DashboardDeviceInfoPresenter(this);
    }

    /**
     * The set is backed by a WeakHashMap, so a callback stays registered only while something else
     * still references it. There is no explicit removal.
     */
    final Set<MyLocCallback> myLocCallbacks = Collections
            .newSetFromMap(new WeakHashMap<MyLocCallback, Boolean>());

    /**
     * A callback added after the phone's location is already known receives that location at once,
     * so it does not wait for the next lookup.
     */
    void addMyLocCallback(@NonNull MyLocCallback cb) {
        myLocCallbacks.add(cb);
        if (lastMyLoc != null) cb.onMyLocAvailable(lastMyLoc);
    }

    /**
     * Records the time and stops the card streams, then forces a rebuild. Force is needed because
     * refresh(false) returns early when the device id has not changed.
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener
            = new SwipeRefreshLayout.OnRefreshListener() {
        @Override public void onRefresh() {
            if (!hasView()) return;
            lastManualRefresh = System.currentTimeMillis();
            cleanupDtcSub();
            cleanupDrivingStatsSub();
            cleanupDeviceLocSub();
            cleanupTripsSub();
            cleanupConnObsSubs();
            refresh(true);
        }
    };

    /**
     * Sets up the list and the refresh control and registers for bus events. The first refresh
     * runs after a 50 ms post; the runnable checks the view again because the screen can detach
     * within that delay.
     */
    @Override protected void onAttachedToWindow(@NonNull final DashboardView view) {
        super.onAttachedToWindow(view);
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.getRecyclerView().setAdapter(view.getAdapter());
        view.getRefresh().setOnRefreshListener(onRefreshListener);
        view.getRefresh().setColorSchemeResources(R.color.colorAccent);
        OttoService.register(getView(), this);
        view.postDelayed(
                new Runnable() {
                    @Override public void run() {
                        if (!DashboardPresenter.this.hasView()) return;
                        refresh();
                    }
                },
                50);
    }

    /**
     * Undoes everything attach and refresh started: bus registration, adapter and listener, every
     * card stream, the replay connections, the alert listener and any active location updates.
     * Afterwards nothing keeps calling into the detached view.
     */
    @Override protected void onDetachedFromWindow(@NonNull DashboardView view) {
        super.onDetachedFromWindow(view);
        OttoService.unregister(this);
        view.getRecyclerView().setAdapter(null);
        view.getRefresh().setOnRefreshListener(null);
        cleanupWifiHistorySub();
        cleanupDrivingPerfSub();
        cleanupMeinekeLocSub();
        cleanupDtcSub();
        cleanupDrivingStatsSub();
        cleanupDeviceLocSub();
        cleanupTripsSub();
        cleanupConnObsSubs();
        stopListeningForAlerts();
        stopLocScan(view);
    }

    /**
     * Saves the adapter's items for the device last shown as JSON, keyed by the PersistItems
     * simple class name. Nothing is saved before the first refresh that had a device.
     */
    @Override protected void onSaveInstanceState(@NonNull DashboardView view, @NonNull Bundle state) {
        if (lastDeviceId != null) {
            DashboardAdapter.PersistItems persistItems = view.getAdapter()
                    .getPersistItems(lastDeviceId);
            String json = gson.toJson(persistItems, DashboardAdapter.PersistItems.class);
            state.putString(DashboardAdapter.PersistItems.class.getSimpleName(), json);
        }
        super.onSaveInstanceState(view, state);
    }

    /**
     * Reads back the JSON written by onSaveInstanceState under the same key. The decoded items
     * wait in restoredItems for the next refresh.
     */
    @Override protected void onRestoreInstanceState(@NonNull DashboardView view, @NonNull Bundle state) {
        super.onRestoreInstanceState(view, state);
        String json = state.getString(DashboardAdapter.PersistItems.class.getSimpleName());
        if (json != null) {
            restoredItems = gson.fromJson(json, DashboardAdapter.PersistItems.class);
        }
    }

    /**
     * Stops before starting because startListeningForAlerts returns early while a listener exists.
     * Restarting rebinds the listener to the newly selected device's id, and refresh then rebuilds
     * the cards if the device id changed.
     */
    @Subscribe public void onDeviceSelected(DeviceSelectedEvent e) {
        stopListeningForAlerts();
        startListeningForAlerts();
        refresh();
    }

    /**
     * Same sequence as onDeviceSelected. With no current device, startListeningForAlerts returns
     * without listening, and refresh shows the no-results card unless the last refresh already had
     * no device.
     */
    @Subscribe public void onNoDeviceSelected(NoDeviceSelectedEvent e) {
        stopListeningForAlerts();
        startListeningForAlerts();
        refresh();
    }

    /**
     * Opens the anti-theft screen for the current device. Does nothing when detached or when no
     * device is selected.
     */
    public void flowToAntiTheft() {
        if (!hasView()) return;
        Device device = sessionManager.currentDevice();
        if (device == null) return;
        Flow.get(getView()).set(new AntiTheftScreen(device));
    }

    /**
     * Called from every card observer after each event. Only terminal events null a field, so this
     * body runs only after the last of the seven card streams has completed or failed.
     */
    final void checkAllSubscriptionsComplete() {
        if (wifiHistorySub == null
                && drivingPerfSub == null
                && dtcSub == null
                && drivingStatsSub == null
                && deviceLocSub == null
                && tripsSub == null
                && meinekeLocSub == null) {
            if (hasView()) getView().getRefresh().setRefreshing(false);
            // Also cancels a still-pending device details request and releases the replayed trips,
            // position and location streams.
            cleanupConnObsSubs();
        }
    }

    /**
     * Most recent own location delivered by a refresh's location stream. locObs re-emits it to new
     * subscribers while it is under three minutes old.
     */
    Location lastMyLoc = null;
    /**
     * Callbacks of active locObs subscribers. checkForBetterLoc hands each fresh fix to all of
     * them.
     */
    final Set<Action1<Location>> locCbs = new HashSet<>();
    /**
     * Location updates are requested with this handler's looper, so locListener runs on the main
     * thread.
     */
    final Handler locHandler = new Handler(Looper.getMainLooper());

    /**
     * Looks up the location service through the view's application context. The result may be
     * null, which every caller checks.
     */
    private LocationManager locMgr(@NonNull DashboardView view) {
        return (LocationManager) view.getContext().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only fix updates matter here: the first fresh fix reaches the callbacks and stops the scan.
     */
    private final LocationListener locListener = new LocationListener() {
        @Override public void onStatusChanged(String name, int i, Bundle bundle) {}
        @Override public void onProviderEnabled(String name) {}
        @Override public void onProviderDisabled(String name) {}

        @Override public void onLocationChanged(Location location) {
            if (checkForBetterLoc(location)) {
                if (hasView()) stopLocScan(getView());
            }
        }
    };

    /**
     * Accepts a fix whose time is less than three minutes before now, hands it to every registered
     * callback and returns true. Null or older fixes return false. For example, a fix taken 2
     * minutes ago is passed on, while one from 5 minutes ago is ignored. The fix is not compared
     * with earlier ones.
     */
    final boolean checkForBetterLoc(Location location) {
        if (location == null) return false;
        if (System.currentTimeMillis() - location.getTime()
                < TimeUnit.MINUTES.toMillis(3)) {
            // Iterates over a copy because a callback can end its subscriber (locObs is followed
            // by take(1)). That subscriber's cleanup removes the callback from locCbs while the
            // loop is still running.
            Set<Action1<Location>> locCbsCopy = new HashSet<>(locCbs);
            for (Action1<Location> cb : locCbsCopy) cb.call(location);
            return true;
        }
        return false;
    }

    /**
     * Stops any running scan first, so locListener is not registered twice. For each provider, a
     * fresh last-known fix is delivered at once and ends the loop. Otherwise, live updates are
     * requested from that provider if it is enabled, with zero minimum time and distance, so any
     * fix the provider produces is delivered.
     */
    final void startLocScan(@NonNull DashboardView view) {
        stopLocScan(view);
        LocationManager mgr = locMgr(view);
        if (mgr == null) return;
        List<String> providerNames = mgr.getAllProviders();
        providerNameLoop:
        for (String name : providerNames) {
            try {
                //noinspection MissingPermission
                Location last = mgr.getLastKnownLocation(name);
                // Breaking here means providers later in the list are neither queried nor
                // registered.
                if (checkForBetterLoc(last)) {
                    break providerNameLoop;
                }
            } catch (Exception ignored) {}
            try {
                if (mgr.isProviderEnabled(name)) {
                    //noinspection MissingPermission
                    mgr.requestLocationUpdates(name, 0, 0f, locListener, locHandler.getLooper());
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Removes locListener from every provider it was registered with. Also runs when no scan is
     * active; errors from the service are ignored.
     */
    final void stopLocScan(@NonNull DashboardView view) {
        LocationManager mgr = locMgr(view);
        if (mgr != null) {
            try {
                mgr.removeUpdates(locListener);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Non-forced refresh: rebuilds only when the selected device differs from the last one shown.
     */
    public void refresh() {
        refresh(false);
    }

    /**
     * Without force, returns when the device id equals the last one, or when both are null after a
     * first refresh. For example, last "a" and now "a" is skipped, while last "a" and now null
     * rebuilds into the no-results card. Swipe refresh and the alert listener pass true.
     */
    public void refresh(boolean force) {
        if (!hasView()) return;
        String deviceId = sessionManager.currentDeviceId();
        if (!force) {
            if (lastDeviceId != null && lastDeviceId.equals(deviceId)) return;
            if (refreshedOnce && lastDeviceId == null && deviceId == null) return;
        }
        refreshedOnce = true;
        lastDeviceId = deviceId;
        // Restored items count only for the same device. They are cleared right after, so they
        // apply to one refresh at most.
        DashboardAdapter.PersistItems restored = this.restoredItems != null
                && this.restoredItems.id.equals(lastDeviceId)
                ? this.restoredItems : null;
        this.restoredItems = null;
        // Every old stream is stopped before the adapter is cleared, so no late result from the
        // previous device lands in the new list.
        cleanupWifiHistorySub();
        cleanupDrivingPerfSub();
        cleanupMeinekeLocSub();
        cleanupDtcSub();
        cleanupDrivingStatsSub();
        cleanupDeviceLocSub();
        cleanupTripsSub();
        cleanupConnObsSubs();
        final DashboardView v = getView();
        v.getAdapter().clear();
        final Device device = sessionManager.currentDevice();
        // With no device, only the no-results card is shown and the spinner is stopped directly,
        // because no card streams will call checkAllSubscriptionsComplete.
        if (device == null) {
            v.getAdapter().adapt(new DashboardAdapter.NoResults());
            v.getRefresh().setRefreshing(false);
        } else {
            v.getAdapter().adapt(new DashboardAdapter.DeviceInfoBundle(device));
            isAntiTheftAlerted = false;
            // Current session data for the device, retried with backoff until it succeeds and cut
            // to one item. It is not replayed, so each of the three cards below that use it
            // subscribes to it on its own.
            Observable<DeviceSessionBundle> latestSessionObs = sessionManager.getProvider(device).buildRequest().map(DeviceSessionBundle.WRAP)
                    .compose(new BackoffRetry<DeviceSessionBundle>(Integer.MAX_VALUE, 200, 1000))
                    .take(1);
            // Pattern used by most cards: a restored bundle marked fromData is replayed as is;
            // otherwise the bundle is loaded from live data.
            Observable<DashboardAdapter.WifiHistoryBundle> wifiHistoryBundleObs;
            {
                Observable<DashboardAdapter.WifiHistoryBundle> restoredObs = restored == null
                        || restored.wifiHistoryBundle == null
                        || !restored.wifiHistoryBundle.fromData
                        ? null : Observable.just(restored.wifiHistoryBundle);
                wifiHistoryBundleObs = restoredObs != null ? restoredObs : latestSessionObs
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<DeviceSessionBundle, Observable<DashboardAdapter.WifiHistoryBundle>>() {
                            @Override public Observable<DashboardAdapter.WifiHistoryBundle> call(DeviceSessionBundle bundle) {
                                // When the view is gone, no card is built; the never-ending stream
                                // then ends through the card's 25 s timeout if it is still
                                // subscribed.
                                if (!DashboardPresenter.this.hasView()) return Observable.never();
                                return DashboardWifiHistoryPresenter.makeBundleObservable(getView(), sessionManager, device, bundle);
                            }
                        });
            }
            Observable<DeviceSessionBundle> latestTripScoreObs;
            {
                long now = System.currentTimeMillis();
                // Trip score over the seven days before the moment refresh runs, with the same
                // backoff and a single item.
                latestTripScoreObs = sessionManager.getTripScore(now - TimeUnit.DAYS.toMillis(7)).map(DeviceSessionBundle.WRAP)
                        .compose(new BackoffRetry<DeviceSessionBundle>(Integer.MAX_VALUE, 200, 1000))
                        .take(1);
            }
            Observable<DeviceSessionBundle> latestTripStatsObs;
            {
                long now = System.currentTimeMillis();
                // Trip statistics over the same seven-day window.
                latestTripStatsObs = sessionManager.getTripStats(now - TimeUnit.DAYS.toMillis(7)).map(DeviceSessionBundle.WRAP)
                        .compose(new BackoffRetry<DeviceSessionBundle>(Integer.MAX_VALUE, 200, 1000))
                        .take(1);
            }
            ConnectableObservable<List<Trip>> allTripsObs;
            {
                long now = System.currentTimeMillis();
                // Trips from the last 14 days. replay(1) keeps the single list for the driving
                // performance, driving stats and trips cards, so only one upstream subscription is
                // made, once connect is called at the end of refresh.
                allTripsObs = sessionManager.getTrips(now - TimeUnit.DAYS.toMillis(14), true, true)
                        .compose(new BackoffRetry<List<Trip>>(Integer.MAX_VALUE, 200, 1000))
                        .take(1)
                        .replay(1);
            }
            // Wraps the shared trip list so it can sit in combineLatest beside the other session
            // bundles.
            Observable<DeviceSessionBundle> recentTripsObs = allTripsObs
                    .map(new Func1<List<Trip>, DeviceSessionBundle>() {
                        @Override public DeviceSessionBundle call(List<Trip> trips) {
                            return new DeviceSessionBundle(trips);
                        }
                    });

            Observable<DashboardAdapter.DrivingPerformanceBundle> drivingPerformanceBundleObs;
            {
                Observable<DashboardAdapter.DrivingPerformanceBundle> restoredObs = restored == null
                        || restored.drivingPerformanceBundle == null
                        || !restored.drivingPerformanceBundle.fromData
                        ? null : Observable.just(restored.drivingPerformanceBundle);
                // Each of the three inputs emits at most once, so combineLatest yields at most one
                // bundle, after the last input arrives. It is built from the first stats, the
                // first score and the whole trip list.
                drivingPerformanceBundleObs = restoredObs != null ? restoredObs : Observable
                        .combineLatest(
                                latestTripStatsObs,
                                latestTripScoreObs,
                                recentTripsObs,
                                new Func3<DeviceSessionBundle, DeviceSessionBundle, DeviceSessionBundle, DashboardAdapter.DrivingPerformanceBundle>() {
                                    @Override public DashboardAdapter.DrivingPerformanceBundle call(DeviceSessionBundle stats, DeviceSessionBundle score, DeviceSessionBundle latestTrips) {
                                        return new DashboardAdapter.DrivingPerformanceBundle(
                                                stats.getStats(0), score.getScore(0), latestTrips.getTrips());
                                    }
                                });
            }
            // The phone's own location, limited to one value: a fix, or null when none arrives
            // within 60 seconds or the lookup fails. replay(1) lets every card that needs it share
            // one scan, including cards whose subscription is delayed past the connect call.
            final ConnectableObservable<Location> locObs = locObs()
                    .timeout(60, TimeUnit.SECONDS)
                    .onErrorReturn(new Func1<Throwable, Location>() {
                        @Override public Location call(Throwable e) {
                            return null;
                        }
                    })
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Location>() {
                        @Override public void call(Location location) {
                            // Only real fixes are stored and passed to the registered callbacks; a
                            // null from the timeout leaves lastMyLoc unchanged.
                            if (location != null && DashboardPresenter.this.hasView()) {
                                lastMyLoc = location;
                                for (MyLocCallback cb : myLocCallbacks)
                                    cb.onMyLocAvailable(location);
                            }
                        }
                    })
                    .replay(1);

            Observable<DashboardAdapter.MeinekeLocBundle> meinekeLocBundleObs;
            {
                Observable<DashboardAdapter.MeinekeLocBundle> restoredObs = restored == null
                        || restored.meinekeLocBundle == null
                        || !restored.meinekeLocBundle.fromData
                        ? null : Observable.just(restored.meinekeLocBundle);
                // Once the session bundle arrives, the card is built from it and the shared
                // location stream.
                meinekeLocBundleObs = restoredObs != null ? restoredObs
                        : latestSessionObs
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<DeviceSessionBundle, Observable<DashboardAdapter.MeinekeLocBundle>>() {
                            @Override public Observable<DashboardAdapter.MeinekeLocBundle> call(DeviceSessionBundle bundle) {
                                return DashboardMeinekeLocPresenter
                                        .bundleObs(DashboardPresenter.this.getView(), sessionManager, locObs, bundle);
                            }
                        });
            }

            Observable<DashboardAdapter.DtcBundle> dtcBundleObs;
            {
                Observable<DashboardAdapter.DtcBundle> restoredObs = restored == null
                        || restored.dtcBundle == null
                        || !restored.dtcBundle.fromData
                        ? null : Observable.just(restored.dtcBundle);
                // A device without a latest vehicle gets an empty Dtc bundle at once, with no
                // session request.
                dtcBundleObs = restoredObs != null ? restoredObs : device.getLatestVehicle() == null
                        ? Observable.just(new DashboardAdapter.DtcBundle())
                        : latestSessionObs
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<DeviceSessionBundle, Observable<DashboardAdapter.DtcBundle>>() {
                            @Override public Observable<DashboardAdapter.DtcBundle> call(DeviceSessionBundle bundle) {
                                return DashboardDtcPresenter
                                        .bundleObs(DashboardPresenter.this.getView(), sessionManager, bundle);
                            }
                        });
            }

            Observable<DashboardAdapter.DrivingStatsBundle> drivingStatsBundleObs;
            {
                Observable<DashboardAdapter.DrivingStatsBundle> restoredObs = restored == null
                        || restored.drivingStatsBundle == null
                        || !restored.drivingStatsBundle.fromData
                        ? null : Observable.just(restored.drivingStatsBundle);
                // Derived from the shared trip list, without another request.
                drivingStatsBundleObs = restoredObs != null ? restoredObs
                        : allTripsObs.map(new Func1<List<Trip>, DashboardAdapter.DrivingStatsBundle>() {
                    @Override public DashboardAdapter.DrivingStatsBundle call(List<Trip> trips) {
                        return DashboardDrivingStatsPresenter.bundleForTrips(getView(), trips);
                    }
                });
            }

            // The device's latest reported position, retried with backoff and cut to one item. It
            // is replayed so that the combineLatest below and positionObs share one request.
            ConnectableObservable<DeviceSessionBundle> latestPositionObs = sessionManager
                    .getLatestLocation().map(DeviceSessionBundle.WRAP)
                    .compose(new BackoffRetry<DeviceSessionBundle>(Integer.MAX_VALUE, 200, 1000))
                    .take(1)
                    .replay(1);

            // Fetches the last-seen text for the first position and writes it into that same
            // bundle object, so the emitted bundle carries the text.
            final Observable<DeviceSessionBundle> positionObs
                    = latestPositionObs.flatMap(new Func1<DeviceSessionBundle, Observable<DeviceSessionBundle>>() {
                @Override public Observable<DeviceSessionBundle> call(final DeviceSessionBundle positionBundle) {
                    return DashboardDeviceLocationPresenter
                            .deviceLastSeenText(sessionManager, positionBundle.getPosition(0))
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new Func1<String, DeviceSessionBundle>() {
                                @Override public DeviceSessionBundle call(String text) {
                                    positionBundle.getPosition(0).setLastSeenText(text);
                                    return positionBundle;
                                }
                            });
                }
            });

            // The device location card is built one of two ways. With a usable restored bundle and
            // no forced reload, the restored bundle is shown at once, followed by one holding only
            // the phone's own address. Otherwise the card is combined from live positions, the own
            // address and the alert state.
            Observable<DashboardAdapter.DeviceLocationBundle> deviceLocBundleObs;
            if (!forceReloadDeviceLocation
                    && restored != null
                    && restored.deviceLocationBundle != null
                    && restored.deviceLocationBundle.fromData) {
                // The follow-up bundle has no device position and both flags false. It comes only
                // after locObs yields, and a null location from the timeout is still passed to
                // locationUiObs.
                deviceLocBundleObs = Observable.just(restored.deviceLocationBundle)
                        .concatWith(locObs
                                .flatMap(new Func1<Location, Observable<DashboardAdapter.DeviceLocationBundle>>() {
                                    @Override public Observable<DashboardAdapter.DeviceLocationBundle> call(final Location location) {
                                        return DashboardDeviceLocationPresenter
                                                .locationUiObs(location, sessionManager, unit())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .map(new Func1<GeoUtil.AddressRepr, DashboardAdapter.DeviceLocationBundle>() {
                                                    @Override public DashboardAdapter.DeviceLocationBundle call(final GeoUtil.AddressRepr addressRepr) {
                                                        return new DashboardAdapter.DeviceLocationBundle(addressRepr.addr, null, unit(), false, false);
                                                    }
                                                });
                                    }
                                }));
            } else {
                // starts with null so the device location shows before the own location is known
                Observable<GeoUtil.AddressRepr> locationObs = Observable.concat(
                        Observable.<GeoUtil.AddressRepr>just(null),
                        locObs.flatMap(new Func1<Location, Observable<GeoUtil.AddressRepr>>() {
                            @Override public Observable<GeoUtil.AddressRepr> call(final Location location) {
                                return DashboardDeviceLocationPresenter
                                        .locationUiObs(location, sessionManager, unit())
                                        .subscribeOn(AndroidSchedulers.mainThread());
                            }
                        }));
                final Context appContext = getView().getContext().getApplicationContext();
                // Emits once both position streams and the alert branch have each produced a
                // value, then again for every new value. Because locationObs starts with null, the
                // first bundle has no own address, and a second bundle follows when the address is
                // resolved.
                deviceLocBundleObs = Observable.combineLatest(
                        latestPositionObs,
                        positionObs,
                        locationObs,
                        AntiTheftPresenter.alertedObs(getView().getContext(), device.getId())
                                .take(1)
                                .flatMap(new Func1<Boolean, Observable<Address>>() {
                                    @Override public Observable<Address> call(Boolean alerted) {
                                        if (alerted == null || !alerted) return Observable.just(null);
                                        return locObs.flatMap(new Func1<Location, Observable<Address>>() {
                                            @Override public Observable<Address> call(Location location) {
                                                // A null location, from the 60 second timeout or a
                                                // failed lookup, yields a null address instead of a
                                                // geocode request.
                                                if (location == null) return Observable.just(null);
                                                return geocodeAddrObs(getView(), sessionManager,
                                                        location.getLatitude(), location.getLongitude());
                                            }
                                        });
                                    }
                                }),
                        new Func4<DeviceSessionBundle, DeviceSessionBundle, GeoUtil.AddressRepr, Address, DashboardAdapter.DeviceLocationBundle>() {
                            @Override public DashboardAdapter.DeviceLocationBundle call(DeviceSessionBundle latestPosition, DeviceSessionBundle position, GeoUtil.AddressRepr myAddr, Address alertAddr) {
                                // The own address is taken from the AddressRepr only when one
                                // exists; the alert flag follows whether an alert address arrived.
                                return new DashboardAdapter.DeviceLocationBundle(
                                        myAddr == null ? null : myAddr.addr, position, unit(), alertAddr != null, true);
                            }
                        });
            }
            // Reset here, after the choice above, so a forced reload affects only this refresh.
            forceReloadDeviceLocation = false;
            // The latest three trips, drawn with a map, from the shared trip list, unless a usable
            // restored bundle exists.
            Observable<DashboardAdapter.TripsBundle> tripsBundleObs = restored == null
                    || restored.tripsBundle == null
                    || !restored.tripsBundle.fromData
                    ? makeTripsBundleObs(getView(), sessionManager, allTripsObs, 3, true)
                    : Observable.just(restored.tripsBundle);

            // The wifi card subscribes 500 ms late and has no spinner runnable. If no item arrives
            // within 25 s, it fails, and its observer turns that failure into an empty bundle.
            wifiHistorySub = wifiHistoryBundleObs
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .delaySubscription(500, TimeUnit.MILLISECONDS)
                    .subscribe(wifiHistoryObs);
            // The subscription is delayed 500 ms, and the runnable then turns the spinner on 1000
            // ms later if this card is still loading. With slow data the spinner appears about 1.5
            // s after refresh; a card that finishes first ends its subscription and cancels the
            // runnable.
            drivingPerfSub = observeWithDelayedRunnable(
                    drivingPerformanceBundleObs, 1000, TimeUnit.MILLISECONDS, new Runnable() {
                        @Override public void run() {
                            if (hasView()) getView().getRefresh().setRefreshing(true);
                        }
                    })
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .delaySubscription(500, TimeUnit.MILLISECONDS)
                    .subscribe(drivingPerfObs);
            // This card subscribes at once, with neither a delay nor a spinner runnable.
            meinekeLocSub = meinekeLocBundleObs
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(meinekeLocObs);
            // Same scheme with a 1500 ms runnable, so with slow data the spinner appears about 2 s
            // after refresh.
            dtcSub = observeWithDelayedRunnable(
                    dtcBundleObs, 1500, TimeUnit.MILLISECONDS, new Runnable() {
                        @Override public void run() {
                            if (hasView()) getView().getRefresh().setRefreshing(true);
                        }
                    })
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .delaySubscription(500, TimeUnit.MILLISECONDS)
                    .subscribe(dtcObs);
            // There is no delayed subscription here, so the spinner runnable fires 1500 ms after
            // refresh if the stats have not arrived.
            drivingStatsSub = observeWithDelayedRunnable(
                    drivingStatsBundleObs, 1500, TimeUnit.MILLISECONDS, new Runnable() {
                        @Override public void run() {
                            if (hasView()) getView().getRefresh().setRefreshing(true);
                        }
                    })
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(drivingStatsObs);
            // The 25 s timeout covers the wait for the first bundle and the gap between later
            // ones, since this card can emit more than once.
            deviceLocSub = observeWithDelayedRunnable(
                    deviceLocBundleObs, 1500, TimeUnit.MILLISECONDS, new Runnable() {
                        @Override public void run() {
                            if (hasView()) getView().getRefresh().setRefreshing(true);
                        }
                    })
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deviceLocObs);
            // Same 1500 ms spinner runnable for the trips card, with no delayed subscription.
            tripsSub = observeWithDelayedRunnable(
                    tripsBundleObs, 1500, TimeUnit.MILLISECONDS, new Runnable() {
                        @Override public void run() {
                            if (hasView()) getView().getRefresh().setRefreshing(true);
                        }
                    })
                    .timeout(25, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(latestTripsObs);
            // Created fresh on each refresh. cleanupConnObsSubs drops everything in it at the next
            // refresh, on detach, or once every card is done.
            connObsSubs = new CompositeSubscription();
            // The device card again, from the device as the server now has it: its vehicle may
            // have been set since the device was selected.
            connObsSubs.add(sessionManager.getDeviceDetails(device).buildRequest()
                    .onErrorResumeNext(Observable.<Device>empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Device>() {
                        @Override public void call(Device serverDevice) {
                            if (hasView()) getView().getAdapter().adapt(new DashboardAdapter.DeviceInfoBundle(serverDevice));
                        }
                    }));
            // Connected last, so every card chain already exists; replay(1) still serves the
            // subscribers that join 500 ms later.
            connObsSubs.add(allTripsObs.connect());
            connObsSubs.add(latestPositionObs.connect());
            connObsSubs.add(locObs.connect());
        }
    }

    /**
     * Turns each emitted trip list into the trips card stream from DashboardTripsPresenter, with
     * the given count and map flag. It is static, so it needs no presenter instance.
     */
    public static Observable<DashboardAdapter.TripsBundle> makeTripsBundleObs(final View view, final SessionManager sessionManager, Observable<List<Trip>> obs, final int count, final boolean withMap) {
        return obs.flatMap(
                new Func1<List<Trip>, Observable<DashboardAdapter.TripsBundle>>() {
                    @Override public Observable<DashboardAdapter.TripsBundle> call(List<Trip> trips) {
                        return DashboardTripsPresenter.obsForTrips(view, sessionManager, trips, count, withMap);
                    }
                });
    }

    /**
     * Adds the item unless adapter.contains(item, true) reports it present, so a repeated value or
     * fallback does not add a second copy. Does nothing while detached.
     */
    final void adaptIfNotPresent(@NonNull Object item) {
        if (!hasView()) return;
        DashboardAdapter adapter = getView().getAdapter();
        if (!adapter.contains(item, true)) adapter.adapt(item);
    }

    /**
     * Each cleanup method unsubscribes if the subscription is still live and nulls the field. A
     * null field makes the call a no-op, so these methods can be called in any order and more than
     * once.
     */
    final void cleanupWifiHistorySub() {
        if (null != wifiHistorySub) {
            if (!wifiHistorySub.isUnsubscribed()) wifiHistorySub.unsubscribe();
            wifiHistorySub = null;
        }
    }

    final void cleanupDrivingPerfSub() {
        if (null != drivingPerfSub) {
            if (!drivingPerfSub.isUnsubscribed()) drivingPerfSub.unsubscribe();
            drivingPerfSub = null;
        }
    }

    final void cleanupMeinekeLocSub() {
        if (null != meinekeLocSub) {
            if (!meinekeLocSub.isUnsubscribed()) meinekeLocSub.unsubscribe();
            meinekeLocSub = null;
        }
    }

    final void cleanupDtcSub() {
        if (null != dtcSub) {
            if (!dtcSub.isUnsubscribed()) dtcSub.unsubscribe();
            dtcSub = null;
        }
    }

    final void cleanupDrivingStatsSub() {
        if (null != drivingStatsSub) {
            if (!drivingStatsSub.isUnsubscribed()) drivingStatsSub.unsubscribe();
            drivingStatsSub = null;
        }
    }

    final void cleanupDeviceLocSub() {
        if (null != deviceLocSub) {
            if (!deviceLocSub.isUnsubscribed()) deviceLocSub.unsubscribe();
            deviceLocSub = null;
        }
    }

    final void cleanupTripsSub() {
        if (null != tripsSub) {
            if (!tripsSub.isUnsubscribed()) tripsSub.unsubscribe();
            tripsSub = null;
        }
    }

    /**
     * Disconnecting the replayed location stream also runs locObs's cleanup, which removes its
     * callback and stops the location scan.
     */
    private void cleanupConnObsSubs() {
        if (null != connObsSubs) {
            if (!connObsSubs.isUnsubscribed()) connObsSubs.unsubscribe();
            connObsSubs = null;
        }
    }

    final void stopListeningForAlerts() {
        if (null != alertListeningSubscription) {
            if (!alertListeningSubscription.isUnsubscribed()) {
                alertListeningSubscription.unsubscribe();
            }
            alertListeningSubscription = null;
        }
    }

    /**
     * Listens for anti-theft alert changes for the current device. Returns early when detached,
     * when already listening, or when the device or its id is missing.
     */
    final void startListeningForAlerts() {
        if (!hasView()) return;
        if (null != alertListeningSubscription) return;
        final Device device = sessionManager.currentDevice();
        if (null == device) return;
        if (null == device.getId()) return;
        alertListeningSubscription = AntiTheftPresenter
                .alertedObs(getView().getContext(), device.getId())
                .skip(1)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override public Boolean call(Boolean enabled) {
                        return enabled && !isAntiTheftAlerted;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}
                    @Override public void onNext(Boolean enabled) {
                        if (!hasView()) return;
                        if (!enabled) return;
                        isAntiTheftAlerted = true;
                        refresh(true);
                    }
                });
    }

    /**
     * Emits a single null placeholder and completes, and flatMap swaps it for obs, so obs's items
     * come through unchanged. The runnable is scheduled on the main thread when the stream is
     * subscribed, and its worker is tied to that subscription. The delay is counted from
     * subscription, after any delaySubscription further down the chain.
     */
    static <T> Observable<T> observeWithDelayedRunnable(@NonNull final Observable<T> obs, final long delayValue, @NonNull final TimeUnit timeUnit, @NonNull final Runnable runnable) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override public void call(final Subscriber<? super Object> subscriber) {
                // runs the runnable only if the whole stream is still going once the delay has passed
                Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                subscriber.add(worker);
                worker.schedule(new Action0() {
                    @Override public void call() {
                        runnable.run();
                    }
                }, delayValue, timeUnit);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<Object, Observable<T>>() {
            @Override public Observable<T> call(Object ignored) {
                return obs;
            }
        });
    }

    /**
     * Reverse-geocodes a point. A result already in the geocode cache (32 entries, least recently
     * used, stored in a shared-preferences file) is returned at once. Otherwise the platform
     * geocoder is tried with a 4 s timeout and, on any error, the network geocode request is used
     * instead. An error that gets past the retry becomes a null address. A null view fails at
     * once.
     */
    public static Observable<Address> geocodeAddrObs(View view, SessionManager sessionManager, double lat, double lng) {
        if (view == null) return Observable.error(new RuntimeException("null view"));
        Context appCtx = view.getContext().getApplicationContext();
        SharedPreferences prefs = appCtx.getSharedPreferences(MAPBOX_GEOCODE_CACHE, 0);
        RxUtil$GsonCache gsonCache = sessionManager
                .defaultCache()
                .prefs(RxUtil.lru(RxUtil.prefs(prefs), 32))
                .scheduler(Schedulers.io());
        SessionManager$RequestBuilder<Address> reqBuilder = sessionManager
                .mapboxGeocode(lat, lng)
                .cache(gsonCache)
                .cacheKeyFromTag();
        // Looks up the cached result under the request tag, the same key the builder was told to
        // use through cacheKeyFromTag.
        MapboxGeocode mapboxGeocode = gsonCache.key(reqBuilder.tag).getFromCache(MapboxGeocode.class);
        if (mapboxGeocode != null) {
            return Observable.just(mapboxGeocode.toAddress());
        } else {
            // The retry resubscribes to the whole chain, so every attempt tries the platform
            // geocoder again before the network fallback. With a base of 20 ms the waits are 60,
            // 100, 180 ms and so on; the increment doubles until it reaches 20480, after which the
            // wait stays at 20500 ms.
            return GeoUtil.geocode(view.getContext(), Locale.US, lat, lng)
                    .timeout(4, TimeUnit.SECONDS)
                    .onErrorResumeNext(reqBuilder.buildRequest())
                    .compose(new BackoffRetry<Address>(Integer.MAX_VALUE, 20, 1000))
                    .take(1)
                    .onErrorReturn(new Func1<Throwable, Address>() {
                        @Override public Address call(Throwable throwable) {
                            return null;
                        }
                    });
        }
    }

    /**
     * Stream of fresh own-location fixes, subscribed on the main thread because it touches locCbs
     * and the location service. Each subscriber registers a callback and starts a scan;
     * unsubscribing removes the callback and stops the scan. A cached fix under three minutes old
     * is emitted after the scan starts, so a subscriber may receive it in addition to one from the
     * scan.
     */
    private Observable<Location> locObs() {
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override public void call(final Subscriber<? super Location> subscriber) {
                // Fails at once when detached, because the scan needs the view's context.
                if (!hasView()) {
                    subscriber.onError(new IllegalStateException("Expected to have view"));
                    return;
                }
                final Action1<Location> cb = new Action1<Location>() {
                    @Override public void call(Location location) {
                        if (!subscriber.isUnsubscribed()) subscriber.onNext(location);
                    }
                };
                // The cleanup is added before the callback is registered and the scan starts. An
                // unsubscribe triggered during startLocScan's synchronous delivery therefore still
                // removes the callback.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override public void call() {
                        locCbs.remove(cb);
                        if (hasView()) stopLocScan(getView());
                    }
                }));
                locCbs.add(cb);
                startLocScan(getView());
                if (lastMyLoc != null && System.currentTimeMillis()
                        - lastMyLoc.getTime()
                        < TimeUnit.MINUTES.toMillis(3)) {
                    subscriber.onNext(lastMyLoc);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retry transformer: after each error it waits and resubscribes, up to maxRetries times, and
     * then passes the error on. The wait is retryDelayMillis plus an increment that doubles on
     * each retry while it is below retryDelayMillis times maxExpIncDivisor. With 200 and 1000 the
     * waits are 600, 1000, 1800, 3400 ms and so on; after ten retries the increment is 204800 and
     * the wait stays at 205000 ms.
     */
    static class BackoffRetry<T> implements Observable.Transformer<T, T> {
        private final int maxRetries;
        private final int retryDelayMillis;
        private final int maxExpIncDivisor;

        public BackoffRetry(int maxRetries, int retryDelayMillis, int maxExpIncDivisor) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.maxExpIncDivisor = maxExpIncDivisor;
        }

        @Override public Observable<T> call(Observable<T> obs) {
            Func1<Observable<? extends Throwable>, Observable<?>> onRetry =
                    new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        // The counter and increment live in this function object, which is made
                        // once per call to the transformer, not once per subscription.
                        int retryCount = 0;
                        int retryIncMillis = retryDelayMillis;
                        @Override public Observable<?> call(Observable<? extends Throwable> observable) {
                            return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                                @Override public Observable<?> call(Throwable throwable) {
                                    // The post-increment compares the count before this retry, so
                                    // a maxRetries of 3 allows exactly three retries.
                                    if (retryCount++ < maxRetries) {
                                        boolean canExtendIncrement = retryIncMillis < retryDelayMillis * maxExpIncDivisor;
                                        retryIncMillis += canExtendIncrement ? retryIncMillis : 0;
                                        long delay = retryDelayMillis + retryIncMillis;
                                        return Observable.timer(delay, TimeUnit.MILLISECONDS);
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                }
                            });
                        }
                    };
            return obs.retryWhen(onRetry);
        }
    }

    /**
     * Every card observer follows this scheme. onNext adds the bundle, or an empty one for null,
     * if it is not already listed. onError adds an empty bundle so the card still appears.
     * Terminal events null the card's field, and every event then checks whether the whole refresh
     * is done.
     */
    private final Observer<DashboardAdapter.WifiHistoryBundle> wifiHistoryObs
            = new Observer<DashboardAdapter.WifiHistoryBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.wifiHistorySub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.wifiHistorySub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.WifiHistoryBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.WifiHistoryBundle wifiHistory) {
            DashboardPresenter.this.adaptIfNotPresent(wifiHistory != null
                    ? wifiHistory : new DashboardAdapter.WifiHistoryBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Same scheme for the driving performance card.
     */
    private final Observer<DashboardAdapter.DrivingPerformanceBundle> drivingPerfObs
            = new Observer<DashboardAdapter.DrivingPerformanceBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.drivingPerfSub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.drivingPerfSub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.DrivingPerformanceBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.DrivingPerformanceBundle drivingPerfBundle) {
            DashboardPresenter.this.adaptIfNotPresent(drivingPerfBundle != null ? drivingPerfBundle : new DashboardAdapter.DrivingPerformanceBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Same scheme for the location card that subscribes without a delay.
     */
    private final Observer<DashboardAdapter.MeinekeLocBundle> meinekeLocObs
            = new Observer<DashboardAdapter.MeinekeLocBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.meinekeLocSub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.meinekeLocSub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.MeinekeLocBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.MeinekeLocBundle meinekeLocBundle) {
            DashboardPresenter.this.adaptIfNotPresent(meinekeLocBundle != null ? meinekeLocBundle : new DashboardAdapter.MeinekeLocBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Same scheme for the Dtc card.
     */
    private final Observer<DashboardAdapter.DtcBundle> dtcObs
            = new Observer<DashboardAdapter.DtcBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.dtcSub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.dtcSub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.DtcBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.DtcBundle dtcBundle) {
            DashboardPresenter.this.adaptIfNotPresent(dtcBundle != null ? dtcBundle : new DashboardAdapter.DtcBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Same scheme for the driving stats card.
     */
    private final Observer<DashboardAdapter.DrivingStatsBundle> drivingStatsObs
            = new Observer<DashboardAdapter.DrivingStatsBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.drivingStatsSub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.drivingStatsSub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.DrivingStatsBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.DrivingStatsBundle drivingStatsBundle) {
            DashboardPresenter.this.adaptIfNotPresent(drivingStatsBundle != null ? drivingStatsBundle : new DashboardAdapter.DrivingStatsBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Same scheme for the device location card, which can receive several bundles in turn.
     */
    private final Observer<DashboardAdapter.DeviceLocationBundle> deviceLocObs
            = new Observer<DashboardAdapter.DeviceLocationBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.deviceLocSub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.deviceLocSub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.DeviceLocationBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.DeviceLocationBundle deviceLocBundle) {
            DashboardPresenter.this.adaptIfNotPresent(deviceLocBundle != null ? deviceLocBundle : new DashboardAdapter.DeviceLocationBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Same scheme for the trips card.
     */
    private final Observer<DashboardAdapter.TripsBundle> latestTripsObs
            = new Observer<DashboardAdapter.TripsBundle>() {
        @Override public void onCompleted() {
            DashboardPresenter.this.tripsSub = null;
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onError(Throwable e) {
            DashboardPresenter.this.tripsSub = null;
            DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.TripsBundle());
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }

        @Override public void onNext(DashboardAdapter.TripsBundle tripsBundle) {
            if (tripsBundle != null) {
                DashboardPresenter.this.adaptIfNotPresent(tripsBundle);
            } else {
                DashboardPresenter.this.adaptIfNotPresent(new DashboardAdapter.TripsBundle());
            }
            DashboardPresenter.this.checkAllSubscriptionsComplete();
        }
    };

    /**
     * Receives the phone's own location once the dashboard has one. Callbacks are held weakly in
     * myLocCallbacks, so an implementer must be referenced elsewhere to keep receiving calls.
     */
    public interface MyLocCallback {

        void onMyLocAvailable(Location location);
    }
}
