/*
 * Runs one device's anti-theft screen: attaching starts the server enabled check, the alerted-flag
 * listener, the repeating security check driven by the phone's position, and the map, whose ready
 * callback merges phone and device positions for drawing. Detaching cancels every subscription and
 * removes the map fragment. The alerted flag and the startup that raised it are kept per device in
 * shared preferences, mirrored by one process-wide BehaviorSubject per device, so other code can
 * read or set it through the static alertedObs and setAlerted. Switch changes go to the server,
 * zipped with the current alerted flag.
 */
package li.vin.my.app.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import flow.Flow;

import java.util.Locale;
import java.util.Map;

import li.vin.appcore.mortarflow.android.FragmentService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.app.R;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SecurityStatus;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AntiTheftView$Mode;
import li.vin.net.Location;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

/**
 * Presenter for a device's anti-theft screen: a map following the device's position (polled every
 * second) and the phone's, the theft alert switch, and the alert itself. Every ten seconds the
 * security status is asked for the phone's position and time; a triggered status sets the device's
 * alerted flag, which outlives the screen (see alertedObs) and shows the alert until it is dismissed
 * or the theft alert is turned off.
 */
public class AntiTheftPresenter extends ScreenViewPresenter<AntiTheftView> {

    static final String TAG = AntiTheftPresenter.class.getSimpleName();

    private static final String PREFS = "anti_theft_alerted";
    /**
     * Prefixed to a device id; subject() strips exactly this prefix back off, so the rest of the
     * key must be the id.
     */
    private static final String KEY_ALERTED = "alerted_";
    /**
     * Same scheme for the startup timestamp that last raised the alert, stored as a string.
     */
    private static final String KEY_EVENT = "event_";

    private final ActionBarPresenter actionBarPresenter;
    final Device device;
    final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;

    /**
     * Cleared on detach, and the position callback in initMap returns while it is null.
     */
    @Nullable GoogleMap map;
    /** The running switch change; at most one is held (see $7). */
    Subscription alertStateSubscription;
    /** The device's latest position, polled while anyone listens; a new listener gets the last one. */
    Observable<Location> sharedDeviceLocObs;

    /**
     * Held only so detach can cancel them.
     */
    private Subscription enabledSubscription;
    private Subscription alertListeningSubscription;
    private Subscription securitySubscription;
    private Subscription locSubscription;

    AntiTheftPresenter(ActionBarPresenter actionBarPresenter, Device device, SessionManager sessionManager,
                       DrawerPresenter drawerPresenter) {
        this.actionBarPresenter = actionBarPresenter;
        this.device = device;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
    }

    @Override
    protected void onAttachedToWindow(@NonNull AntiTheftView view) {
        super.onAttachedToWindow(view);
        final Context context = view.getContext();

        actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.font_bold))
                .title(getString(R.string.title_anti_theft))
                .commit();

        // The switch stays locked until the server says whether the theft alert is on ($6).
        view.setMode(AntiTheftView$Mode.DISABLED);
        // onAntiTheftSwitchCheckedChanged treats changes made while the switch is disabled as
        // coming from the server, so it must be locked before the request can answer.
        view.getAntiTheftSwitch().setEnabled(false);
        enabledSubscription = sessionManager.isTheftAlertEnabled(context, device)
                .buildRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AntiTheftPresenter$6(this));

        // alertedObs emits the current flag at once, so a still-raised alert is handled again when
        // the screen reattaches.
        alertListeningSubscription = alertedObs(context, device.getId())
                .filter(new AntiTheftPresenter$12(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AntiTheftPresenter$11(this));

        // replay(1).refCount() runs one upstream poll while any subscriber exists and hands a late
        // subscriber the last position; nothing polls until onMapReady subscribes, and once all
        // unsubscribe the poll stops.
        sharedDeviceLocObs = sessionManager.getSdkVinliApp(context)
                .buildRequest()
                .flatMap(new AntiTheftPresenter$2(this))
                .filter(new AntiTheftPresenter$1(this))
                .replay(1)
                .refCount();

        // take(1) keeps only the phone's first fix and ends that subscription, which removes its
        // location listener; repeatWhen then resubscribes, so each round registers afresh and
        // starts from the newest known fix.
        securitySubscription = myLocObs(context)
                .take(1)
                .flatMap(new AntiTheftPresenter$5(this))
                .repeatWhen(new AntiTheftPresenter$4(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AntiTheftPresenter$3(this));

        // Must follow the assignment of sharedDeviceLocObs, which the map-ready callback reads.
        initMap(view);
        drawerPresenter.closeDrawer();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull AntiTheftView view) {
        super.onDetachedFromWindow(view);
        // Every field is nulled after cancelling, so a later unsubscribe or replacement sees
        // nothing running.
        unsubscribe(enabledSubscription);
        unsubscribe(alertListeningSubscription);
        unsubscribe(securitySubscription);
        unsubscribe(locSubscription);
        unsubscribe(alertStateSubscription);
        enabledSubscription = alertListeningSubscription = securitySubscription = locSubscription = null;
        alertStateSubscription = null;
        killMap(view);
        // A map-ready callback arriving after detach then returns early.
        map = null;
    }

    /**
     * Shows the device's address, its last engine start and, when the status is triggered by a
     * startup not seen before while the theft alert is on, raises the alert.
     */
    final void bindData(@Nullable Location deviceLoc, @Nullable Address address, @NonNull SecurityStatus status) {
        // Called from asynchronous results, so the view may already be gone.
        AntiTheftView view = getView();
        if (view == null) {
            return;
        }
        StringBuilder addr = new StringBuilder();
        if (address != null) {
            // Joins the address lines with ", "; Address reports -1 as the max index when it has
            // no lines, so the loop then adds nothing.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (addr.length() > 0) addr.append(", ");
                addr.append(address.getAddressLine(i));
            }
        }
        // Without a usable address, coordinates at five decimals are shown, e.g. 12.3456789
        // becomes 12.34568; Locale.US keeps the decimal point a dot.
        if (addr.length() == 0 && deviceLoc != null) {
            addr.append(String.format(Locale.US, "%.5f, %.5f", deviceLoc.coordinate().lat(), deviceLoc.coordinate().lon()));
        }
        view.getDeviceAddr().setText(addr.toString());
        view.getEngineState().setText(status.getTimestamp() == null
                ? getString(R.string.anti_theft_no_startup)
                : view.getResources().getString(R.string.anti_theft_last_startup, status.getTimestamp()));

        // Only while the mode is not DISABLED; the stored event defaults to "", so the first
        // triggered startup always raises, and one already stored, even if dismissed, never raises
        // again. A null timestamp becomes the string "null".
        if (status.isTriggered() && view.getMode() != AntiTheftView$Mode.DISABLED) {
            String event = String.valueOf(status.getTimestamp());
            if (!event.equals(prefs(view.getContext()).getString(KEY_EVENT + device.getId(), ""))) {
                setAlerted(view.getContext(), device.getId(), true, event);
            }
        }
    }

    /**
     * Changes coming from the server's state while the switch is locked only set the mode; a
     * change back to what the mode shows (a failed toggle being undone) does nothing; any other is
     * the user's, and is sent to the server.
     */
    public void onAntiTheftSwitchCheckedChanged(@NonNull AntiTheftView view, boolean checked) {
        // The mode, not the switch, stands for the known state, so a change back to it returns
        // here.
        boolean on = view.getMode() != AntiTheftView$Mode.DISABLED;
        if (checked == on) {
            return;
        }
        // While locked, a change only moves the mode to match.
        if (!view.getAntiTheftSwitch().isEnabled()) {
            view.setMode(checked ? AntiTheftView$Mode.ENABLED : AntiTheftView$Mode.DISABLED);
            return;
        }
        // Locked until the request answers, so changes made meanwhile take the branch above.
        view.getAntiTheftSwitch().setEnabled(false);
        // Cancels any earlier change still running, so at most one is held.
        unsubscribe(alertStateSubscription);
        Context context = view.getContext();
        Observable<Void> update = checked
                ? sessionManager.enableTheftAlert(context, device).buildRequest()
                : sessionManager.disableTheftAlert(context, device).buildRequest();
        // take(1) is needed because the subject never completes: it yields just the current flag
        // to pair with the server result.
        alertStateSubscription = Observable.zip(alertedObs(context, device.getId()).take(1), update,
                        new AntiTheftPresenter$9(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AntiTheftPresenter$8(this, new AntiTheftPresenter$7(this), checked));
    }

    public void onCallPoliceClick(@NonNull AntiTheftView view) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:911"));
            StartActivityService.getStartActivityService(view.getContext()).startActivity(intent, null);
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch dialer", e);
            toastShort("Could not launch dialer.");
        }
    }

    public void onCloseClick(@NonNull AntiTheftView view) {
        // Leaving the screen detaches the view, which cancels its subscriptions.
        Flow.get(view).goBack();
    }

    /**
     * Clears the alert but keeps the startup that raised it, so the same startup does not raise it
     * again.
     */
    public void onDismissClick(@NonNull AntiTheftView view) {
        Context context = view.getContext();
        // Passes the stored event back unchanged, so bindData's comparison still matches that
        // startup.
        setAlerted(context, device.getId(), false, prefs(context).getString(KEY_EVENT + device.getId(), ""));
        view.setMode(view.getAntiTheftSwitch().isChecked() ? AntiTheftView$Mode.ENABLED : AntiTheftView$Mode.DISABLED);
    }

    /**
     * Whether the device's alert is raised: the current value at once, then every change. The
     * flags are kept in preferences, read once per process.
     */
    @NonNull
    public static Observable<Boolean> alertedObs(@NonNull Context context, @NonNull String deviceId) {
        // asObservable hides the subject, so only setAlerted can push values.
        return subject(context, deviceId).asObservable();
    }

    /**
     * Raises or clears the device's alert; event is the startup that raised it (empty for none).
     */
    public static void setAlerted(@NonNull Context context, @NonNull String deviceId, boolean alerted,
                                  @NonNull String event) {
        // Flag and event are written in one edit; apply writes in the background, while the
        // subject below tells listeners at once.
        prefs(context).edit()
                .putBoolean(KEY_ALERTED + deviceId, alerted)
                .putString(KEY_EVENT + deviceId, event)
                .apply();
        subject(context, deviceId).onNext(alerted);
    }

    private static BehaviorSubject<Boolean> subject(@NonNull Context context, @NonNull String deviceId) {
        // Locks on the shared map, so loading and lookup happen once for concurrent callers.
        synchronized (AntiTheftPresenter$AlertedHolder.ALERTED_SUBJECTS) {
            Map<String, BehaviorSubject<Boolean>> subjects = AntiTheftPresenter$AlertedHolder.ALERTED_SUBJECTS;
            if (!AntiTheftPresenter$AlertedHolder.INIT) {
                AntiTheftPresenter$AlertedHolder.INIT = true;
                // Loads every stored flag once per process: a key "alerted_abc" holding true gives
                // a subject for "abc" starting at true; event keys fail the prefix or Boolean
                // check and are skipped.
                for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
                    if (entry.getKey().startsWith(KEY_ALERTED) && entry.getValue() instanceof Boolean) {
                        subjects.put(entry.getKey().substring(KEY_ALERTED.length()),
                                BehaviorSubject.create((Boolean) entry.getValue()));
                    }
                }
            }
            BehaviorSubject<Boolean> subject = subjects.get(deviceId);
            if (subject == null) {
                // A device with no stored flag starts as not alerted.
                subject = BehaviorSubject.create(false);
                subjects.put(deviceId, subject);
            }
            return subject;
        }
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        // The application context is used, so the preferences never hold on to an activity.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The phone's position: the newest a provider knows, at once, then its updates on the main
     * thread until unsubscribed. Without permission or providers it stays silent.
     */
    private static Observable<android.location.Location> myLocObs(@NonNull final Context context) {
        return Observable.create(new Observable.OnSubscribe<android.location.Location>() {
            @Override
            public void call(final Subscriber<? super android.location.Location> subscriber) {
                // Each subscription registers its own listener with the location service.
                final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (mgr == null) {
                    // Without a location service the subscriber gets nothing, not even completion.
                    return;
                }
                final LocationListener listener = new LocationListener() {
                    @Override public void onLocationChanged(android.location.Location location) {
                        if (!subscriber.isUnsubscribed()) subscriber.onNext(location);
                    }

                    @Override public void onStatusChanged(String provider, int status, Bundle extras) {}

                    @Override public void onProviderEnabled(String provider) {}

                    @Override public void onProviderDisabled(String provider) {}
                };
                // Unsubscribing, as take(1) does, removes the listener; errors while removing are
                // ignored.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override public void call() {
                        try {
                            mgr.removeUpdates(listener);
                        } catch (Exception ignored) {}
                    }
                }));
                android.location.Location newest = null;
                // Picks the newest last-known fix by time, e.g. one at 2000 over one at 1000, and
                // registers for every update, with no time or distance threshold, on each enabled
                // provider.
                for (String name : mgr.getAllProviders()) {
                    // Each provider is tried separately, so a failure such as a missing permission
                    // on one does not stop the others.
                    try {
                        //noinspection MissingPermission
                        android.location.Location last = mgr.getLastKnownLocation(name);
                        if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
                    } catch (Exception ignored) {}
                    try {
                        if (mgr.isProviderEnabled(name)) {
                            //noinspection MissingPermission
                            mgr.requestLocationUpdates(name, 0, 0f, listener, Looper.getMainLooper());
                        }
                    } catch (Exception ignored) {}
                }
                // Emitted after registering, so take(1) in the security check gets it without
                // waiting for a new fix.
                if (newest != null && !subscriber.isUnsubscribed()) subscriber.onNext(newest);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is kept by $10; the positions are drawn ($16) only once it is there.
     */
    private void initMap(@NonNull AntiTheftView view) {
        // A fresh reusable id lets killMap find the fragment again by the container's id.
        view.getMapFragmentContainer().setId(FragmentService.getFragmentContainerReusableId());
        final int containerId = view.getMapFragmentContainer().getId();
        final FragmentManager fm = FragmentService.getFragmentService(view.getContext()).getFragmentManager();
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        fm.beginTransaction().replace(containerId, mapFragment).commit();
        mapFragment.getMapAsync(new AntiTheftPresenter$10(this));
        final Context context = view.getContext();
        // A second callback on the same fragment; it starts drawing only once map is set.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // After detach hasView is false, so no subscription outlives the screen.
                if (!hasView() || map == null) {
                    return;
                }
                // Cancels an earlier position subscription before replacing it.
                unsubscribe(locSubscription);
                // Subscribing to sharedDeviceLocObs here is what starts the device poll.
                locSubscription = Observable.merge(
                                myLocObs(context).map(new AntiTheftPresenter$13(AntiTheftPresenter.this)),
                                sharedDeviceLocObs.map(new AntiTheftPresenter$14(AntiTheftPresenter.this)))
                        .onErrorReturn(new AntiTheftPresenter$15(AntiTheftPresenter.this))
                        .filter(new AntiTheftPresenter$17(AntiTheftPresenter.this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AntiTheftPresenter$16(AntiTheftPresenter.this));
            }
        });
    }

    private void killMap(@NonNull AntiTheftView view) {
        try {
            final FragmentManager fm = FragmentService.getFragmentService(view.getContext()).getFragmentManager();
            final SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(view.getMapFragmentContainer().getId());
            if (mapFragment != null) {
                // commitAllowingStateLoss lets the removal go through even after the activity
                // saved its state; any failure is swallowed.
                fm.beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            }
        } catch (Exception ignore) {/*NOP*/}
    }

    private static void unsubscribe(@Nullable Subscription subscription) {
        // Skips null or already cancelled subscriptions.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
