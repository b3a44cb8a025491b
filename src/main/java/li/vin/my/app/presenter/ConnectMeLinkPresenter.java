/*
 * Activates a device with the case id and pin held by its screen object, then sends the user to
 * the link the server returns. A continue click starts the request, shows a loading indicator on
 * the button and routes results to one shared observer. The subscription field doubles as a busy
 * flag, so only one request runs at a time. On a link the presenter opens it in a custom tab or a
 * view intent and resets navigation to the main screen; detaching cancels any pending request.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsIntent;

import flow.Flow;
import flow.History;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.AppMainActivity;
import li.vin.my.app.event.CycleAlertsEvent;
import li.vin.my.app.net.ExternalLink;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ConnectMeLinkScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.util.CustomTabsHelper;
import li.vin.my.app.view.ConnectMeLinkView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectMeLinkPresenter extends ScreenViewPresenter<ConnectMeLinkView> {
    static final String TAG = ConnectMeLinkPresenter.class.getSimpleName();

    final SessionManager sessionManager;

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;

    private final ConnectMeLinkScreen screen;

    ConnectMeLinkPresenter(final SessionManager sessionManager,
                           final ActionBarPresenter actionBarPresenter,
                           final DrawerPresenter drawerPresenter,
                           final ConnectMeLinkScreen screen) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() { return true; }

    @Override
    protected void onAttachedToWindow(@NonNull final ConnectMeLinkView view) {
        super.onAttachedToWindow(view);

        // This registration is paired with the unregister call in onDetachedFromWindow.
        OttoService.register(view, this);

        actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.action_bar_title_typeface))
                .title(getString(R.string.connect_me_link_title))
                .commit();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull final ConnectMeLinkView view) {
        super.onDetachedFromWindow(view);
        // Cancelling here stops a request that is still running from reaching the observer after
        // the view is gone.
        cleanupLinkOutSubscription();

        OttoService.unregister(this);
    }

    public void onContinueClick(@NonNull final ConnectMeLinkView view) {
        // A non-null subscription means an activation request is still running, so repeated taps
        // are ignored until the observer clears it on completion or error.
        if (!hasView() || linkOutSubcription != null) { return; }

        WindowService.hideSoftKeyboard(view);

        cleanupLinkOutSubscription();

        // The request uses the session manager's standard network retry and is wrapped so the
        // continue button shows the loading indicator layout while it runs. It is observed on the
        // main thread because the observer touches views and starts activities.
        linkOutSubcription = ViewGroupLoader.wrapAndGo(
                sessionManager.activateDevice(screen.caseId, screen.pin)
                    .standardNetworkRetry()
                    .buildRequest(),
                view.getContinueBtn(),
                R.layout.loading_indicator,
                0,
                1500,
                1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkOutObserver);
    }


    //region LinkOut
    //***************************************************************************
    private Subscription linkOutSubcription;

    /**
     * Shared by every request; onCompleted and onError both clear the subscription so that a later
     * click can start a new request.
     */
    private final Observer<ExternalLink> linkOutObserver = new Observer<ExternalLink>() {
        @Override
        public void onCompleted() {
            cleanupLinkOutSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupLinkOutSubscription();
            linkOutErr();
        }

        @Override
        public void onNext(ExternalLink externalLink) {
            // This runs before the view check, so the activation alert type is handled even when
            // the view has already gone.
            AppMainActivity.handleAlertType("activation");

            if (!hasView()) { return; }

            MortarFlowAppCompatActivity activity = StartActivityService.getActivity(((android.view.View)getView()));
            if (activity == null) { throw new NullPointerException();}

            final Uri uri = Uri.parse(externalLink.getLink());
            final String packageName = CustomTabsHelper.getPackageNameToUse(activity);
            // A custom tab is used only when a supporting browser package is found and the device
            // runs Android M or later; otherwise a plain view intent goes through the
            // start-activity service. Either launch failure logs, shows the error toast and
            // returns before any navigation.
            if (packageName != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    CustomTabsHelper.addKeepAliveExtra(getView().getContext(), customTabsIntent.intent);
                    customTabsIntent.intent.setPackage(packageName);
                    customTabsIntent.launchUrl(activity, uri);
                } catch (Exception e) {
                    Log.e(TAG, "openCustomTab failed", e);
                    linkOutErr();
                    return;
                }
            } else {
                try {
                    StartActivityService.getStartActivityService(getView().getContext())
                            .startActivity(new Intent(Intent.ACTION_VIEW, uri), null);
                } catch (Exception e) {
                    Log.e(TAG, "openCustomTab failed", e);
                    linkOutErr();
                    return;
                }
            }

            // Force a device refresh on return to the app (always).
            OttoService.postEvent((android.view.View) getView(), new CycleAlertsEvent());
            // Marks the drawer to reload devices the next time the app resumes, after the user
            // comes back from the link.
            AppDrawerPresenter.refreshDevicesOnNextResume(getView().getContext());
            // Replacing the history with a single main screen, moving backward, removes this
            // screen so that back does not return to it.
            Flow.get(((android.view.View) getView()))
                .setHistory(History.single(new MainScreen(sessionManager.currentSession())), Flow.Direction.BACKWARD);
        };
    };

    /**
     * Unsubscribes only if the subscription is still active, and always nulls the field, which
     * lets onContinueClick run again.
     */
    final void cleanupLinkOutSubscription() {
        if (linkOutSubcription != null) {
            if (!linkOutSubcription.isUnsubscribed()) {
                linkOutSubcription.unsubscribe();
            }
            linkOutSubcription = null;
        }
    }

    final void linkOutErr() {
        toastShort(R.string.connect_me_link_err);
    }

    //***************************************************************************
    //endregion
}
