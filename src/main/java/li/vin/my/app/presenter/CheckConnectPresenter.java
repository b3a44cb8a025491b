/*
 * Runs a connection check for one device. On attach it sets the toolbar, closes and locks the
 * drawer and starts polling: every three seconds it fetches the device and, when the device has a
 * vehicle id and a message from the last ten minutes, fetches that vehicle's status. The first
 * status that is not pending stops polling and moves Flow to FinConnectScreen; an error, or no
 * status within three minutes, yields null and shows a fail modal whose retry starts a fresh poll.
 * The pollingSub field is shared by doPolling, detach and the retry so that only one chain runs at
 * a time.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.VehicleStatus;
import li.vin.my.app.screen.CheckConnectScreen;
import li.vin.my.app.screen.FinConnectScreen;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.view.CheckConnectView;
import li.vin.my.app.view.FinConnectView;
import li.vin.my.app.view.SupportView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CheckConnectPresenter extends ScreenViewPresenter<CheckConnectView> {

    private static final String TAG = CheckConnectPresenter.class.getSimpleName();
    final SessionManager sessionManager;
    final CheckConnectScreen screen;

    /**
     * Stays non-null after the chain completes, so doPolling will not restart until detach or the
     * retry clears it.
     */
    Subscription pollingSub;

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;

    /**
     * Decides on detach whether the drawer lock set in onAttachedToWindow is lifted.
     */
    private boolean shouldUnlockAndOpenDrawer = false;

    CheckConnectPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, CheckConnectScreen screen){
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Nullable @Override
    protected Bundle onProvideTransientParams(@NonNull CheckConnectView checkConnectView,
                                              @NonNull View transientView,
                                              Bundle oneOffParams) {

        Bundle extras = super.onProvideTransientParams(checkConnectView, transientView, oneOffParams);

        // Any transient view other than the support and fin-connect views marks the drawer for
        // unlocking on detach.
        if(!(transientView instanceof SupportView) && !(transientView instanceof FinConnectView)){
            shouldUnlockAndOpenDrawer = true;
        }

        // The base class may return null, in which case a new bundle carries the params.
        Bundle b  = (extras != null) ? extras : new Bundle();

        // A support view gets its category preselected through this bundle.
        if(transientView instanceof SupportView){
            b.putString("preselectCategory", "Trouble Connecting");
        }

        return b;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull CheckConnectView view) {
        super.onAttachedToWindow(view);
        // Paired with OttoService.unregister in onDetachedFromWindow.
        OttoService.register(view, this);

        actionBarPresenter.startConfiguration()
                .logo(R.drawable.ic_toolbar_rev)
                .titleTypeface(getString(R.string.font_sfuitext_heavy))
                .title("  "+getString(R.string.manage_devices_toolbar_text))
                .commit();

        // The drawer stays locked closed for this screen; it is unlocked on detach only when
        // shouldUnlockAndOpenDrawer was set.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // doPolling returns at once when no view is present or a chain already exists, so repeated
        // attaches do not stack polls.
        doPolling();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull CheckConnectView view) {
        super.onDetachedFromWindow(view);
        if(shouldUnlockAndOpenDrawer){
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        // pollingSub is ended and cleared here, so doPolling starts a fresh chain on a later attach.
        if (pollingSub != null) {
            pollingSub.unsubscribe();
            pollingSub = null;
        }
        OttoService.unregister(this);
    }

    @Override protected boolean onBackPressed(@NonNull CheckConnectView view) {
        // Always returns true, reporting the back press to the base class as handled.
        return true;
    }

    public void onSupportClick(@NonNull CheckConnectView view) {
        // Flow is looked up from the passed view, which is only used while this presenter has a
        // view.
        if (hasView()) {
            Flow.get(view).set(new SupportScreen());
        }
    }

    final void doPolling() {

        if (!hasView() || pollingSub != null) {
            return;
        }

        // Start time of this poll, used below to hold any result until at least two seconds have
        // passed.
        final long t1 = System.currentTimeMillis();

        pollingSub =
                Observable.interval(0, 3, TimeUnit.SECONDS)
                        .flatMap(new Func1<Long, Observable<Device>>() {
                            @Override
                            public Observable<Device> call(Long aLong) {
                                return sessionManager
                                        .getDeviceDetails(screen.deviceId)
                                        .retry(null)
                                        .buildRequest();
                            }
                        })
                        .flatMap(new Func1<Device, Observable<VehicleStatus>>() {
                            @Override
                            public Observable<VehicleStatus> call(Device device) {
                                // A device without a latest vehicle or vehicle id yields nothing
                                // for this tick, so polling just continues.
                                if (device == null || device.getLatestVehicle() == null
                                        || device.getLatestVehicle().getId() == null) {
                                    return Observable.empty();
                                }

                                final String latestMessageTimeStr = device.getLatestMessageTime();
                                if (latestMessageTimeStr == null) {
                                    return Observable.empty();
                                }
                                try {
                                    // A new formatter per call avoids sharing SimpleDateFormat,
                                    // which is not thread-safe. The time is read as UTC; for a
                                    // message at 12:00:00.000 checked at 12:10:00.001 the gap is
                                    // 600001 ms, over the 600000 ms limit, so the tick yields
                                    // nothing. A string that fails to parse is caught below and
                                    // skipped the same way.
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                                    df.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    final long latestMessageTime = df.parse(latestMessageTimeStr).getTime();
                                    final long nowTime = new Date().getTime();
                                    if (nowTime - latestMessageTime > TimeUnit.MINUTES.toMillis(10)) {
                                        // More than 10 minutes ago
                                        return Observable.empty();
                                    }
                                } catch (Exception ex) {
                                    // We don't exactly care what this is, but just in case...
                                    return Observable.empty();
                                }

                                return sessionManager
                                        .getCurrentVehicleStatus(device.getLatestVehicle().getId(), screen.deviceId)
                                        .retry(null)
                                        .buildRequest()
                                        .flatMap(new Func1<VehicleStatus, Observable<VehicleStatus>>() {
                                            @Override
                                            public Observable<VehicleStatus> call(VehicleStatus vehicleStatus) {
                                                // A null or pending status yields nothing, so
                                                // polling keeps going until a finished status
                                                // arrives.
                                                if (vehicleStatus == null || "pending".equalsIgnoreCase(vehicleStatus.getInfoUpdateStatus())) {
                                                    // Update still pending? Skip it.
                                                    return Observable.empty();
                                                }
                                                return Observable.just(vehicleStatus);
                                            }
                                        });
                            }
                        })
                        // These two are here in case we get another error, or if a timeout occurs
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends VehicleStatus>>() {
                            // Any request error ends the stream empty; first() then fails with
                            // NoSuchElementException, so an error shows the fail modal at once
                            // instead of polling on.
                            @Override
                            public Observable<? extends VehicleStatus> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .first()
                        .timeout(3*60, TimeUnit.SECONDS)
                        .onErrorReturn(new Func1<Throwable, VehicleStatus>() {
                            // Maps both that empty-stream error and the timeout (180 seconds
                            // without a first status) to a null status, which the subscriber shows
                            // as the fail modal.
                            @Override
                            public VehicleStatus call(Throwable throwable) {
                                return null;
                            }
                        })
                        .flatMap(new Func1<VehicleStatus, Observable<VehicleStatus>>() {
                            @Override
                            public Observable<VehicleStatus> call(VehicleStatus vehicleStatus) {
                                // Make sure at least 2 seconds pass since polling started
                                final long t2 = System.currentTimeMillis();
                                // Example: a status ready 500 ms after t1 gives remainingTime
                                // 1500, so it is delayed 1500 ms; one ready at 2500 ms passes
                                // through at once.
                                final long remainingTime = 2000 - (t2 - t1);
                                if (remainingTime <= 0) {
                                    return Observable.just(vehicleStatus);
                                }

                                return Observable.just(vehicleStatus).delay(remainingTime, TimeUnit.MILLISECONDS);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VehicleStatus>() {
                            @Override
                            public void call(VehicleStatus vehicleStatus) {
                                // Nothing is shown if the view went away before the result
                                // arrived.
                                if (hasView()) {
                                    if (vehicleStatus == null) {
                                        // The modal gets failModalRetry as its retry action.
                                        getView().createCheckConnectFailModal(failModalRetry).show();
                                    } else {
                                        // Success carries the device id and the status to the next
                                        // screen.
                                        Flow.get(getView()).set(new FinConnectScreen(screen.deviceId, vehicleStatus));
                                    }
                                }
                            }
                        });
    }

    /**
     * Ends and clears any current chain first, because doPolling refuses to start while pollingSub
     * is non-null; the new poll gets a fresh start time and timeout.
     */
    final Runnable failModalRetry = new Runnable() {
        @Override
        public void run() {
            if (hasView()) {
                if (pollingSub != null) {
                    if (!pollingSub.isUnsubscribed()) {
                        pollingSub.unsubscribe();
                    }

                    pollingSub = null;
                }
                doPolling();
            }
        }
    };

    @Module
    public static class CheckConnectPresenterModule {

        @Provides @PerScreen
        CheckConnectPresenter provideCheckConnectPresenter(SessionManager sessionManager,
                                                           ActionBarPresenter actionBarPresenter,
                                                           DrawerPresenter drawerPresenter,
                                                           CheckConnectScreen checkConnectScreen) {
            // The constructor is package-private, so the graph obtains this presenter through this
            // module method.
            return new CheckConnectPresenter(sessionManager, actionBarPresenter, drawerPresenter, checkConnectScreen);
        }

    }

}
