/*
 * Drives the sign-in screen: it validates the typed email and password, then signs in and preloads
 * account data before moving to the main screen. On attach it takes the Otto bus, sets the action
 * bar, makes the window resize for the keyboard and locks the drawer closed. onSignInAttempt
 * chains session creation, a device fetch and a provider fetch per device into one subscription,
 * with a loader shown while it runs. sessionObserver posts a SignInEvent, copies cookies to the
 * WebView and replaces the history with MainScreen. The bus is held only between attach and
 * detach, and the subscription field stops a second attempt while one is pending.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.squareup.otto.Bus;

import flow.Flow;
import flow.History;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.SignInEvent;
import li.vin.my.app.net.BackendError;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CreateAccountScreen;
import li.vin.my.app.screen.ForgotPasswordScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.CreateAccountView;
import li.vin.my.app.view.ForgotPasswordView;
import li.vin.my.app.view.SignInView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;

public class SignInPresenter extends ScreenViewPresenter<SignInView> {
    static final String TAG = SignInPresenter.class.getSimpleName();

    private final ActionBarPresenter actionBarPresenter;
    final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;

    /**
     * Set in onProvideTransientParams and read in onDetachedFromWindow, where it only unlocks the
     * drawer. Nothing in this class sets it back to false.
     */
    private boolean shouldUnlockAndOpenDrawer;

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow; attach, detach and onNext
     * all throw if it is not in the state they expect.
     */
    Bus bus;

    SignInPresenter(ActionBarPresenter actionBarPresenter,
                    SessionManager sessionManager,
                    DrawerPresenter drawerPresenter) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
    }

    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull SignInView signInView, @NonNull View oldView, @Nullable Bundle params) {
        Bundle bundle = super.onProvideTransientParams(signInView, oldView, params);
        // The flag is set for any oldView except the create-account and forgot-password views, so
        // only those two skip the drawer unlock on detach.
        if (!(oldView instanceof CreateAccountView) && !(oldView instanceof ForgotPasswordView)) {
            shouldUnlockAndOpenDrawer = true;
        }
        return bundle;
    }

    @Override
    protected void onAttachedToWindow(@NonNull final SignInView view) {
        super.onAttachedToWindow(view);

        // A second attach without a detach in between fails fast here instead of quietly replacing
        // the bus.
        if (bus != null) {
            throw new RuntimeException("bus already set.");
        }
        bus = OttoService.getOttoService(view.getContext()).getBus();

        actionBarPresenter.startConfiguration()
                .titleTypeface(getString(R.string.text_typeface_bold))
                .title("Sign In")
                .up()
                .commit();

        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so the form is laid
        // out above the keyboard instead of under it.
        WindowService.getWindowService(view.getContext())
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The drawer is closed first and then locked closed, so it cannot be opened by swiping
        // while this screen is shown.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull SignInView view) {
        super.onDetachedFromWindow(view);

        if (bus == null) {
            throw new RuntimeException("no bus!");
        }
        bus = null;

        // The drawer is unlocked only when shouldUnlockAndOpenDrawer was set; otherwise it stays
        // locked closed as set on attach.
        if (shouldUnlockAndOpenDrawer) {
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Unsubscribing drops any pending sign-in chain, so sessionObserver is not called for a
        // detached presenter whose bus is already null.
        cleanupSubscription();
    }

    /**
     * Called by the view when the user submits the form. It returns early on a pending attempt or
     * a bad field, and otherwise starts the network chain and stores its subscription.
     */
    public void onSignInAttempt(@NonNull final SignInView view) {
        // Proceed with attempt only if it's new.
        if (this.subscription != null) {
            return;
        }
        EditText emailEdit = view.getEmailEdit();
        EditText passEdit = view.getPassEdit();

        // Validate inputs.
        String email = validateEmail(emailEdit, passEdit);
        // The email is checked before the password, so when both are bad only the email error is
        // shown.
        if (email == null) {
            // Problem with the email.
            return;
        }

        String pass = validatePass(emailEdit, passEdit);
        if (pass == null) {
            // Problem with the password.
            return;
        }

        WindowService.getWindowService(view.getContext()).hideSoftKeyboard();

        // Reset any previous subscriptions.
        cleanupSubscription();

        // Create the session, then fetch the devices and each device's provider before
        // yielding the session.
        subscription = ViewGroupLoader.wrapAndGo(
                sessionManager.createSession(email, pass).flatMap(new Func1<Session, Observable<Session>>() {
                    @Override
                    public Observable<Session> call(final Session session) {
                        // Now we download the devices we have registered
                        return sessionManager.getDevices(false)
                                // Retry the request on failure.
                                .standardNetworkRetry()
                                .buildRequest()
                                .flatMap(new Func1<List<Device>, Observable<Session>>() {
                                    @Override
                                    public Observable<Session> call(List<Device> devices) {
                                        // With no devices the session is emitted at once and no
                                        // provider requests are made.
                                        if (devices.isEmpty()) {
                                            // There are no devices registered, so just yield the session.
                                            return Observable.just(session);
                                        } else {
                                            // There are some devices registered...fetch each one's
                                            // provider as well.
                                            List<Observable<?>> finiteTaskList = new ArrayList<>();
                                            for (Device device : devices) {
                                                // Null devices and devices whose id is null or only
                                                // whitespace are skipped. For example, an id of "  "
                                                // has a trimmed length of 0, so no provider request
                                                // is added for it.
                                                if (device != null && device.getId() != null && TextUtils.getTrimmedLength(device.getId()) != 0) {
                                                    finiteTaskList.add(sessionManager.getProvider(device)
                                                            .standardNetworkRetry()
                                                            .buildRequest());
                                                }
                                            }

                                            // Yield the session once every provider request has emitted.
                                            return Observable.combineLatest(finiteTaskList, new FuncN<Session>() {
                                                @Override
                                                public Session call(Object... args) {
                                                    // The provider results are dropped; the fetches only
                                                    // delay the emission, and the session captured from
                                                    // createSession is what reaches the observer.
                                                    return session;
                                                }
                                            });
                                        }
                                    }
                                });

                    }
                }), view.getSignInCredentials(), R.layout.view_loader, 0L, 1500L, 500L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessionObserver);
    }

    /**
     * Sets CreateAccountScreen through Flow, found from the view's context.
     */
    public void onSignUpClick(@NonNull SignInView view) {
        Flow.get(view.getContext())
                .set(new CreateAccountScreen());
    }

    public void onForgotPasswordClick(@NonNull SignInView view) {
        Flow.get(view.getContext())
                .set(new ForgotPasswordScreen());
    }

    @Nullable
    private String validateEmail(EditText  emailEdit,
                                 EditText  passEdit) {
        String email = emailEdit.getText().toString();
        if (!email.contains("@") || email.indexOf("@") == 0 || email.indexOf("@") == email.length() - 1) {
            email = null;
        }

        if (email == null) {
            emailEdit.setError(null);
            passEdit.setError(null);
            emailEdit.setError("Enter a valid email.");
            emailEdit.requestFocus();
            emailEdit.selectAll();
        }

        return email;
    }

    @Nullable
    private String validatePass(EditText  emailEdit,
                                EditText  passEdit) {
        String pass = passEdit.getText().toString();
        // Whitespace-only input is rejected, but an accepted password is returned as typed,
        // untrimmed.
        if (TextUtils.getTrimmedLength(pass) == 0) {
            pass = null;
        }

        if (pass == null) {
            emailEdit.setError(null);
            passEdit.setError(null);
            passEdit.setError("Enter a valid password.");
            passEdit.requestFocus();
            passEdit.selectAll();
        }

        return pass;
    }

    /**
     * Receives the result of the sign-in chain. onCompleted and onError both clear the
     * subscription, which lets onSignInAttempt start a new attempt.
     */
    private final Observer<Session> sessionObserver = new Observer<Session>() {
        @Override
        public void onCompleted() {
            cleanupSubscription();
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof BackendError) {
                // A BackendError with HTTP status 401 (Unauthorized) is reported as bad
                // credentials; any other status gets the generic message.
                if (((BackendError) e).getStatusCode() == 401) {
                    toastShort("Invalid username or password.");
                } else {
                    toastShort("Could not sign in.");
                }
            } else if (e instanceof UnknownHostException) {
                toastShort("Could not connect to Vinli.");
            } else {
                toastShort("Could not sign in.");
            }
            cleanupSubscription();
        }

        @Override
        public void onNext(final Session session) {
            Log.i(TAG, session.toString());

            // The SignInEvent is posted before the view checks, so bus subscribers are told of the
            // session even if the view has gone.
            if (bus == null) {
                throw new RuntimeException("no bus!");
            }
            bus.post(new SignInEvent(session));

            // Cookie syncing and navigation need the view's context, so both are skipped when no
            // view is attached.
            if (hasView()) {
                // Copy the session cookies to the WebView.
                sessionManager.syncWebViewCookies(getView().getContext());

                // Wait briefly before sending the user on to the main screen.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hasView()) {
                            // History.single makes MainScreen the only entry, so going back from
                            // the main screen cannot return to sign-in.
                            Flow.get(getView())
                                    .setHistory(History.single(new MainScreen(session)), Flow.Direction.BACKWARD);
                        }
                    }
                }, 500L);

            }
        }
    };

    /**
     * Non-null while an attempt is pending; onSignInAttempt uses it as its in-progress guard.
     */
    private Subscription subscription;

    /**
     * Safe to call repeatedly. It unsubscribes only if still subscribed, and then nulls the field
     * so a new attempt can start.
     */
    final void cleanupSubscription() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }
}
