/*
 * Turns coordinates or address text into Android Address results through the platform Geocoder,
 * wrapped in RxJava Observables whose work runs off the subscribing thread. Reverse lookups by
 * coordinates can read and fill a SharedPreferences cache. Its keys hold the write time and the
 * exact coordinate text, its values hold AddressCache JSON, and it is kept to 64 entries by
 * evicting the oldest key before a write. Text lookups do not use the cache. The list variant
 * over-fetches, drops incomplete results, orders them with AddressComparator and trims to the
 * requested count.
 */
package li.vin.my.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class GeoUtil {

    //////////////////////////////////////////////////////////////////////////////////

    private static final int MAX_CACHE_SIZE = 64;

    /**
     * Scans every entry once, tracking the oldest key by its time prefix and taking any entry
     * whose coordinate part matches; if several match, the one seen last in the map's iteration
     * wins. A hit is written again under the current time, so coordinates that are looked up often
     * count as recent for eviction.
     */
    @Nullable
    static Address getFromCache(@NonNull final Context app_ctx, final double latitude, final double longitude) {
        final SharedPreferences prefs = app_ctx.getSharedPreferences(GeoUtil.class.getSimpleName(), Context.MODE_PRIVATE);
        // Built with Double.toString on both values, so a hit needs the very same doubles: 37.5
        // and -122.25 give 37.5,-122.25, and 37.50001 would miss.
        final String coords = latitude + "," + longitude;
        String oldest_key = null;
        long oldest_ts = Long.MAX_VALUE, qs;
        AddressCache ac = null;

        final Map<String, ?> map = prefs.getAll();
        for (Map.Entry<String, ?> e : map.entrySet()) {

            String key = e.getKey();
            // Each key in this preferences file must begin with a number before its first colon,
            // or parseLong throws.
            qs = Long.parseLong(key.split(":")[0]);
            if (qs < oldest_ts) {
                oldest_ts = qs;
                oldest_key = key;
            }

            if (key.split(":")[1].equals(coords)) {
                final AddressCache parsed = AddressCache.fromJson((String) e.getValue());
                if (parsed != null) {
                    ac = parsed;
                }
            }

        }

        final Address addr;
        if (ac != null) {
            final SharedPreferences.Editor ed = prefs.edit();
            // At most one entry is evicted per write, and only once the file holds 64 or more, so
            // with 64 entries the write below leaves 64.
            if (oldest_key != null && map.size() >= MAX_CACHE_SIZE) {
                ed.remove(oldest_key);
            }
            ed.putString(System.currentTimeMillis() + ":" + coords, ac.toJson()).apply();
            addr = ac.toAddress();
        } else {
            addr = null;
        }

        return addr;
    }

    /**
     * Uses the same oldest-key scan and eviction rule as getFromCache, then stores addr as
     * AddressCache JSON under a new key built from the current time.
     */
    static void putIntoCache(@NonNull final Context app_ctx, final double latitude, final double longitude, @NonNull final Address addr) {
        final SharedPreferences prefs = app_ctx.getSharedPreferences(GeoUtil.class.getSimpleName(), Context.MODE_PRIVATE);
        final String coords = latitude + "," + longitude;
        String oldest_key = null;
        long oldest_ts = Long.MAX_VALUE, qs;

        final Map<String, ?> map = prefs.getAll();
        for (String k : map.keySet()) {
            qs = Long.parseLong(k.split(":")[0]);
            if (qs < oldest_ts) {
                oldest_ts = qs;
                oldest_key = k;
            }
        }

        final SharedPreferences.Editor ed = prefs.edit();
        if (oldest_key != null && map.size() >= MAX_CACHE_SIZE) {
            ed.remove(oldest_key);
        }
        ed.putString(System.currentTimeMillis() + ":" + coords, new AddressCache(addr).toJson()).apply();
    }

    //////////////////////////////////////////////////////////////////////////////////

    public static Observable<Address> geocode(@NonNull final Context app_ctx, @NonNull final Locale loc, final double latitude, final double longitude) {
        // Delegates with useCache true, so a cached address is served before the Geocoder is
        // asked.
        return geocode(app_ctx, loc, latitude, longitude, true);
    }

    /**
     * Resolves address for the provided coordinates.
     * 
     * NOTE: this method assumes that latitude & longitude values are valid, but does not verify it. 
     * 
     */
    public static Observable<Address> geocode(@NonNull final Context app_ctx, @NonNull final Locale loc, final double latitude, final double longitude, final boolean useCache) {
        // The application context is captured so the deferred lookup does not hold the context the
        // caller passed, which may be an Activity.
        final Context ctx = app_ctx.getApplicationContext();
        return Observable.create(new Observable.OnSubscribe<Address>() {
            @Override
            public void call(final Subscriber<? super Address> subscriber) {
                // Checked once, before any work; unsubscribing during the blocking Geocoder call
                // is not checked again.
                if (!subscriber.isUnsubscribed()) {

                    // A cache hit completes at once without the Geocoder. In this class the cache
                    // helpers are called only from this overload, which always subscribes on
                    // SCHED, so its cache reads and writes run one at a time.
                    if (useCache) {
                        final Address addr = getFromCache(ctx, latitude, longitude);
                        if (addr != null) {
                            subscriber.onNext(addr);
                            subscriber.onCompleted();
                            return;
                        }
                    }

                    if (!Geocoder.isPresent()) {
                        subscriber.onError(new RuntimeException("no geocoder available."));
                        return;
                    }

                    Geocoder gc = null;
                    try {
                        gc = new Geocoder(ctx, loc);
                    } catch (Exception e) {
                        // ignore.
                    }

                    if (gc == null) {
                        subscriber.onError(new RuntimeException("geocoder construction failed."));
                        return;
                    }

                    List<Address> addresses;
                    try {
                        // Asks for one result. A failure from the lookup goes to the subscriber as
                        // the original exception, whereas the text lookups report such failures as
                        // no result.
                        addresses = gc.getFromLocation(latitude, longitude, 1);
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }

                    if (addresses != null && !addresses.isEmpty()) {
                        final Address addr = addresses.get(0);
                        if (addr != null) {
                            // Only new Geocoder results are cached; a null or empty list falls
                            // through to the error below.
                            if (useCache) {
                                putIntoCache(ctx, latitude, longitude, addr);
                            }
                            subscriber.onNext(addr);
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    subscriber.onError(new RuntimeException("geocoder returned no result."));

                }
            }
        }).subscribeOn(SCHED);
    }

    //////////////////////////////////////////////////////////////////////////////////

    public static Observable<Address> geocode(@NonNull final Context app_ctx, @NonNull final Locale loc, @NonNull final String addrStr) {
        final Context ctx = app_ctx.getApplicationContext();
        return Observable.create(new Observable.OnSubscribe<Address>() {
            @Override
            public void call(final Subscriber<? super Address> subscriber) {
                if (!subscriber.isUnsubscribed()) {

                    if (!Geocoder.isPresent()) {
                        subscriber.onError(new RuntimeException("no geocoder available."));
                        return;
                    }

                    Geocoder gc = null;
                    try {
                        gc = new Geocoder(ctx, loc);
                    } catch (Exception e) {
                        // ignore.
                    }

                    if (gc == null) {
                        subscriber.onError(new RuntimeException("geocoder construction failed."));
                        return;
                    }

                    List<Address> addresses;
                    try {
                        // A failure becomes a null list, so it surfaces as the no-result error
                        // rather than as the original exception.
                        addresses = gc.getFromLocationName(addrStr, 1);
                    } catch (Exception e) {
                        // ignore.
                        addresses = null;
                    }

                    if (addresses != null && !addresses.isEmpty()) {
                        final Address addr = addresses.get(0);
                        if (addr != null) {
                            subscriber.onNext(addr);
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    subscriber.onError(new RuntimeException("geocoder returned no result."));

                }
            }
        }).subscribeOn(SCHED);
    }

    //////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a list of resolved addresses of at most maxResults.
     * 
     * Only addresses that have at least coordinates, an address line, region, locality and zip code included are accepted.
     * Results are sorted so that those whose feature name is a number come first. 
     * 
     */
    public static Observable<List<Address>> geocode(@NonNull final Context app_ctx, @NonNull final Locale loc, @NonNull final String addrStr, final int maxResults, @Nullable Scheduler sched) {
        // A null scheduler falls back to SCHED, the single thread the other lookups use.
        if (sched == null) {
            sched = SCHED;
        }
        final Context ctx = app_ctx.getApplicationContext();
        return Observable.create(new Observable.OnSubscribe<List<Address>>() {
            @Override
            public void call(final Subscriber<? super List<Address>> subscriber) {
                if (!subscriber.isUnsubscribed()) {

                    if (!Geocoder.isPresent()) {
                        subscriber.onError(new RuntimeException("no geocoder available."));
                        return;
                    }

                    Geocoder gc = null;
                    try {
                        gc = new Geocoder(ctx, loc);
                    } catch (Exception e) {
                        // ignore.
                    }

                    if (gc == null) {
                        subscriber.onError(new RuntimeException("geocoder construction failed."));
                        return;
                    }

                    // The ArrayList copy gives a list this code can remove from; if the Geocoder
                    // returns null, the copy throws, and the catch turns that into the no-result
                    // error.
                    List<Address> addresses;
                    try {
                        // request four times as many, incomplete ones are filtered out below.
                        addresses = new ArrayList<>(gc.getFromLocationName(addrStr, 4 * maxResults));
                    } catch (Exception e) {
                        // ignore.
                        addresses = null;
                    }

                    if (addresses == null) {
                        subscriber.onError(new RuntimeException("geocoder returned no result."));
                    } else {
                        for (Iterator<Address> it = addresses.iterator(); it.hasNext(); ) {
                            Address addr = it.next();
                            // Keeps results that have both coordinates, at least one address line
                            // (getMaxAddressLineIndex is -1 when there are none), an admin area, a
                            // locality and a postal code. If none pass, an empty list is emitted
                            // as a normal result, not an error.
                            if (!(addr.hasLatitude() && addr.hasLongitude() && addr.getMaxAddressLineIndex() >= 0 && addr.getAdminArea() != null && addr.getLocality() != null && addr.getPostalCode() != null)) {
                                it.remove();
                            }
                        }

                        // Collections.sort is stable, so only numeric feature names moving ahead
                        // of non-numeric ones changes the order; otherwise the Geocoder's order is
                        // kept.
                        Collections.sort(addresses, ADDR_CMP);

                        // Trims from the end, keeping the first results after sorting: maxResults
                        // 5 asks for 20, and if 12 pass the filter, the first 5 are emitted.
                        while (addresses.size() > maxResults) {
                            addresses.remove(addresses.size() - 1);
                        }

                        subscriber.onNext(addresses);
                        subscriber.onCompleted();
                    }

                }
            }
        }).subscribeOn(sched);
    }

    /**
     * AddressComparator has no fields, so one instance is shared by every list lookup.
     */
    static final Comparator<Address> ADDR_CMP = new AddressComparator();

    //////////////////////////////////////////////////////////////////////////////////

    private static final Scheduler SCHED = Schedulers.from(Executors.newSingleThreadExecutor());

    //////////////////////////////////////////////////////////////////////////////////

    /**
     * A place as the dashboard shows it: its address, with the place's coordinates.
     */
    public static final class AddressRepr {
        /**
         * Holds the given Address reference as is; any coordinates are whatever that Address
         * carries.
         */
        @NonNull public final Address addr;

        public AddressRepr(@NonNull Address addr) {
            this.addr = addr;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////

    private GeoUtil() {
        // not to be implemented.
    }

    //////////////////////////////////////////////////////////////////////////////////

}
