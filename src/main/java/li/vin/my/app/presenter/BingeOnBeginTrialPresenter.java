/*
 * Drives the trial offer screen. On attach it sets the action bar, closes the drawer and shows the
 * provider's trial disclaimer. onBeginClick chains three network requests (device details, the
 * device's plans, and purchase of the trial plan) into one observable, shown behind a loading
 * overlay on the Begin button. beginTrialObserver merges the returned device and resets the back
 * stack to the main screen. trialJustStarted is set only on that success path and is what
 * onProvideTransientParams hands to the incoming MainView. beginTrialSubscription marks a request
 * in flight and is cleared on completion, error and detach.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import flow.Flow;
import flow.History;

import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.BingeOnBeginTrialView;
import li.vin.my.app.view.MainView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Offers the screen's device its carrier's free trial. Beginning it puts the device on its trial
 * plan (no charge), then the main screen shows the Wi-Fi usage; declining goes back.
 */
public class BingeOnBeginTrialPresenter extends ScreenViewPresenter<BingeOnBeginTrialView> {
    /**
     * Log tag used when the begin request fails.
     */
    static final String TAG = BingeOnBeginTrialPresenter.class.getSimpleName();

    private final ActionBarPresenter actionBarPresenter;
    final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;
    final BingeOnBeginTrialScreen screen;

    /**
     * Set only after a successful purchase while a view is attached; nothing in this presenter
     * clears it again.
     */
    boolean trialJustStarted;
    /**
     * Non-null while the begin request runs, which is what makes repeated taps on Begin do
     * nothing.
     */
    private Subscription beginTrialSubscription;

    BingeOnBeginTrialPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager,
                               DrawerPresenter drawerPresenter, BingeOnBeginTrialScreen screen) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull BingeOnBeginTrialView view, @NonNull View incomingView,
                                              @Nullable Bundle params) {
        // The superclass's bundle is kept. The flag is added only when the next view is a MainView
        // after a successful trial start, creating a bundle if the superclass returned none.
        params = super.onProvideTransientParams(view, incomingView, params);
        if (incomingView instanceof MainView && trialJustStarted) {
            if (params == null) params = new Bundle();
            params.putBoolean("trialJustStarted", true);
        }
        return params;
    }

    @Override
    protected void onAttachedToWindow(@NonNull BingeOnBeginTrialView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration()
                .up()
                .title(getString(R.string.binge_on_begin_trial_title))
                .commit();
        drawerPresenter.closeDrawer();
        // A null disclaimer hides the legal text; otherwise the disclaimer is rendered as HTML.
        final String disclaimer = screen.getProvider().getTrialDisclaimer(null);
        if (disclaimer == null) {
            view.getLegal().setVisibility(View.GONE);
        } else {
            view.getLegal().setVisibility(View.VISIBLE);
            view.getLegal().setText(Html.fromHtml(disclaimer));
        }
    }

    @Override
    protected void onDetachedFromWindow(@NonNull BingeOnBeginTrialView view) {
        super.onDetachedFromWindow(view);
        // Unsubscribing on detach keeps the observer from touching a view that is gone, and
        // nulling the field lets a later Begin tap start a new request.
        cleanupBeginTrialSubscription();
    }

    /**
     * Finds the device's trial plan among its plans and puts the device on it; a device that may
     * not have a trial gets an error and stays.
     */
    public void onBeginClick(@NonNull BingeOnBeginTrialView view) {
        // A tap while a request is running is ignored.
        if (beginTrialSubscription != null) return;
        final Observable<Device> begin = sessionManager.getDeviceDetails(screen.getDevice())
                .standardNetworkRetry().buildRequest()
                .flatMap(new Func1<Device, Observable<Device>>() {
                    @Override
                    public Observable<Device> call(final Device device) {
                        // An ineligible device fails the chain before any plans are fetched, and
                        // the failure reaches beginTrialObserver.onError.
                        if (!device.isBingeOnTrialEligible()) {
                            return Observable.error(new IllegalStateException("no trial for " + device.getId()));
                        }
                        return sessionManager.getBingeOnPlans(device).standardNetworkRetry().buildRequest()
                                .flatMap(new Func1<List<BingeOnPlan>, Observable<Device>>() {
                                    @Override
                                    public Observable<Device> call(List<BingeOnPlan> plans) {
                                        // The trial is looked up among the fetched plans by the
                                        // device's trial id; if it is missing, the chain fails
                                        // instead of buying another plan.
                                        final BingeOnPlan trial = BingeOnPlan.findPlanById(plans, device.getBingeOnTrialId());
                                        if (trial == null) {
                                            return Observable.error(new IllegalStateException("trial plan not offered"));
                                        }
                                        return sessionManager.purchaseBingeOnPlan(device, trial)
                                                .standardNetworkRetry().buildRequest();
                                    }
                                });
                    }
                });
        // Results are observed on the main thread, because the observer shows toasts and changes
        // the Flow history.
        beginTrialSubscription = ViewGroupLoader.wrapAndGo(begin, view.getBegin(),
                R.layout.loading_overlay_progress, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beginTrialObserver);
    }

    public void onNoThanksClick(@NonNull BingeOnBeginTrialView view) {
        Flow.get(view).goBack();
    }

    private final Observer<Device> beginTrialObserver = new Observer<Device>() {
        @Override
        public void onCompleted() {
            cleanupBeginTrialSubscription();
        }

        @Override
        public void onError(Throwable e) {
            // Every failure in the chain lands here: it is logged, the guard is cleared so Begin
            // can be tapped again, and the user stays on this screen.
            Log.i(TAG, "beginTrialObserver onError", e);
            cleanupBeginTrialSubscription();
            toastShort(R.string.binge_on_begin_trial_failed);
        }

        @Override
        public void onNext(Device device) {
            final Device current = sessionManager.currentDevice();
            // The session's current device is updated in place only when it equals the returned
            // device; the screen's device is always updated.
            if (current != null && current.equals(device)) current.enhanceFrom(device);
            screen.getDevice().enhanceFrom(device);
            toastShort(R.string.binge_on_begin_trial_done);
            if (hasView()) {
                trialJustStarted = true;
                // The history is replaced by a single MainScreen, so Back from the main screen
                // does not return to the trial offer. This transition is when
                // onProvideTransientParams passes the flag.
                Flow.get(getView()).setHistory(History.single(new MainScreen(sessionManager.currentSession())),
                        Flow.Direction.BACKWARD);
            }
        }
    };

    /**
     * Safe to call repeatedly; it unsubscribes only a live subscription and always clears the
     * field so a new request can start.
     */
    final void cleanupBeginTrialSubscription() {
        if (beginTrialSubscription != null) {
            if (!beginTrialSubscription.isUnsubscribed()) {
                beginTrialSubscription.unsubscribe();
            }
            beginTrialSubscription = null;
        }
    }
}
