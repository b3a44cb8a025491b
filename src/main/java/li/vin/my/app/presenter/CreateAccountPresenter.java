/*
 * Drives the create-account screen. On attach it takes the event bus, configures the action bar
 * and soft-input mode and locks the drawer closed. On detach it drops the bus, unlocks the drawer
 * if the next screen calls for it, and cancels any request. A create click validates the fields in
 * a fixed order; each validator caches the accepted value, and the request is built from those
 * cached values with a unit system chosen by the device locale. The result goes to
 * createUserObserver, which calls back into bus, sessionManager and cleanupSubscription. A
 * non-null subscription blocks further clicks, so at most one request runs at a time.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;

import com.squareup.otto.Bus;

import flow.Flow;

import java.util.Locale;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Terms.TermsType;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.util.E164Util;
import li.vin.my.app.view.CreateAccountConfView;
import li.vin.my.app.view.CreateAccountView;
import li.vin.my.app.view.ForgotPasswordView;
import li.vin.my.app.view.SignInView;
import li.vin.my.app.view.TermsView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CreateAccountPresenter extends ScreenViewPresenter<CreateAccountView> {
    static final String TAG = CreateAccountPresenter.class.getSimpleName();
    private final ActionBarPresenter actionBarPresenter;
    /**
     * Package-visible so the observer can post on it; non-null only while the view is attached.
     */
    Bus bus;
    /**
     * Package-visible because the observer syncs cookies and sends the terms agreement through it.
     */
    final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;

    /**
     * Each field has only a real minimum; Integer.MAX_VALUE as a maximum leaves lengths
     * effectively unbounded, since no String can be longer.
     */
    private static final int MIN_FNAME_LEN = 1;
    private static final int MAX_FNAME_LEN = Integer.MAX_VALUE;

    private static final int MIN_LNAME_LEN = 1;
    private static final int MAX_LNAME_LEN = Integer.MAX_VALUE;

    /**
     * Phone length is measured after everything but digits and '+' has been stripped.
     */
    private static final int MIN_PHONE_LEN = 8;
    private static final int MAX_PHONE_LEN = Integer.MAX_VALUE;

    private static final int MIN_PASS_LEN = 6;
    private static final int MAX_PASS_LEN = Integer.MAX_VALUE;

    /**
     * Set in onProvideTransientParams when leaving for a view outside the excluded set, and read
     * in onDetachedFromWindow.
     */
    private boolean shouldUnlockAndOpenDrawer;
    private boolean agreedToTerms;
    /**
     * Non-null while a create request is in flight; onCreateAccountClick uses this as its guard
     * against double submission.
     */
    private Subscription subscription;
    /**
     * These lastValid values are written by the validators and are null after a failed check; the
     * request reads them instead of re-reading the view.
     */
    private String lastValidFirstName;
    private String lastValidLastName;
    private String lastValidEmail;
    private String lastValidPhoneNumber;
    private String lastValidPassword;

    /**
     * Built once per presenter, so every request reports to the same observer instance.
     */
    private final Observer<Session> createUserObserver = new CreateAccountPresenter$1(this);

    CreateAccountPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager,
                           DrawerPresenter drawerPresenter) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
    }

    /** {@inheritDoc} */
    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull final CreateAccountView view,
                                              @NonNull final View toView, final Bundle options) {
        // The base bundle is returned unchanged; this override only records whether the drawer
        // should be unlocked.
        final Bundle b = super.onProvideTransientParams(view, toView, options);

        /* Do NOT unlock the drawer if the next view is the sign in, forgot password,
         * terms or create account confirmation view.
         */
        if (!(toView instanceof SignInView)
                && !(toView instanceof ForgotPasswordView)
                && !(toView instanceof TermsView)
                && !(toView instanceof CreateAccountConfView)) {
            shouldUnlockAndOpenDrawer = true;
        }

        return b;
    }

    /** {@inheritDoc} */
    @Override
    protected void onReceiveTransientParams(@NonNull final CreateAccountView view,
                                            @Nullable final Bundle params) {
        super.onReceiveTransientParams(view, params);

        // A missing bundle or missing key both yield false.
        agreedToTerms = params != null && params.getBoolean("agreedToTerms");
    }

    /** {@inheritDoc} */
    @Override
    protected void onAttachedToWindow(@NonNull CreateAccountView view) {
        super.onAttachedToWindow(view);
        // Attaching twice without a detach in between throws instead of replacing the bus.
        if (bus != null) {
            throw new RuntimeException("bus already set.");
        }
        OttoService ottoService = OttoService.getOttoService(view.getContext());
        bus = ottoService.getBus();
        actionBarPresenter.startConfiguration()
            .titleTypeface(getString(R.string.opensans_semibold))
            .title(getString(R.string.create_account))
            .up()
            .commit();
        WindowService ws = WindowService.getWindowService(view.getContext());
        // Adjust-resize makes the layout shrink for the keyboard so lower fields and the button
        // stay reachable.
        ws.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        drawerPresenter.closeDrawer();
        // Closing first and then locking closed keeps the drawer shut and unswipeable while the
        // form is shown.
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Restores the checkbox after returning from the terms screen; it only ever sets it to
        // checked, never clears it.
        if (agreedToTerms) {
            view.getAgreeTCCheck().setChecked(true);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onDetachedFromWindow(@NonNull CreateAccountView view) {
        super.onDetachedFromWindow(view);
        // A detach without a matching attach throws.
        if (bus == null) {
            throw new RuntimeException("no bus!");
        }
        bus = null;

        if (shouldUnlockAndOpenDrawer) {
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        // Unsubscribing here keeps the observer from running after bus has been cleared.
        cleanupSubscription();
    }

    public void onCreateAccountClick(@NonNull CreateAccountView view) {
        if (hasView() && subscription == null) {
            // Checks run in order and stop at the first failure with its own toast; all must pass
            // before any request is made.
            if (!validateFirstName(view.getFirstName().getText().toString())) {
                toastShort(R.string.please_provide_first_name);
                return;
            }

            if (!validateLastName(view.getLastName().getText().toString())) {
                toastShort(R.string.please_provide_last_name);
                return;
            }

            if (!validateEmail(view.getEmail().getText().toString())) {
                toastShort(R.string.please_provide_valid_email);
                return;
            }

            // The number is first formatted by E164Util from country code and local number, then
            // checked and cached by validatePhoneNumber.
            if (!validatePhoneNumber(E164Util.getE164(
                    view.getPhoneCountryCode(),
                    view.getPhoneNumber(),
                    true,
                    true))) {
                toastShort(R.string.please_provide_valid_phone);
                return;
            }

            if (!validatePassword(view.getPassword().getText().toString())) {
                toastShort(R.string.password_too_short);
                return;
            }

            if (!view.getAgreeTCCheck().isChecked()) {
                toastShort(R.string.must_agree_t_and_c);
                return;
            }

            boolean imperialSystem;
            // The country code is lowercased with Locale.US so the comparison does not depend on
            // the device's casing rules; for example "US" becomes "us" and selects imperial, while
            // "GB" falls to metric.
            switch (Locale.getDefault().getCountry().toLowerCase(Locale.US)) {
                case "us":
                case "mm":
                case "lr":
                    imperialSystem = true;
                    break;
                default:
                    imperialSystem = false;
                    break;
            }

            WindowService.getWindowService(view.getContext()).hideSoftKeyboard();

            // The guard above already requires a null subscription, so this only clears a finished
            // or stale one.
            cleanupSubscription();
            // Note the argument order: phone comes before email in createUser.
            subscription = ViewGroupLoader.wrapAndGo(sessionManager.createUser(
                    lastValidFirstName,
                    lastValidLastName,
                    lastValidPhoneNumber,
                    lastValidEmail,
                    lastValidPassword,
                    imperialSystem ? MeasurementUnit.IMPERIAL : MeasurementUnit.METRIC),
                view.getCreateButton(),
                R.layout.view_loader,
                0,
                1500,
                500)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUserObserver);
        }
    }

    public void onViewTCClick(@NonNull CreateAccountView view) {
        if (hasView()) {
            // Opens the terms screen; when the user returns, agreedToTerms from the received
            // params re-checks the box.
            Flow.get(getView()).set(new TermsScreen(TermsType.VINLI_MAIN));
        }
    }

    public void onAlreadyHaveAccountClick(@NonNull CreateAccountView view) {
        // Unlike the other handlers, this one does not check hasView and navigates via the passed
        // view's context.
        Flow.get(view.getContext()).set(new SignInScreen());
    }

    /**
     * Can be called repeatedly; after the first call subscription is null and later calls do
     * nothing.
     */
    final void cleanupSubscription() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    /*
    Validation.
     */

    private boolean validateFirstName(@NonNull String s) {
        boolean b = false;
        if (s.length() >= MIN_FNAME_LEN && s.length() <= MAX_FNAME_LEN) {
            b = true;
        }
        lastValidFirstName = b ? s : null;
        return b;
    }

    private boolean validateLastName(@NonNull String s) {
        boolean b = false;
        if (s.length() >= MIN_LNAME_LEN && s.length() <= MAX_LNAME_LEN) {
            b = true;
        }
        lastValidLastName = b ? s : null;
        return b;
    }

    private boolean validateEmail(@NonNull String s) {
        boolean b = false;
        // Only the first '@' is checked, and it must be neither the first nor the last character:
        // "a@b" passes, while "@b" and "a@" fail.
        if (s.contains("@") && s.indexOf("@") != 0 && s.indexOf("@") != s.length() - 1) {
            b = true;
        }
        lastValidEmail = b ? s : null;
        return b;
    }

    private boolean validatePhoneNumber(@NonNull String s) {
        // For example, "+1 (555) 123-4567" becomes "+15551234567", 12 characters, which passes the
        // minimum of 8.
        s = s.replaceAll("[^\\d\\+]", "");
        boolean b = false;
        if (s.length() >= MIN_PHONE_LEN && s.length() <= MAX_PHONE_LEN) {
            b = true;
        }
        lastValidPhoneNumber = b ? s : null;
        return b;
    }

    private boolean validatePassword(@NonNull String s) {
        boolean b = false;
        if (s.length() >= MIN_PASS_LEN && s.length() <= MAX_PASS_LEN) {
            b = true;
        }
        lastValidPassword = b ? s : null;
        return b;
    }
}
