/*
 * Handles the PIN step. A continue click checks for a four-digit PIN. If the screen's activation
 * link id does not parse as a UUID, it navigates to ConnectMeLinkScreen. If it does, it requests
 * an "activate" external link and hands the result to linkOutObserver. The same UUID test decides
 * whether back and cancel post CycleAlertsNowEvent. linkOutSubcription holds the single in-flight
 * request; it is checked in onContinueClick and cleared on detach and by the observer.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;

import flow.Flow;
import flow.History;

import java.util.Locale;
import java.util.UUID;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.event.CycleAlertsNowEvent;
import li.vin.my.app.net.ExternalLink;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ConnectMeLinkScreen;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.CreatePinView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CreatePinPresenter extends ScreenViewPresenter<CreatePinView> {
    static final String TAG = CreatePinPresenter.class.getSimpleName();

    /**
     * Package-visible so the observer can read the current session when it resets navigation.
     */
    final SessionManager sessionManager;
    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    private final CreatePinScreen screen;

    /**
     * Non-null while a link request is in flight; further continue clicks are ignored until it is
     * cleared.
     */
    private Subscription linkOutSubcription;

    private final Observer<ExternalLink> linkOutObserver = new CreatePinPresenter$1(this);

    CreatePinPresenter(SessionManager sessionManager,
                       ActionBarPresenter actionBarPresenter,
                       DrawerPresenter drawerPresenter,
                       CreatePinScreen screen) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    protected void onAttachedToWindow(@NonNull CreatePinView view) {
        super.onAttachedToWindow(view);
        // Registration here is paired with unregister in onDetachedFromWindow.
        OttoService.register(view, this);
        actionBarPresenter.startConfiguration()
            .up()
            .titleTypeface(getString(R.string.opensans_semibold))
            .title(getString(R.string.create_pin))
            .commit();
    }

    /** {@inheritDoc} */
    @Override
    protected void onDetachedFromWindow(@NonNull CreatePinView view) {
        super.onDetachedFromWindow(view);
        // Cancelling first keeps the observer from navigating after the view is gone.
        cleanupLinkOutSubscription();
        OttoService.unregister(this);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onBackPressed(@NonNull CreatePinView view) {
        if (hasView() && isUuid()) {
            // Poll the alerts right away when the activation id is a UUID.
            OttoService.postEvent(getView(), new CycleAlertsNowEvent());
        }
        return super.onBackPressed(view);
    }

    public void onContinueClick(@NonNull CreatePinView view) {
        if (hasView() && linkOutSubcription == null) {
            // The pattern must match the whole string, so "0123" passes while "123", "12345" and
            // "12a4" are rejected.
            String charStr = view.getCharStr().toUpperCase(Locale.US);
            if (!charStr.matches("[0-9]{4}")) {
                toastShort(R.string.please_provide_valid_pin);
            } else {
                WindowService.hideSoftKeyboard(view);

                // Non-UUID ids make no request here; the PIN and id are handed on to
                // ConnectMeLinkScreen.
                if (!isUuid()) {
                    Flow.get(getView()).set(
                        new ConnectMeLinkScreen(screen.activationLinkId, charStr)
                    );
                } else {
                    cleanupLinkOutSubscription();
                    linkOutSubcription = ViewGroupLoader.wrapAndGo(sessionManager.getExternalLink(
                        "activate",
                        screen.activationLinkId,
                        charStr
                    ).standardNetworkRetry().buildRequest(),
                        view.getContinueBtn(),
                        R.layout.view_loader, 0, 1500, 1000)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(linkOutObserver);
                }
            }
        }
    }

    public void onCancelClick(@NonNull CreatePinView view) {
        if (hasView()) {
            if (isUuid()) {
                // Poll the alerts right away when the activation id is a UUID.
                OttoService.postEvent(getView(), new CycleAlertsNowEvent());
            }
            // Cancel replaces the whole history with the main screen for the current session,
            // going backward.
            Flow.get(view).setHistory(History.single(new MainScreen(sessionManager.currentSession())),
                Flow.Direction.BACKWARD);
        }
    }

    /**
     * Can be called repeatedly; once the field is null, later calls do nothing.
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
        toastShort(R.string.could_not_generate_link);
    }

    /**
     * UUID.fromString throws IllegalArgumentException for text that is not in UUID form, which is
     * reported here as false.
     */
    private boolean isUuid() {
        try {
            UUID.fromString(screen.activationLinkId);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
