/*
 * Drives the screen where a user enters a seven-character case ID to register a device. On
 * continue, it first asks the backend whether the ID is claimed. A claimed ID ends in an error
 * toast, and a self-service ID jumps to the PIN screen. Otherwise a device is created, sometimes
 * renamed from the user's first name, and handed to createDeviceObserver. That observer looks up
 * the device's provider, records trialJustStarted, posts a device-updated event and rebuilds
 * history as main then customize screens. One subscription field blocks repeat clicks and is
 * cleared on completion, error and detach.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import flow.Flow;
import flow.History;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.BackendError;
import li.vin.my.app.net.Claimed;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.CustomizeDeviceScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.CustomizeDeviceView;
import li.vin.my.app.view.RegisterCaseIdView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class RegisterCaseIdPresenter extends ScreenViewPresenter<RegisterCaseIdView> {

//region Fields
    final static String TAG = RegisterCaseIdPresenter.class.getSimpleName();
    final SessionManager sessionManager;

    private final ActionBarPresenter actionBarPresenter;

    private final DrawerPresenter drawerPresenter;
    /**
     * Set when this screen hands off to any child other than the customize-device view;
     * onDetachedFromWindow then unlocks the drawer that onAttachedToWindow locked closed.
     */
    private boolean shouldUnlockAndOpenDrawer;

    /**
     * Non-null while a claim/create request is in flight; onContinueClick ignores taps until
     * cleanupDeviceCreateSubscription sets it back to null.
     */
    private Subscription deviceCreateSubcription;

    @VisibleForTesting
    boolean trialJustStarted;

    /**
     * Final consumer of the claim/create chain; the chain is observed on the main thread, so these
     * callbacks can touch the view.
     */
    private final Observer<Device> createDeviceObserver = new Observer<Device>() {
        @Override
        public void onCompleted() {
            // Clearing the field here lets a later tap on continue start a new request.
            cleanupDeviceCreateSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "createDeviceObserver onError", e);
            cleanupDeviceCreateSubscription();
            // Backend errors show their own message, with the generic claim-error text passed to
            // getMessage. Any other error, including the "device already claimed."
            // RuntimeException from the claim check, shows only the generic text.
            if (e instanceof BackendError)
            {
                if (hasView()) {
                    toastShort(((BackendError) e).getMessage(getString(R.string.device_claim_err)));
                }
            }
            else {
                deviceCreateErr();
            }
        }

        @Override
        public void onNext(final Device device) {
            // The self-service branch emits null after navigating to the PIN screen, so null is
            // skipped.
            if (device != null) {
                // Atomic holders carry the provider lookup's results into the completion runnable;
                // if the lookup fails they keep their defaults of false and null.
                final AtomicBoolean allowsBingeOn = new AtomicBoolean();
                final AtomicBoolean allowsBingeOnTrial = new AtomicBoolean();
                final AtomicReference<Provider> providerRef = new AtomicReference<>();
                final Runnable completion = new Runnable() {
                    @Override
                    public void run() {
                        // True only when the provider allows the feature and a provider was
                        // received. For example, a lookup error leaves both defaults in place, so
                        // the result is false.
                        trialJustStarted = allowsBingeOn.get() && providerRef.get() != null;
                        if (hasView()) {

                            // Notify observers
                            OttoService.postEvent(getView(), new DeviceUpdatedEvent(device, true));

                            // History is replaced with main plus customize-device on top, so going
                            // back from customization lands on main, not on this screen.
                            Flow.get(getView())
                                    .setHistory(History.single(new MainScreen(sessionManager.currentSession()))
                                            .buildUpon()
                                            .push(new CustomizeDeviceScreen(device)).build(), Flow.Direction.FORWARD);
                        }
                    }
                };
                // Both onCompleted and onError run completion, so navigation happens whether or
                // not the lookup succeeds. This subscription is not stored, so detaching does not
                // cancel it; completion checks hasView() instead.
                sessionManager.getProvider(device)
                        .standardNetworkRetry()
                        .buildRequest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Provider>() {
                            @Override
                            public void onCompleted() {
                                completion.run();
                            }

                            @Override
                            public void onError(Throwable e) {
                                completion.run();
                            }

                            @Override
                            public void onNext(Provider provider) {
                                // Throwing inside onNext sends control to onError, so completion
                                // still runs with the default values.
                                if (provider == null) throw new NullPointerException();
                                allowsBingeOn.set(Providers.allowsBingeOn(provider));
                                allowsBingeOnTrial.set(device.isBingeOnTrialEligible());
                                providerRef.set(provider);
                            }
                        });
            }
        }
    };

//endregion

    RegisterCaseIdPresenter(SessionManager sessionManager,
                            ActionBarPresenter actionBarPresenter,
                            DrawerPresenter drawerPresenter) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull RegisterCaseIdView view, @NonNull View childScreen, Bundle exitingScreenParams) {
        Bundle params = super.onProvideTransientParams(view, childScreen, exitingScreenParams);
        if (!(childScreen instanceof CustomizeDeviceView)) shouldUnlockAndOpenDrawer = true;
        // The parent may return no bundle, so one is created before the trial flag is added.
        if (params == null) params = new Bundle();
        params.putBoolean("trialJustStarted", trialJustStarted);
        return params;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull RegisterCaseIdView view) {
        super.onAttachedToWindow(view);
        OttoService.register(view, this);
        actionBarPresenter.startConfiguration()
                .logo(R.drawable.ic_light_v)
                .titleTypeface(getString(R.string.font_roboto_bold))
                .title("  " + getString(R.string.app_title_short))
                .commit();
        // While registering, the drawer is closed and locked; it only becomes unlocked again on
        // detach if shouldUnlockAndOpenDrawer was set.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull RegisterCaseIdView view) {
        super.onDetachedFromWindow(view);
        if (shouldUnlockAndOpenDrawer) {
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        // Cancels any in-flight claim/create request so its observer does not act after the view
        // is gone.
        cleanupDeviceCreateSubscription();
        OttoService.unregister(this);
    }

    @Override
    protected boolean onBackPressed(@NonNull RegisterCaseIdView view) {
        return true;
    }

    public void onContinueClick(@NonNull RegisterCaseIdView view) {
        // Together, hasView and the null-subscription check turn repeated taps into no-ops while a
        // request runs.
        if (hasView() && deviceCreateSubcription==null) {
            // Upper-casing with a fixed locale keeps the result the same whatever the device
            // locale is. Only the trimmed length is checked; caseId itself is used untrimmed
            // afterwards.
            final String caseId = view.getCharStr().toUpperCase(Locale.US);
            if (TextUtils.getTrimmedLength(caseId) != 7) {
                toastShort(R.string.err_register_caseid_invalid);
            } else {
                WindowService.hideSoftKeyboard(view);

                cleanupDeviceCreateSubscription();

                // createObs is only assembled here and runs only if the claim check below selects
                // it. Device.seed gets the case ID for both arguments.
                final Observable<Device> createObs = sessionManager.createDevice(Device.seed(caseId, caseId), null)
                        .flatMap(new Func1<Device, Observable<Device>>() {
                            @Override
                            public Observable<Device> call(final Device device) {
                                // combineLatest emits a provider/first-name pair once both
                                // requests have produced a value.
                                return Observable.combineLatest(sessionManager.getProvider(device).standardNetworkRetry().buildRequest(),
                                        sessionManager.getCurrentUserInfo().standardNetworkRetry().buildRequest().map(new Func1<Session, String>() {
                                            @Override
                                            public String call(Session session) {
                                                return session.getFirstName();
                                            }
                                        }), new Func2<Provider, String, Object[]>() {
                                            @Override
                                            public Object[] call(Provider provider, String firstName) {
                                                return new Object[]{provider, firstName};
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<Object[], Observable<Device>>() {
                                            @Override
                                            public Observable<Device> call(Object[] os) {
                                                final Provider provider = (Provider) os[0];
                                                final String firstName = (String) os[1];
                                                // The device is renamed only when the first name is
                                                // non-blank and the provider's lower-cased name
                                                // contains a particular brand substring. The new
                                                // name is a format string with the first name
                                                // inserted.
                                                if (firstName != null && TextUtils.getTrimmedLength(firstName) != 0
                                                        && provider != null && provider.getName() != null && provider.getName().toLowerCase(Locale.US).contains("nissan")) {
                                                    return sessionManager.updateDevice(device.mutateName(String.format(getString(R.string.name_format_leaf), firstName)), null)
                                                            .retry()
                                                            .timeout(60, TimeUnit.SECONDS); // make a reasonable attempt to prefill device name...
                                                }
                                                return Observable.just(device);
                                            }
                                        })
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Device>>() {
                                            @Override
                                            public Observable<? extends Device> call(Throwable throwable) {
                                                return Observable.just(device);
                                            }
                                        });
                            }
                        });

                // The request is wrapped with the continue button and a spin animation. The
                // returned subscription is stored, so later taps are ignored and detach can cancel
                // it.
                deviceCreateSubcription = ViewGroupLoader.wrapAndGo(sessionManager.getCaseIdClaimed(caseId).standardNetworkRetry().buildRequest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Claimed, Observable<Device>>() {
                            @Override
                            public Observable<Device> call(Claimed claimed) {
                                // There are three outcomes. Claimed becomes an error for
                                // createDeviceObserver.onError; self-service navigates to the PIN
                                // screen and emits null; anything else runs createObs.
                                if (claimed.isClaimed()) {
                                    return Observable.error(new RuntimeException("device already claimed."));
                                } else if (claimed.isMeinekeSelfService()) {
                                    if (hasView()) {
                                        Flow.get(getView())
                                                .set(new CreatePinScreen(caseId));
                                    }
                                    return Observable.just(null); // no device to customize; the pin screen takes over
                                } else {
                                    return createObs;
                                }
                            }
                        }), view.getContinueBtn(), R.anim.spin, 0, 1500, 1000).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(createDeviceObserver);
            }
        }
    }

    public void onCancelClick(@NonNull RegisterCaseIdView view) {
        if (hasView()) {
            // Replaces the whole history with the main screen and animates backward, dropping this
            // screen.
            Flow.get(view).setHistory(History.single(new MainScreen(sessionManager.currentSession())), Flow.Direction.BACKWARD);
        }
    }

    @VisibleForTesting
    final void cleanupDeviceCreateSubscription() {
        // Repeated calls are harmless: a null field is left alone, and otherwise the subscription
        // is unsubscribed if still active and the field is cleared.
        if (deviceCreateSubcription != null) {
            if (!deviceCreateSubcription.isUnsubscribed()) deviceCreateSubcription.unsubscribe();
            deviceCreateSubcription = null;
        }
    }

    @VisibleForTesting
    final void deviceCreateErr() {
        // Generic failure toast for errors that are not backend errors, including the
        // already-claimed case.
        toastShort(R.string.device_claim_err);
    }

}
