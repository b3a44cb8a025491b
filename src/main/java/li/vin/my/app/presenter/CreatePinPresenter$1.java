/*
 * Receives the external link for CreatePinPresenter and opens it outside the app. On API 23 and
 * up, when a custom-tabs package is available, it launches a custom tab; otherwise it starts an
 * ACTION_VIEW intent. After a successful launch it posts CycleAlertsEvent and flags a device
 * refresh for the next resume. It then resets navigation to the main screen going backward. A
 * failed launch or an error shows the presenter's link error toast, and completion and error both
 * clear the presenter's subscription.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;

import flow.Flow;
import flow.History;

import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.my.Log;
import li.vin.my.app.event.CycleAlertsEvent;
import li.vin.my.app.net.ExternalLink;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.util.CustomTabsHelper;

import rx.Observer;

class CreatePinPresenter$1 implements Observer<ExternalLink> {
    final CreatePinPresenter presenter;

    CreatePinPresenter$1(CreatePinPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void onCompleted() {
        presenter.cleanupLinkOutSubscription();
    }

    public void onError(Throwable e) {
        // The subscription is cleared before the toast so the user can press continue again right
        // away.
        presenter.cleanupLinkOutSubscription();
        presenter.linkOutErr();
    }

    public void onNext(ExternalLink link) {
        // If the view is already gone the link is dropped and nothing is opened.
        if (presenter.hasView()) {
            boolean handled = false;
            MortarFlowAppCompatActivity activity = StartActivityService
                .getActivity(presenter.getView());
            // A missing activity throws rather than falling back to a plain intent.
            if (activity == null) {
                throw new NullPointerException();
            } else {
                Uri uri = Uri.parse(link.getLink());
                String customTabPackageName = CustomTabsHelper
                    .getPackageNameToUse(activity);
                // Both conditions must hold; otherwise the generic ACTION_VIEW path is used.
                if (customTabPackageName != null &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    try {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent
                            .Builder().build();
                        // The extra is added before the package is pinned and the tab is launched,
                        // so the launched intent carries both.
                        CustomTabsHelper
                            .addKeepAliveExtra(presenter.getView().getContext(),
                                customTabsIntent.intent);
                        customTabsIntent.intent.setPackage(customTabPackageName);
                        customTabsIntent.launchUrl(activity, uri);
                        handled = true;
                    } catch (Exception e) {
                        Log.e(CreatePinPresenter.TAG, "openCustomTab failed", e);
                    }
                } else {
                    try {
                        StartActivityService.getStartActivityService(presenter.getView().getContext())
                            .startActivity(new Intent(
                                Intent.ACTION_VIEW, uri), null);
                        handled = true;
                    } catch (Exception e) {
                        Log.e(CreatePinPresenter.TAG, "openCustomTab failed", e);
                    }
                }
                // handled stays false only when the chosen launch path threw.
                if (!handled) {
                    presenter.linkOutErr();
                } else {
                    OttoService.postEvent(presenter.getView(), new CycleAlertsEvent());
                    AppDrawerPresenter.refreshDevicesOnNextResume(presenter.getView().getContext());
                    // A single-entry history drops the PIN screen and everything before it,
                    // leaving only the main screen for the current session.
                    History history = History.single(new MainScreen(presenter.sessionManager.currentSession()));
                    Flow.get(presenter.getView()).setHistory(history, Flow.Direction.BACKWARD);
                }
            }
        }
    }
}
