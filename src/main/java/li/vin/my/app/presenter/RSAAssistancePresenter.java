/*
 * Drives the roadside assistance screen. On attach it sets an up-navigating action bar title and
 * closes the drawer. A submit click records a result handler holding the application context,
 * hides the soft keyboard and clears any held submit subscription. Results arrive through a
 * Boolean observer that shows a success or failure toast, navigates back on success and then drops
 * the handler. The observer and submitAssistance share submitAssistanceHandler and
 * submitSubcription, and flowingBack is set just before navigating back and is checked by
 * updateUi.
 */
package li.vin.my.app.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.RSAAssistanceView;

import rx.Observer;
import rx.Subscription;

public class RSAAssistancePresenter extends ScreenViewPresenter<RSAAssistanceView> {
    static final String TAG = RSAAssistancePresenter.class.getSimpleName();

    private final ActionBarPresenter actionBarPresenter;
    private final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;

    /**
     * Only a successful submission that navigates back assigns this, and nothing here resets it to
     * false.
     */
    boolean flowingBack;

    /**
     * This is non-null from a submit click until the first result. Each observer callback that
     * uses it clears it, so an onNext after the first one is ignored.
     */
    @Nullable SubmitAssistanceResultHandler submitAssistanceHandler;
    @Nullable private Subscription submitSubcription;

    private final Observer<Boolean> submitAssistanceObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
            // If completion comes without a prior onNext, no toast is shown; only the subscription
            // and the handler are released.
            cleanupRSAAssistanceUpdateSubscription();
            submitAssistanceHandler = null;
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "submitAssistanceObserver onError", e);
            cleanupRSAAssistanceUpdateSubscription();
            if (submitAssistanceHandler != null) {
                assistanceSubmitErr(submitAssistanceHandler.appContext);
                submitAssistanceHandler = null;
            }
        }

        @Override
        public void onNext(Boolean aBoolean) {
            if (submitAssistanceHandler != null) {
                // A null or false value is treated as a failed submission.
                if (aBoolean != null && aBoolean) {
                    assistanceSubmitSuccess(submitAssistanceHandler.appContext);
                    // Navigation back happens only while a view is attached. The success toast is
                    // shown either way because it uses the stored application context, not the
                    // view.
                    if (hasView()) {
                        flowingBack = true;
                        Flow.get(getView()).goBack();
                    }
                } else {
                    assistanceSubmitErr(submitAssistanceHandler.appContext);
                }
                submitAssistanceHandler = null;
            }
        }
    };

    RSAAssistancePresenter(ActionBarPresenter actionBarPresenter,
                        SessionManager sessionManager,
                        DrawerPresenter drawerPresenter) {
        super();
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
    }

    @Override
    protected void onAttachedToWindow(@NonNull RSAAssistanceView view) {
        super.onAttachedToWindow(view);

        actionBarPresenter.startConfiguration()
                .up()
                .title(getString(R.string.title_rsa_menu_item))
                .commit();

        updateUi();
        drawerPresenter.closeDrawer();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull RSAAssistanceView view) {
        super.onDetachedFromWindow(view);
    }

    public void onSubmitAssistanceClick(@NonNull RSAAssistanceView view) {
        submitAssistance(view);
    }

    private void submitAssistance(@NonNull RSAAssistanceView view) {
        // A click is acted on only when no submit subscription is held and a view is attached;
        // otherwise it does nothing.
        if (submitSubcription == null) {
            if (hasView()) {
                // The handler keeps the application context so that the result toasts can still be
                // shown after the view detaches.
                submitAssistanceHandler = new SubmitAssistanceResultHandler(view.getContext());
                WindowService.getWindowService(view.getContext()).hideSoftKeyboard();
                cleanupRSAAssistanceUpdateSubscription();
            }
        }
    }

    @Subscribe
    public void onDeviceUpdated(DeviceUpdatedEvent event) {
        if (getView() != null) {
            updateUi();
        }
    }

    private void updateUi() {
        if (!flowingBack && getView() != null) {
        }
    }


    /**
     * This unsubscribes only if the subscription is still active, then nulls the field so that
     * submitAssistance accepts a later click.
     */
    final void cleanupRSAAssistanceUpdateSubscription() {
        if (submitSubcription != null) {
            if (!submitSubcription.isUnsubscribed()) {
                submitSubcription.unsubscribe();
            }
            submitSubcription = null;
        }
    }

    final void assistanceSubmitErr(Context appContext) {
        Toast.makeText(appContext, "Could not submit request.", Toast.LENGTH_SHORT).show();
    }

    final void assistanceSubmitSuccess(Context appContext) {
        Toast.makeText(appContext, "Request submitted.", Toast.LENGTH_SHORT).show();
    }

    static class SubmitAssistanceResultHandler {
        final Context appContext;

        SubmitAssistanceResultHandler(Context context) {
            super();
            // Holding the application context avoids keeping the view's context, which may belong
            // to a screen that is being torn down.
            appContext = context.getApplicationContext();
        }
    }

    @Module(
    )
    public static class RSAAssistancePresenterModule {
        @Provides @PerScreen
        RSAAssistancePresenter provideRSAAssistancePresenter(
                ActionBarPresenter actionBarPresenter,
                SessionManager sessionManager,
                DrawerPresenter drawerPresenter) {
            return new RSAAssistancePresenter(actionBarPresenter, sessionManager, drawerPresenter);
        }
    }
}
