/*
 * Runs the profile screen: the personal details, password and billing card tabs, each edit sent
 * through the session manager. Transient params from the opening screen can put it in a purchase
 * mode, set by requestValidBilling, requestSetupRecurringPayments or a non-null requestDataPlan.
 * In that mode the tabs are hidden and paging is locked, and a billing save chains a terms
 * agreement, a card save and an optional plan purchase. The params it hands to child screens carry
 * those results and the half-typed card fields. Each request sits in its own Subscription field,
 * which also acts as a busy flag and is cleared by its observer or on detach. The Otto bus is
 * registered on attach and unregistered on detach; the two calls must alternate, or a
 * RuntimeException is thrown.
 */
package li.vin.my.app.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import flow.Flow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.adapter.ProfilePagerAdapter;
import li.vin.my.app.adapter.ProfilePagerAdapter$ProfileTab;
import li.vin.my.app.adapter.ProfilePagerAdapter$TabCreateListener;
import li.vin.my.app.event.AccountDeletedEvent;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.SignOutEvent;
import li.vin.my.app.gcm.MyInstanceIDListenerService;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.CreditCard;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Terms;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.screen.TMoOAuthScreen;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.util.E164Util;
import li.vin.my.app.util.RxUtil;
import li.vin.my.app.view.BingeOnPlansView;
import li.vin.my.app.view.DataPlanView;
import li.vin.my.app.view.DevicesView;
import li.vin.my.app.view.LineItems$LineItemsInfo;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.ProfileView;
import li.vin.my.app.view.SettingsView;
import li.vin.my.app.view.SupportView;
import li.vin.my.app.view.TMoDiscountConfView;
import li.vin.my.app.view.TMoOAuthView;
import li.vin.my.app.view.TermsView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Built from the action bar and drawer presenters it configures, the pager adapter whose tab
 * callbacks it hooks, and the session manager that makes every network call shown here.
 */
public class ProfilePresenter extends ScreenViewPresenter<ProfileView> {

    static final String TAG = ProfilePresenter.class.getSimpleName();

    /**
     * Digit-count bounds for a card number: validateCardNumber accepts 13 to 19 digits after
     * stripping everything else, and formatCardNumber keeps at most 19 characters before inserting
     * spaces.
     */
    private static final int MIN_CARD_LEN = 13;
    private static final int MAX_CARD_LEN = 19;

    /**
     * Also returned from getDynamicViewManager, so the base presenter manages the tab pages
     * through it.
     */
    final ProfilePagerAdapter pagerAdapter;
    final SessionManager sessionManager;

    /**
     * Private copy of the last fetched cards, or null when the fetch returned none or the card was
     * deleted; only element 0 is ever read.
     */
    List<CreditCard> creditCards;

    /**
     * A non-null subscription means that request is in flight. onBillingSave and onBillingDelete
     * return early while either the update or the delete field is set, so a second tap cannot
     * start a parallel request.
     */
    Subscription getCardsSubscription;
    Subscription updateCardSubscription;
    Subscription deleteCardSubscription;
    /**
     * Written only by getProviderObserver, which falls back to VINLI on a null provider or an
     * error.
     */
    Provider currentProvider = Provider.VINLI;

    /**
     * Non-null exactly while this presenter is registered on the bus; attach sets it and detach
     * clears it.
     */
    Bus bus;
    /**
     * Captured when an account delete starts, so deletePersonalInfoObserver can post events and
     * clear the session with a context that outlives the view;
     * cleanupDeletePersonalInfoSubscription nulls the bus.
     */
    Bus deleteAccountBus;
    Context deleteAccountContext;

    /**
     * Purchase summary received from the opening screen and shown above the card fields when the
     * billing tab is built; a null title hides the summary.
     */
    String purchaseTitle;
    String purchasePrice;
    String purchaseRecurrence;
    String purchaseSavings;

    /**
     * Any of requestValidBilling, requestSetupRecurringPayments or a non-null requestDataPlan puts
     * the screen in purchase mode. This three-way test recurs in the action bar, the paging lock,
     * the card choice, editability and the provider lookup.
     */
    boolean requestValidBilling;
    boolean requestSetupRecurringPayments;
    DataPlan requestDataPlan;
    String requestBillingTermsLink;
    Terms requestBillingTerms;
    Terms.Agreement requestBillingTermsAgreement;
    /**
     * Received flags: agreedToTerms pre-ticks the terms checkbox and showBilling opens the pager
     * on the billing page. purchaseOnProfile makes a billing save also buy the plan, and it is
     * cleared once that purchase succeeds or fails.
     */
    boolean agreedToTerms;
    boolean showBilling;
    boolean showWifiUsage;
    boolean purchaseOnProfile;
    /**
     * Outcomes set by updateCardObserver and forwarded by onProvideTransientParams to the next
     * child screen, so the screen that asked for billing learns it succeeded.
     */
    boolean finishedRequestValidBilling;
    boolean finishedRecurringSetup;
    /**
     * Payload passed in alongside requestValidBilling and handed back untouched with
     * finishedRequestValidBilling; coerceBingeOnPlan reads a plan out of it.
     */
    private Serializable requestValidBillingParams;

    /**
     * The billing tab shows the discount call to action only while needsTmoDiscountAuth is set and
     * discountConfirmed is not.
     */
    boolean needsTmoDiscountAuth;
    boolean discountConfirmed;
    /**
     * Forwarded unchanged to every child screen.
     */
    private boolean setupFlow;
    String termsCheckText;
    String disclaimerText;
    LineItems$LineItemsInfo lineItemsInfo;
    /**
     * Copy of the last non-null received bundle, re-sent to the OAuth, discount, terms and support
     * children, so those screens can pass the purchase context back on return.
     */
    private Bundle receivedParams;
    /**
     * Card form text carried through a detour to a child screen. applyRestoreCard writes it back
     * when no stored card is shown. It is dropped once the server returns a card or the card is
     * deleted.
     */
    private String restoreCardName;
    private String restoreCardNumber;
    private String restoreCardExp;
    private String restoreCardCvc;
    private String restoreCardAddr;
    private String restoreCardCity;
    private String restoreCardState;
    private String restoreCardZip;
    private Subscription providerSubscription;
    /**
     * Only forwarded, to DevicesView children.
     */
    boolean popupDeleteFirstDevice;

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;

    /**
     * Package-private; the four dependencies are held for the presenter's life and never replaced.
     */
    ProfilePresenter(ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter,
                     ProfilePagerAdapter pagerAdapter, SessionManager sessionManager) {
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.pagerAdapter = pagerAdapter;
        this.sessionManager = sessionManager;
    }

    /**
     * Builds the bundle given to a child view being shown. The base result may be null, so each
     * block creates the bundle on demand before writing.
     */
    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull ProfileView view, @NonNull View child, @Nullable Bundle params) {
        // Opening any child other than the purchase-flow screens (plans, OAuth, discount
        // confirmation, terms, support) unlocks the drawer; those screens leave the lock mode as
        // it was.
        if (!(child instanceof BingeOnPlansView) && !(child instanceof TMoOAuthView) &&
                !(child instanceof TMoDiscountConfView) && !(child instanceof TermsView) && !(child instanceof SupportView)) {
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        params = super.onProvideTransientParams(view, child, params);
        // The recurring-setup result goes only to MainView or DataPlanView children.
        if ((child instanceof MainView || child instanceof DataPlanView) && finishedRecurringSetup) {
            if (params == null) {
                params = new Bundle();
            }
            params.putBoolean("finishedRecurringSetup", true);
        }
        // A completed billing request is reported to whichever child comes next, together with the
        // payload it was requested with, so the requester can resume its own step.
        if (finishedRequestValidBilling) {
            if (params == null) {
                params = new Bundle();
            }
            params.putBoolean("finishedRequestValidBilling", true);
            params.putSerializable("requestValidBillingParams", requestValidBillingParams);
        }

        // From here on the bundle is always non-null, because the two flags below are written for
        // every child.
        if (params == null) {
            params = new Bundle();
        }
        params.putBoolean("showWifiUsage", showWifiUsage);
        params.putBoolean("setupFlow", setupFlow);
        // For the four detour screens, the whole received bundle is forwarded, plus the live text
        // of every card field. For example, if the user types a card number and then taps the
        // terms link, TermsView receives restoreCardNumber. If that comes back in received params,
        // applyRestoreCard puts the digits back.
        if (child instanceof TMoOAuthView || child instanceof TMoDiscountConfView ||
                child instanceof TermsView || child instanceof SupportView) {
            if (receivedParams != null) {
                params.putAll(receivedParams);
            }
            ProfileView.BillingBinder billingBinder = view.getBillingBinder();
            if (billingBinder != null) {
                params.putString("restoreCardName", billingBinder.getNameOnCard().getText().toString());
                params.putString("restoreCardNumber", billingBinder.getCreditCardNumber().getText().toString());
                params.putString("restoreCardExp", billingBinder.getExpirationDate().getText().toString());
                params.putString("restoreCardCvc", billingBinder.getSecurityCode().getText().toString());
                params.putString("restoreCardAddr", billingBinder.getStreetAddress().getText().toString());
                params.putString("restoreCardCity", billingBinder.getCity().getText().toString());
                params.putString("restoreCardState", billingBinder.getState().getText().toString());
                params.putString("restoreCardZip", billingBinder.getZipCode().getText().toString());
            }
            // Support opened from billing starts on its billing category.
            if (child instanceof SupportView) {
                params.putString("preselectCategory", "billing");
            }
        }
        if (child instanceof DevicesView) {
            params.putBoolean("popupDeleteFirstDevice", popupDeleteFirstDevice);
        }

        return params;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    /**
     * Every field below is reassigned on each call. A null bundle sets the flags to false and the
     * strings and objects to null, except the fields noted next.
     */
    @Override
    protected void onReceiveTransientParams(@NonNull ProfileView view, @Nullable Bundle params) {
        super.onReceiveTransientParams(view, params);
        agreedToTerms = params != null && params.getBoolean("agreedToTerms", false);
        showBilling = params != null && params.getBoolean("showBilling", false);
        requestSetupRecurringPayments = params != null && params.getBoolean("requestSetupRecurringPayments");
        requestDataPlan = params != null ? (DataPlan) params.getSerializable("requestDataPlan") : null;
        requestValidBilling = params != null && params.getBoolean("requestValidBilling");
        requestBillingTermsLink = params == null ? null : params.getString("requestBillingTermsLink");
        requestBillingTerms = params == null ? null : (Terms) params.getSerializable("requestBillingTerms");
        requestBillingTermsAgreement = params == null ? null : (Terms.Agreement) params.getSerializable("requestBillingTermsAgreement");
        needsTmoDiscountAuth = params != null && params.getBoolean("needsTmoDiscountAuth", false);
        // These five extras are read only when requestValidBilling is set; otherwise they keep
        // their earlier values. params cannot be null here, because requestValidBilling is true
        // only for a non-null bundle.
        if (requestValidBilling) {
            purchaseOnProfile = params.getBoolean("purchaseOnProfile", false);
            requestValidBillingParams = params.getSerializable("requestValidBillingParams");
            lineItemsInfo = (LineItems$LineItemsInfo) params.getSerializable("lineItemsInfo");
            disclaimerText = params.getString("disclaimerText");
            termsCheckText = params.getString("termsCheckText");
        }
        purchaseTitle = params == null ? null : params.getString("purchaseTitle");
        purchasePrice = params == null ? null : params.getString("purchasePrice");
        purchaseRecurrence = params == null ? null : params.getString("purchaseRecurrence");
        purchaseSavings = params == null ? null : params.getString("purchaseSavings");
        discountConfirmed = params != null && params.getBoolean("discountConfirmed", false);

        setupFlow = params != null && params.getBoolean("setupFlow");
        if (params != null) {
            // Copied, so later changes to the caller's bundle do not reach what is re-sent to
            // child screens.
            receivedParams = new Bundle(params);
        }
        // A null bundle leaves the restore fields as they were, so text captured before survives a
        // parameterless return.
        if (params != null) {
            restoreCardName = params.getString("restoreCardName");
            restoreCardNumber = params.getString("restoreCardNumber");
            restoreCardExp = params.getString("restoreCardExp");
            restoreCardCvc = params.getString("restoreCardCvc");
            restoreCardAddr = params.getString("restoreCardAddr");
            restoreCardCity = params.getString("restoreCardCity");
            restoreCardState = params.getString("restoreCardState");
            restoreCardZip = params.getString("restoreCardZip");
        }
    }

    /**
     * Registers on the bus first. A second attach without a detach in between throws rather than
     * registering twice.
     */
    @Override
    protected void onAttachedToWindow(@NonNull ProfileView view) {
        super.onAttachedToWindow(view);
        if (bus == null) {
            bus = OttoService.getOttoService(view.getContext()).getBus();
            bus.register(this);
        } else {
            throw new RuntimeException("bus already set.");
        }
        (requestValidBilling || requestSetupRecurringPayments || requestDataPlan != null ?
                actionBarPresenter.startConfiguration().up()
                        .titleTypeface(getString(R.string.opensans_semibold))
                        .title(getString(R.string.purchase)) :
                actionBarPresenter.startConfiguration().up()
                        .titleTypeface(getString(R.string.opensans_semibold))
                        .title(getString(R.string.my_profile)).elevation(0))
                .commit();

        // Purchase mode hides the tab strip and disables swiping, so the user stays on the page
        // chosen below.
        if (requestValidBilling || requestSetupRecurringPayments || requestDataPlan != null) {
            view.getSlidingTabs().setVisibility(View.GONE);
            view.getViewPager().setPagingEnabled(false);
        } else {
            view.getSlidingTabs().setVisibility(View.VISIBLE);
            view.getViewPager().setPagingEnabled(true);
        }
        // The listener is set before the adapter goes on the pager, so tabs created during
        // setPagerAdapter already reach tabCreateListener and get their binders.
        pagerAdapter.setTabCreateListener(tabCreateListener);
        view.getViewPager().setOffscreenPageLimit(2);
        // Opens at index 2, the page that showBilling asks for, whenever billing is requested or
        // purchase mode is on; null leaves the adapter's default page.
        view.setPagerAdapter(pagerAdapter,
                (showBilling || requestValidBilling || requestSetupRecurringPayments || requestDataPlan != null) ? 2 : null);
        drawerPresenter.closeDrawer();
        // Resolves the provider for the current device; onDeviceSelected repeats this whenever the
        // device changes.
        refreshProvider();
    }

    /**
     * Mirrors attach; detaching without a registered bus throws.
     */
    @Override
    protected void onDetachedFromWindow(@NonNull ProfileView view) {
        super.onDetachedFromWindow(view);
        if (bus == null) {
            throw new RuntimeException("no bus!");
        } else {
            bus.unregister(this);
            bus = null;
        }
        // Dropping the listener before clearing the adapter means tab destruction during
        // clearPagerAdapter does not call back into this presenter.
        pagerAdapter.setTabCreateListener(null);
        view.clearPagerAdapter();
        // Cancels the personal info, password, card and provider requests so none of their
        // observers touch the detached view.
        cleanupSavePersonalInfoSubscription();
        cleanupSavePasswordSubscription();
        cleanupGetCardsSubscription();
        cleanupUpdateCardSubscription();
        cleanupDeleteCardSubscription();
        cleanupProviderSubscription();
    }

    @Override
    protected boolean onBackPressed(@NonNull ProfileView view) {
        // While an account delete is in flight, back is consumed, so the user cannot leave
        // mid-delete; otherwise the base presenter decides.
        return deletePersonalInfoSubscription != null || super.onBackPressed(view);
    }

    @Subscribe
    public void onDeviceSelected(DeviceSelectedEvent pEvent) {
        refreshProvider();
    }

    /**
     * The delete-confirmation state lives in the view: it is on when the first-name field is GONE.
     * onPersonalInfoDelete hides that field at the end of its animation and onPersonalInfoSave
     * shows it again. With no view or no binder this returns false.
     */
    private boolean isConfirmingDelete() {
        if (hasView()) {
            ProfileView.PersonalInfoBinder binder = getView().getPersonalInfoBinder();
            return binder != null && binder.getFirstName().getVisibility() == View.GONE;
        } else {
            return false;
        }
    }

    /**
     * The save button doubles as cancel: during a delete confirmation it flips the card back
     * instead of saving.
     */
    public void onPersonalInfoSave(@NonNull ProfileView.PersonalInfoBinder binder) {
        if (isConfirmingDelete()) {
            /* This was confirming delete, so cancel it */
            binder.getCard().animate().setListener(null);
            // The old listener is removed before the cancel, because a cancelled animation still
            // reports its end. Without that, a pending delete animation would hide the first name
            // again after this one shows it.
            binder.getCard().animate().cancel();
            // Shrinks and fades the card over 250 ms, swaps the field while it is invisible, then
            // grows it back with no listener left attached.
            binder.getCard().animate()
                    .scaleX(0.75f)
                    .scaleY(0.75f)
                    .alpha(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binder.getFirstName().setVisibility(View.VISIBLE);
                            binder.getCard().animate().scaleX(1f).scaleY(1f).alpha(1f).setListener(null);
                        }
                    });
        } else if (savePersonalInfoSubscription == null && deletePersonalInfoSubscription == null &&
                getView() != null) {
            // Trimmed copies are used only for validation.
            String captureFirstName = binder.getFirstName().getText().toString().trim();
            String captureLastName = binder.getLastName().getText().toString().trim();
            String captureEmail = binder.getEmail().getText().toString().trim();
            // Empty when no personal-info binder is attached, which then fails the phone check
            // below.
            String capturePhone = getE164Phone();
            // Checks run in order and only the first failure is toasted. The email needs an '@'
            // that is neither first nor last: "a@b" passes, while "@b", "a@" and "ab" fail. A
            // phone of fewer than 8 characters, E.164 form included, fails.
            if (captureFirstName.isEmpty()) { toastShort("Please provide a first name."); }
            else if (captureLastName.isEmpty()) { toastShort("Please provide a last name."); }
            else if (!captureEmail.contains("@") || captureEmail.indexOf("@") == 0 ||
                    captureEmail.indexOf("@") == captureEmail.length() - 1) {
                toastShort("Please provide a valid email.");
            } else if (capturePhone.length() < 8) {
                toastShort("Please provide a valid phone.");
            } else {
                // The unit is passed through unchanged; without a session it is null.
                Session session = sessionManager.currentSession();
                MeasurementUnit usesImperial = session != null ? session.getUnit() : null;
                cleanupSavePersonalInfoSubscription();
                // The update is wrapped in the loader over the save/delete buttons and delivered
                // on the main thread. Its observer clears savePersonalInfoSubscription on
                // completion or error, which re-enables saving.
                savePersonalInfoSubscription = ViewGroupLoader.wrapAndGo(
                    sessionManager
                            .updateUser(binder.getFirstName().getText().toString(),
                                    binder.getLastName().getText().toString(),
                                    binder.getEmail().getText().toString(),
                                    getE164Phone(),
                                    usesImperial),
                        binder.getSaveDeleteContainer(), R.layout.view_loader,
                        350, 1500, 500
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatePersonalInfoObserver);
            }
        }
    }

    /**
     * The first tap only flips the card into confirmation mode. The second tap, with confirmation
     * showing and no request running, performs the delete.
     */
    public void onPersonalInfoDelete(@NonNull ProfileView.PersonalInfoBinder binder) {
        if (!isConfirmingDelete()) {
            /* Running delete for first time, consider it a confirmation request */
            binder.getCard().animate().setListener(null);
            // Same listener-then-cancel order as in onPersonalInfoSave, so a pending cancel
            // animation cannot reveal the first name again.
            binder.getCard().animate().cancel();
            binder.getCard().animate()
                    .scaleX(0.75f)
                    .scaleY(0.75f)
                    .alpha(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binder.getFirstName().setVisibility(View.GONE);
                            binder.getCard().animate().scaleX(1f).scaleY(1f).alpha(1f).setListener(null);
                        }
                    });
        } else if (savePersonalInfoSubscription == null && deletePersonalInfoSubscription == null &&
                getView() != null) {
            /* User is confirming delete */
            Session currentSession = sessionManager.currentSession();
            // Without a session nothing happens and nothing is toasted.
            if (currentSession != null) {
                if (binder.getVerifyEmail().getText().toString().equals(currentSession.getEmail())) {
                    cleanupDeletePersonalInfoSubscription();
                    // The bus is captured here and the application context taken from the view, so
                    // completion can still post and clear the session if the view is gone.
                    deleteAccountBus = bus;
                    deleteAccountContext = getView().getContext().getApplicationContext();
                    // The device list is fetched first, and the account is deleted only if no
                    // device is shared either way. The first device with a non-empty sharedWith or
                    // sharedBy stops the chain with a ProfileDeleteAccountException carrying the
                    // binder and bus. An empty list goes straight to the delete.
                    deletePersonalInfoSubscription = ViewGroupLoader.wrapAndGo(
                            sessionManager.getDevices(false).standardNetworkRetry().buildRequest().flatMap(
                                    new Func1<List<Device>, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(List<Device> devices) {
                                            for (Device device : devices) {
                                                if (!device.getSharedWith().isEmpty()) {
                                                    return Observable.error(new ProfileDeleteAccountException("Has shared devices.", binder, deleteAccountBus));
                                                }
                                                if (!device.getSharedBy().isEmpty()) {
                                                    return Observable.error(new ProfileDeleteAccountException("Has linked accounts.", binder, deleteAccountBus));
                                                }
                                            }
                                            // Runs only after the device check passes; its result
                                            // is mapped to Boolean for deletePersonalInfoObserver.
                                            return sessionManager.deleteAccount()
                                                    .standardNetworkRetry()
                                                    .buildRequest()
                                                    .map(RxUtil.mapToBoolean());
                                        }
                                    }),
                            binder.getSaveDeleteContainer(), R.layout.view_loader, 350, 1500, 500
                        ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deletePersonalInfoObserver);
                } else {
                    toastShort("Verify email must match Vinli email.");
                }
            }
        }
    }

    /**
     * Only a running password save blocks this; the personal-info requests do not.
     */
    public void onPasswordSave(@NonNull ProfileView.PasswordBinder binder) {
        if (savePasswordSubscription == null && getView() != null) {
            String currentPassword = binder.getCurrentPassword().getText().toString();
            String newPassword = binder.getNewPassword().getText().toString();
            String confirmNewPassword = binder.getConfirmNewPassword().getText().toString();
            // All three fields need a non-whitespace character. Passwords are sent untrimmed, so
            // surrounding spaces stay part of the password.
            if (TextUtils.getTrimmedLength(currentPassword) == 0 ||
                    TextUtils.getTrimmedLength(newPassword) == 0 ||
                    TextUtils.getTrimmedLength(confirmNewPassword) == 0 ) {
                toastShort("Please fill all fields.");
            } else if (!newPassword.equals(confirmNewPassword)) {
                toastShort("New password does not match confirmation.");
            } else {
                cleanupSavePasswordSubscription();
                savePasswordSubscription = ViewGroupLoader.wrapAndGo(
                    sessionManager.updatePassword(newPassword, currentPassword),
                        binder.getSavePassword(), R.layout.view_loader, 0, 1500, 500
                    ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatePasswordObserver);
            }
        }
    }

    /**
     * An external link takes priority over a terms object. The link is opened with ACTION_VIEW,
     * and any failure to start the activity, such as no browser, becomes a toast. Otherwise terms
     * with an id navigate to TermsScreen, and onProvideTransientParams hands that screen the card
     * text to restore.
     */
    public void onTermsLinkClick(@NonNull ProfileView.BillingBinder binder) {
        if (hasView()) {
            if (requestBillingTermsLink != null) {
                try {
                    getView().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestBillingTermsLink)));
                } catch (Exception ex) {
                    toastShort(R.string.could_not_launch_browser_t_and_c);
                }
            } else if (requestBillingTerms != null && requestBillingTerms.getId() != null) {
                Flow.get(getView()).set(new TermsScreen(requestBillingTerms.getId()));
            }
        }
    }

    /**
     * Builds three steps: a terms agreement, a card add, update or reuse, and an optional plan
     * purchase. Each step can be replaced by a one-null placeholder. The steps then run in that
     * order, or the card alone is sent straight to updateCardObserver when all three are
     * placeholders.
     */
    public void onBillingSave(@NonNull ProfileView.BillingBinder binder) {

        if (getView() == null || deleteCardSubscription != null || updateCardSubscription != null) {
            return;
        }

        // Must run before the add or update calls below, because the validators it calls are what
        // fill the lastValidate fields those calls read.
        boolean hasNewValidCard = hasNewValidCard();
        boolean hasOldCard = hasOldCard();
        if (!validateTerms(binder.getTermsCheck())) {
            toastShort(R.string.must_agree_t_and_c);
            return;
        }

        final boolean skipTerms;
        final Observable updateTermsObservable;
        // Agreement is needed when terms were passed in and there is either no agreement or one
        // that does not cover them; otherwise a single null stands in so the chain still advances.
        if (requestBillingTerms != null &&
                (requestBillingTermsAgreement == null || !requestBillingTermsAgreement.covers(requestBillingTerms))) {
            skipTerms = false;
            updateTermsObservable = sessionManager.agreeToTerms(requestBillingTerms)
                    .standardNetworkRetry()
                    .buildRequest();
        } else {
            skipTerms = true;
            updateTermsObservable = Observable.just(null);
        }

        final boolean skipCard;
        Observable updateCardObservable;
        // Card choice. In purchase mode an existing card with no valid new entry is reused as is.
        // A valid entry is added when no card is stored and updated when one is. For example, a
        // stored card shows as "************1234" with "***". Saving it unchanged outside purchase
        // mode strips the number to 4 digits, which fails validation, so the masked branch below
        // runs.
        if (!hasNewValidCard && hasOldCard && (requestValidBilling || requestSetupRecurringPayments || requestDataPlan != null)) {
            skipCard = true;
            updateCardObservable = Observable.just(creditCards.get(0));
        } else if (hasNewValidCard && !hasOldCard) {
            skipCard = false;
            updateCardObservable = sessionManager.addCreditCard(
                    lastValidateCardNumber, lastValidateCardExpMonth, lastValidateCardExpYear, lastValidateCardExpCvc,
                    lastValidateCardName, lastValidateStreetAddress, lastValidateCity, lastValidateState, lastValidateZipCode);
        } else if (hasNewValidCard && hasOldCard()) {
            skipCard = false;
            updateCardObservable = sessionManager.updateCreditCard(
                    lastValidateCardNumber, lastValidateCardExpMonth, lastValidateCardExpYear, lastValidateCardExpCvc,
                    lastValidateCardName, lastValidateStreetAddress, lastValidateCity, lastValidateState, lastValidateZipCode);
        } else if (binder.getCreditCardNumber().getText().toString().contains("*") ||
                binder.getSecurityCode().getText().toString().contains("*")){
            // Masked placeholders from applyCards cannot be re-sent, so both fields are cleared
            // and flagged, and focus moves to the number.
            binder.getCreditCardNumber().setText("");
            binder.getSecurityCode().setText("");
            binder.getCreditCardNumber().setError("Must re-enter card number.");
            binder.getSecurityCode().setError("Must re-enter security code.");
            binder.getCreditCardNumber().requestFocus();
            return;
        } else {
            toastShort("Please provide valid card information.");
            return;
        }

        final boolean skipPurchase;
        final Observable purchaseObservable;
        final BingeOnPlan purchaseBingeOnPlan;
        final Device currentDevice;
        // A purchase is added only when one is pending, a plan can be read from the request
        // payload, and the current device has a non-blank id. Short-circuiting means
        // purchaseBingeOnPlan and currentDevice are assigned only when this branch is taken.
        if (purchaseOnProfile && (purchaseBingeOnPlan = coerceBingeOnPlan()) != null &&
                (currentDevice = sessionManager.currentDevice()) != null &&
                currentDevice.getId() != null && TextUtils.getTrimmedLength(currentDevice.getId()) != 0) {
            skipPurchase = false;
            // With a purchase chained behind it, a card failure gets its own toast before
            // updateCardObserver adds the generic payment error.
            updateCardObservable = updateCardObservable.doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    toastShort(R.string.update_card_error);
                }
            });
            purchaseObservable = sessionManager
                .purchaseBingeOnPlan(currentDevice, purchaseBingeOnPlan)
                .standardNetworkRetry()
                .buildRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object updatedDevice) {
                        // Success and failure both clear purchaseOnProfile, so saving billing
                        // again later does not attempt the same purchase a second time.
                        purchaseOnProfile = false;
                        if (hasView()) {
                            toastShort(R.string.toast_purchased_plan_for_selected_device);
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        purchaseOnProfile = false;
                        toastShort(R.string.toast_error_purchase_plan);
                    }
                })
                .map(RxUtil.mapToVoid());
        } else {
            skipPurchase = true;
            purchaseObservable = Observable.just(null);
        }
        // A final copy, because updateCardObservable may be reassigned above and the anonymous
        // function below can only capture a final value.
        final Observable cardObservable = updateCardObservable;

        cleanupUpdateCardSubscription();
        // Reusing a stored card with nothing else to do emits that card straight into
        // updateCardObserver, with no loader, so the finished flags are set at once.
        if (skipTerms && skipCard && skipPurchase) {
            updateCardSubscription = cardObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateCardObserver);
        } else {
            // Terms, then card, then purchase. Each flatMap starts the next step only when the
            // previous one emits, and an error at any step skips the rest and reaches
            // updateCardObserver.onError.
            updateCardSubscription = ViewGroupLoader.wrapAndGo(
                    updateTermsObservable
                    .flatMap(new Func1<Object, Observable>() {
                        @Override
                        public Observable call(Object termsResult) {
                            return cardObservable;
                        }
                    })
                    .flatMap(new Func1<Object, Observable>() {
                        @Override
                        public Observable call(Object creditCard) {
                            return purchaseObservable;
                        }
                    }),
            binder.getSaveDeleteContainer(), R.layout.view_loader, 0, 1500)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateCardObserver);
        }
    }

    public void onBillingDelete(@NonNull ProfileView.BillingBinder binder) {
        ProfileView view;
        if ((view = getView()) == null) {
            return;
        }
        // A running update or delete blocks a new delete.
        if (deleteCardSubscription != null || updateCardSubscription != null) {
            return;
        }
        // A delete needs a stored card and a confirmation; only the positive button emits, so the
        // emission goes ahead with it. Dialog errors (a cancel) and completion are ignored.
        if (hasOldCard()) {
            ViewUtil.yesNoAlert(view.getContext(), R.id.dialog_destructive, "Delete Card",
                    "Are you sure you want to delete this card? Recurring payments will be disabled.")
                    .single()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void response) {
                            // Any earlier delete subscription is dropped before the new request
                            // takes the field.
                            cleanupDeleteCardSubscription();
                            deleteCardSubscription = sessionManager
                                    .deleteCreditCard()
                                    .standardNetworkRetry()
                                    .buildRequest()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(deleteCardObserver);
                        }
                    });
        } else {
            toastShort("Nothing to delete.");
        }
    }

    /**
     * Reformats the number as it is typed. The text is set only when the formatting changed; the
     * setText fires this listener again, and that second pass finds the text already formatted,
     * which ends the loop.
     */
    public void onCardNumberTextChanged(@NonNull ProfileView.BillingBinder billingBinder, CharSequence s) {
        if (s == null) {
            return;
        }
        String captureString = s.toString();
        String formatted = formatCardNumber(captureString);
        if (!formatted.equals(captureString)) {
            setNewTextAndRecoverSelection(billingBinder.getCreditCardNumber(), formatted);
        }
    }

    /**
     * Same pattern for the expiry field.
     */
    public void onCardExpTextChanged(@NonNull ProfileView.BillingBinder billingBinder, CharSequence s) {
        if (s == null) {
            return;
        }
        String captureString = s.toString();
        String formatted = formatCardExp(captureString);
        if (!formatted.equals(captureString)) {
            setNewTextAndRecoverSelection(billingBinder.getExpirationDate(), formatted);
        }
    }

    /**
     * Same pattern for the security code field.
     */
    public void onCardCvcTextChanged(@NonNull ProfileView.BillingBinder billingBinder, CharSequence s) {
        if (s == null) {
            return;
        }
        String captureString = s.toString();
        String formatted = formatCardCvc(captureString);
        if (!formatted.equals(captureString)) {
            setNewTextAndRecoverSelection(billingBinder.getSecurityCode(), formatted);
        }
    }

    /**
     * Shifts the cursor by the change in length. For example, with "1234" typed, adding "5" gives
     * "12345" with the cursor at 5. It is reformatted to "1234 5" (length 6), so the offset is 1
     * and the cursor lands at 6, after the 5. A shift that lands out of range is ignored, and
     * empty text skips selection entirely.
     */
    private static void setNewTextAndRecoverSelection(EditText editText, String newText) {
        int selStart = editText.getSelectionStart();
        int selEnd = editText.getSelectionEnd();
        int oldLength = editText.getText().length();
        editText.setText(newText);
        int newLength = editText.getText().length();
        int offset = newLength - oldLength;
        if (newLength != 0) {
            selStart = selStart + offset;
            selEnd = selEnd + offset;
            try {
                editText.setSelection(selStart, selEnd);
            } catch (Exception ex) {
                // do nothing
            }
        }
    }

    /**
     * Focusing a masked number clears it, so the user types a full number instead of editing the
     * asterisks.
     */
    public void onCardNumberFocusChanged(@NonNull ProfileView.BillingBinder billingBinder, boolean hasFocus) {
        if (hasFocus && billingBinder.getCreditCardNumber().getText().toString().contains("*")) {
            billingBinder.getCreditCardNumber().setText("");
        }
    }

    /**
     * Same for the masked "***" security code.
     */
    public void onCardCvcFocusChanged(@NonNull ProfileView.BillingBinder billingBinder, boolean hasFocus) {
        if (hasFocus && billingBinder.getSecurityCode().getText().toString().contains("*")) {
            billingBinder.getSecurityCode().setText("");
        }
    }

    /**
     * Nothing happens unless the request payload holds a usable plan.
     */
    public void onTmoDiscountCtaClick(@NonNull ProfileView.BillingBinder billingBinder) {
        if (hasView()) {
            BingeOnPlan bingeOnPlan = coerceBingeOnPlan();
            if (bingeOnPlan != null) {
                Flow.get(getView()).set(new TMoOAuthScreen(bingeOnPlan));
            }
        }
    }

    /**
     * Only a non-empty ArrayList whose first element is a BingeOnPlan with an id yields a plan;
     * anything else (premium services, say) gives null.
     */
    @Nullable
    final BingeOnPlan coerceBingeOnPlan() {
        if (requestValidBillingParams == null) {
            return null;
        }
        if (requestValidBillingParams instanceof ArrayList) {
            ArrayList list;
            try {
                list = (ArrayList) requestValidBillingParams;
            } catch (Exception ex) {
                return null;
            }
            if (list.isEmpty() || !(list.get(0) instanceof BingeOnPlan)) {
                return null;
            }
            BingeOnPlan bingeOnPlan = (BingeOnPlan) list.get(0);
            return bingeOnPlan == null || bingeOnPlan.getId() == null ? null : bingeOnPlan;
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    protected DynamicViewManager getDynamicViewManager() {
        // Tab pages are built and destroyed by the pager adapter.
        return pagerAdapter;
    }

    /**
     * The card list is cleared even with no view, so hasOldCard turns false at once; the fields
     * and restore text are then wiped when a billing binder exists.
     */
    final void applyNoCard() {
        creditCards = null;
        ProfileView view = getView();
        if (view == null) {
            return;
        }
        ProfileView.BillingBinder binder = view.getBillingBinder();
        if (binder == null) {
            return;
        }
        binder.getNameOnCard().setText("");
        binder.getCreditCardNumber().setText("");
        binder.getExpirationDate().setText("");
        binder.getSecurityCode().setText("");
        binder.getStreetAddress().setText("");
        binder.getCity().setText("");
        binder.getState().setText("");
        binder.getZipCode().setText("");
        clearRestoreCard();
    }

    private void clearRestoreCard() {
        restoreCardName = null;
        restoreCardNumber = null;
        restoreCardExp = null;
        restoreCardCvc = null;
        restoreCardAddr = null;
        restoreCardCity = null;
        restoreCardState = null;
        restoreCardZip = null;
    }

    /**
     * Missing values are written as empty strings, so every field is overwritten.
     */
    private void applyRestoreCard() {
        ProfileView view = getView();
        if (view == null) {
            return;
        }
        ProfileView.BillingBinder binder = view.getBillingBinder();
        if (binder == null) {
            return;
        }
        binder.getNameOnCard().setText(restoreCardName != null ? restoreCardName : "");
        binder.getCreditCardNumber().setText(restoreCardNumber != null ? restoreCardNumber : "");
        binder.getExpirationDate().setText(restoreCardExp != null ? restoreCardExp : "");
        binder.getSecurityCode().setText(restoreCardCvc != null ? restoreCardCvc : "");
        binder.getStreetAddress().setText(restoreCardAddr != null ? restoreCardAddr : "");
        binder.getCity().setText(restoreCardCity != null ? restoreCardCity : "");
        binder.getState().setText(restoreCardState != null ? restoreCardState : "");
        binder.getZipCode().setText(restoreCardZip != null ? restoreCardZip : "");
    }

    /**
     * With no cards, or a null first card, the restore text is shown instead; otherwise only the
     * first card is displayed.
     */
    final void applyCards() {
        if (creditCards == null || creditCards.isEmpty()) {
            applyRestoreCard();
            return;
        }
        ProfileView view = getView();
        if (view == null) {
            return;
        }
        ProfileView.BillingBinder binder = view.getBillingBinder();
        if (binder == null) {
            return;
        }
        CreditCard card = creditCards.get(0);
        if (card == null) {
            applyRestoreCard();
            return;
        }
        String nameOnCard = card.getName();
        if (nameOnCard == null) {
            nameOnCard = "";
        }
        String lastFour = card.getLast4();
        if (lastFour == null) {
            lastFour = "";
        }
        // The last four digits are padded with '*' to 16 characters: "1234" becomes
        // "************1234". The asterisks are what onBillingSave and the focus handlers detect
        // as a masked card.
        if (!lastFour.isEmpty()) {
            while (lastFour.length() < 16) {
                lastFour = "*" + lastFour;
            }
        }
        // The month is zero-padded to two digits, so month 3 displays as "03", followed by " / "
        // and the year as stored.
        String captureMonth = card.getExpMonth() == null ? null : String.valueOf(card.getExpMonth());
        String captureYear = card.getExpYear() == null ? null : String.valueOf(card.getExpYear());
        String expFormatted = "";
        if (captureMonth != null && captureYear != null) {
            while (captureMonth.length() < 2) {
                captureMonth = "0" + captureMonth;
            }
            expFormatted = captureMonth + " / " + captureYear;
        }
        String streetAddress = card.getStreetAddress();
        if (streetAddress == null) {
            streetAddress = "";
        }
        String city = card.getCity();
        if (city == null) {
            city = "";
        }
        String state = card.getState();
        if (state == null) {
            state = "";
        }
        String zipCode = card.getZipCode();
        if (zipCode == null) {
            zipCode = "";
        }
        // Without all of a name, last four and expiry, every field is blanked, the address
        // included, rather than showing a partial card.
        if (nameOnCard.isEmpty() || lastFour.isEmpty() || expFormatted.isEmpty()) {
            binder.getNameOnCard().setText("");
            binder.getCreditCardNumber().setText("");
            binder.getExpirationDate().setText("");
            binder.getSecurityCode().setText("");
            binder.getStreetAddress().setText("");
            binder.getCity().setText("");
            binder.getState().setText("");
            binder.getZipCode().setText("");
        } else {
            binder.getNameOnCard().setText(nameOnCard);
            binder.getCreditCardNumber().setText(lastFour);
            binder.getExpirationDate().setText(expFormatted);
            // Placeholder code; it contains '*' and so is treated as masked, like the number.
            binder.getSecurityCode().setText("***");
            binder.getStreetAddress().setText(streetAddress);
            binder.getCity().setText(city);
            binder.getState().setText(state);
            binder.getZipCode().setText(zipCode);
        }
        // Editing is disabled in purchase mode and enabled otherwise.
        binder.setEditEnabled(!(requestValidBilling || requestSetupRecurringPayments || requestDataPlan != null));
    }

    /**
     * The first card counts as stored if any one of name, last four or expiry is present.
     * applyCards needs all three to display it, so a card with only a name counts here but shows
     * as blank fields.
     */
    final boolean hasOldCard() {
        if (creditCards == null || creditCards.isEmpty()) {
            return false;
        } else {
            CreditCard card = creditCards.get(0);
            if (card == null) {
                return false;
            }
            String nameOnCard = card.getName();
            boolean hasNameOnCard = nameOnCard != null && TextUtils.getTrimmedLength(nameOnCard) != 0;
            String creditCardNumber = card.getLast4();
            boolean hasCreditCardNumber = creditCardNumber != null && TextUtils.getTrimmedLength(creditCardNumber) != 0;
            String exp = null;
            if (card.getExpMonth() != null && card.getExpYear() != null) {
                exp = String.valueOf(card.getExpMonth()) + " / " + String.valueOf(card.getExpYear());
            }
            boolean hasExpiration = exp != null && TextUtils.getTrimmedLength(exp) != 0 && !exp.equals(" / ");
            return hasNameOnCard || hasCreditCardNumber || hasExpiration;
        }
    }

    private boolean hasNewValidCard() {
        ProfileView view = getView();
        if (view == null) {
            return false;
        }
        ProfileView.BillingBinder binder = view.getBillingBinder();
        if (binder == null) {
            return false;
        }
        // The && chain stops at the first failing field, so the lastValidate fields after it keep
        // older values. All nine are fresh only when this returns true, which is the only case in
        // which onBillingSave reads them.
        return  validateCardName(binder.getNameOnCard().getText().toString()) &&
                validateCardNumber(binder.getCreditCardNumber().getText().toString()) &&
                validateCardExp(binder.getExpirationDate().getText().toString()) &&
                validateCardCvc(binder.getSecurityCode().getText().toString()) &&
                validateStreetAddress(binder.getStreetAddress().getText().toString()) &&
                validateCity(binder.getCity().getText().toString()) &&
                validateState(binder.getState().getText().toString()) &&
                validateZipCode(binder.getZipCode().getText().toString());
    }

    /**
     * Cleaned values written by the validators below and read by onBillingSave for the add or
     * update call.
     */
    private String lastValidateCardName;
    private String lastValidateCardNumber;
    private String lastValidateCardExpMonth;
    private String lastValidateCardExpYear;
    private String lastValidateCardExpCvc;
    private String lastValidateStreetAddress;
    private String lastValidateCity;
    private String lastValidateState;
    private String lastValidateZipCode;

    /**
     * The checkbox matters only when valid billing was requested and terms exist, the same
     * condition that makes the terms row visible in tabCreateListener.
     */
    private boolean validateTerms(@NonNull AppCompatCheckBox checkBox) {
        if (!requestValidBilling) {
            return true;
        } else if (requestBillingTermsLink != null || requestBillingTerms != null) {
            return checkBox.isChecked();
        } else {
            return true;
        }
    }

    /**
     * Empty after trimming fails and clears the saved value; the address, city, state and zip
     * validators below follow the same rule.
     */
    private boolean validateCardName(@NonNull String value) {
        String trimmed = value.trim();
        boolean result = !trimmed.isEmpty();
        lastValidateCardName =  result ? trimmed : null;
        return result;
    }

    private boolean validateCardNumber(@NonNull String value) {
        String digitsOnly = value.replaceAll("[^\\d]", "");
        // Non-digits are stripped first, so "1234 5678 9012 3" counts 13 digits and passes, while
        // the masked "************1234" counts 4 and fails.
        boolean result = digitsOnly.length() >= MIN_CARD_LEN && digitsOnly.length() <= MAX_CARD_LEN;
        lastValidateCardNumber = result ? digitsOnly : null;
        return result;
    }

    private boolean validateCardExp(@NonNull String value) {
        // Exactly one '/' is required: "12" and "1/2/3" fail, and non-numeric parts fail through
        // the caught NumberFormatException.
        String[] parts = value.split("/");
        if (parts.length != 2) {
            return false;
        } else {
            try {
                int expMonth = Integer.parseInt(parts[0].trim());
                int expYear = Integer.parseInt(parts[1].trim());
                // A year below 100 gets 2000 added, so "07 / 31" becomes month 7, year 2031. The
                // month must be 1 to 12 and the year 1900 to 3000, so month 0 or 13 fails.
                if (expYear >= 0 && expYear < 100) {
                    expYear = expYear + 2000;
                }
                boolean result = expMonth >= 1 && expMonth <= 12 && expYear >= 1900 && expYear <= 3000;
                lastValidateCardExpMonth = result ? String.valueOf(expMonth) : null;
                lastValidateCardExpYear = result ? String.valueOf(expYear) : null;
                return result;
            } catch (NumberFormatException ex) {
                return false;
            }
        }
    }

    private boolean validateCardCvc(@NonNull String value) {
        String digitsOnly = value.replaceAll("[^\\d]", "");
        // Three or four digits; the "***" placeholder strips to zero digits and fails.
        boolean result = digitsOnly.length() == 3 || digitsOnly.length() == 4;
        lastValidateCardExpCvc = result ? digitsOnly : null;
        return result;
    }

    private boolean validateStreetAddress(@NonNull String value) {
        String trimmed = value.trim();
        boolean result = !trimmed.isEmpty();
        lastValidateStreetAddress =  result ? trimmed : null;
        return result;
    }

    private boolean validateCity(@NonNull String value) {
        String trimmed = value.trim();
        boolean result = !trimmed.isEmpty();
        lastValidateCity =  result ? trimmed : null;
        return result;
    }

    private boolean validateState(@NonNull String value) {
        String trimmed = value.trim();
        boolean result = !trimmed.isEmpty();
        lastValidateState =  result ? trimmed : null;
        return result;
    }

    private boolean validateZipCode(@NonNull String value) {
        String trimmed = value.trim();
        boolean result = !trimmed.isEmpty();
        lastValidateZipCode = result ? trimmed : null;
        return result;
    }

    private String formatCardNumber(@NonNull String s) {
        // Digits and '*' survive, so a masked number keeps its shape. At most 19 characters are
        // kept, with a space after every fourth unless it is the last character: "12345678"
        // becomes "1234 5678", and "123456789" becomes "1234 5678 9".
        s = s.replaceAll("[^\\d*]", "");
        StringBuilder builder = new StringBuilder();
        int captureLen = s.length();
        for (int i = 0; i < Math.min(MAX_CARD_LEN, captureLen); i++) {
            builder.append(s.charAt(i));
            if (i != captureLen - 1 && (i+1) % 4 == 0) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    private String formatCardExp(@NonNull String s) {
        String digits = s.replaceAll("[^\\d]", "");
        // Up to two digits stay bare. Beyond that, " / " is inserted after the month and at most
        // four year digits are kept: "1234" gives "12 / 34", and "1234567" gives "12 / 3456".
        if (digits.length() <= 2) {
            return digits;
        } else {
            return digits.substring(0, 2) + " / " + digits.substring(2, Math.min(6, digits.length()));
        }
    }

    private String formatCardCvc(@NonNull String s) {
        // Keeps digits and '*' so the "***" placeholder survives, and cuts anything longer than
        // four characters.
        String digits = s.replaceAll("[^\\d*]", "");
        if (digits.length() <= 4) {
            return digits;
        } else {
            return digits.substring(0, 4);
        }
    }

    /**
     * Each tab's page gets its binder when the pager builds it, handed to the view so the handlers
     * above find it, and filled from the session or the server; the binder goes with the page.
     */
    private final ProfilePagerAdapter$TabCreateListener tabCreateListener = new ProfilePagerAdapter$TabCreateListener() {
        @Override
        public void onCreateTab(View view, ProfilePagerAdapter$ProfileTab tab) {
            // Callbacks arriving with no view attached are ignored, so no binder is registered.
            if (!hasView()) {
                return;
            }
            if (tab.layoutId == R.layout.profile_personal_info) {
                ProfileView.PersonalInfoBinder binder = new ProfileView.PersonalInfoBinder(view, ProfilePresenter.this);
                getView().setPersonalInfoBinder(binder);
                Session session = sessionManager.currentSession();
                if (session != null) {
                    binder.getFirstName().setText(session.getFirstName());
                    binder.getLastName().setText(session.getLastName());
                    binder.getEmail().setText(session.getEmail());
                    // Splits the stored phone into the country code and number fields.
                    E164Util.setE164(binder.getPhoneCountryCode(), binder.getPhone(), session.getPhone(), true);
                }
            } else if (tab.layoutId == R.layout.profile_password) {
                getView().setPasswordBinder(new ProfileView.PasswordBinder(view, ProfilePresenter.this));
            } else if (tab.layoutId == R.layout.profile_billing) {
                ProfileView.BillingBinder binder = new ProfileView.BillingBinder(view, ProfilePresenter.this);
                getView().setBillingBinder(binder);
                // What a purchase flow asked for is shown above the card fields.
                binder.setPurchaseDetailsEnabled(purchaseTitle != null);
                // Missing strings are passed as null to the binder.
                binder.setPurchaseDetails(purchaseTitle, purchasePrice, purchaseRecurrence, purchaseSavings);
                if (lineItemsInfo != null) {
                    binder.addLineItems(lineItemsInfo);
                }
                binder.setDisclaimer(disclaimerText);
                // Terms appear only when valid billing was requested and either a link or a terms
                // object exists; the checkbox starts ticked if the opener reported agreement.
                boolean showTerms = requestValidBilling && (requestBillingTermsLink != null || requestBillingTerms != null);
                binder.getTermsContainer().setVisibility(showTerms ? View.VISIBLE : View.GONE);
                if (showTerms) {
                    binder.setTermsCheckText(termsCheckText);
                    binder.getTermsCheck().setChecked(agreedToTerms);
                }
                BingeOnPlan plan = coerceBingeOnPlan();
                // The discount is offered only while authorization is needed and not yet
                // confirmed, for a plan whose discount cost is positive and not Integer.MAX_VALUE.
                // Every ".00" is removed from the amount, so "5.00" shows as "5".
                if (needsTmoDiscountAuth && !discountConfirmed && plan != null &&
                        plan.getLab468DiscountCost() != Integer.MAX_VALUE && plan.getLab468DiscountCost() > 0) {
                    binder.setTmoDiscountEnabledWithAmount(plan.getLab468DiscountUserCostStr().replace(".00", ""));
                } else {
                    binder.setTmoDiscountEnabledWithAmount(null);
                }
                // Stored or restored values are shown at once, then a fresh fetch replaces them
                // through getCardsObserver.
                applyCards();
                cleanupGetCardsSubscription();
                getCardsSubscription = ViewGroupLoader.wrapAndGo(
                        sessionManager
                                .getCreditCards()
                                .standardNetworkRetry()
                                .buildRequest(), binder.getSaveDeleteContainer(),
                        R.layout.view_loader, 0, 1000).observeOn(AndroidSchedulers.mainThread()).subscribe(getCardsObserver);
            }
        }

        @Override
        public void onDestroyTab(View view, ProfilePagerAdapter$ProfileTab tab) {
            if (!hasView()) {
                return;
            }
            // Binders are dropped with their pages so the handlers above stop using dead views;
            // for the billing page the card fetch is cancelled first.
            if (tab.layoutId == R.layout.profile_personal_info) {
                getView().setPersonalInfoBinder(null);
            } else if (tab.layoutId == R.layout.profile_password) {
                getView().setPasswordBinder(null);
            } else if (tab.layoutId == R.layout.profile_billing) {
                cleanupGetCardsSubscription();
                getView().setBillingBinder(null);
            }
        }
    };

    /**
     * Both completion and error clear the subscription field, which is what allows another save.
     */
    private final Observer<Session> updatePersonalInfoObserver = new Observer<Session>() {
        @Override
        public void onCompleted() {
            cleanupSavePersonalInfoSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupSavePersonalInfoSubscription();
            toastShort(R.string.generic_save_error);
        }

        @Override
        public void onNext(Session session) {
            toastShort(R.string.changes_saved);
        }
    };

    private Subscription savePersonalInfoSubscription;

    final void cleanupSavePersonalInfoSubscription() {
        if (savePersonalInfoSubscription != null) {
            if (!savePersonalInfoSubscription.isUnsubscribed()) {
                savePersonalInfoSubscription.unsubscribe();
            }
            savePersonalInfoSubscription = null;
        }
    }

    private final Observer<Boolean> deletePersonalInfoObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
            // The bus is read before cleanup, because cleanupDeletePersonalInfoSubscription nulls
            // deleteAccountBus.
            Bus accountBus = deleteAccountBus;
            cleanupDeletePersonalInfoSubscription();
            if (accountBus != null) {
                accountBus.post(new AccountDeletedEvent());
                // The session is read before clearSession, so SignOutEvent carries the account
                // that was just deleted.
                Session session = sessionManager.currentSession();
                sessionManager.clearSession(deleteAccountContext);
                MyInstanceIDListenerService.clearGcmToken(deleteAccountContext);
                accountBus.post(new SignOutEvent(session));
            }
            // Navigation to the login screen happens only while the view is still attached.
            if (hasView()) {
                Flow.get(getView()).set(new SignInScreen());
            }
        }

        @Override
        public void onError(Throwable e) {
            cleanupDeletePersonalInfoSubscription();
            // Errors raised in the device check arrive here; they are handed on through their bus.
            if (e instanceof ProfileDeleteAccountException) {
                ((ProfileDeleteAccountException) e).bus.post(e);
            } else {
                toastShort(R.string.delete_account_error);
            }
        }

        @Override
        public void onNext(Boolean success) {
            cleanupDeleteCardSubscription();
        }
    };

    private Subscription deletePersonalInfoSubscription;

    final void cleanupDeletePersonalInfoSubscription() {
        // The captured bus is dropped on every call, even when no subscription exists.
        deleteAccountBus = null;
        if (deletePersonalInfoSubscription != null) {
            if (!deletePersonalInfoSubscription.isUnsubscribed()) {
                deletePersonalInfoSubscription.unsubscribe();
            }
            deletePersonalInfoSubscription = null;
        }
    }

    private final Observer<Boolean> updatePasswordObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
            cleanupSavePasswordSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupSavePasswordSubscription();
            toastShort(R.string.password_change_error);
        }

        @Override
        public void onNext(Boolean success) {
            // On success all three password fields are emptied if the tab is still built.
            toastShort(R.string.password_change_success);
            if (hasView()) {
                ProfileView.PasswordBinder binder = getView().getPasswordBinder();
                if (binder != null) {
                    binder.getCurrentPassword().setText("");
                    binder.getNewPassword().setText("");
                    binder.getConfirmNewPassword().setText("");
                }
            }
        }
    };

    private Subscription savePasswordSubscription;

    final void cleanupSavePasswordSubscription() {
        if (savePasswordSubscription != null) {
            if (!savePasswordSubscription.isUnsubscribed()) {
                savePasswordSubscription.unsubscribe();
            }
            savePasswordSubscription = null;
        }
    }

    final Observer<List<CreditCard>> getCardsObserver = new Observer<List<CreditCard>>() {
        @Override
        public void onCompleted() {
            cleanupGetCardsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupGetCardsSubscription();
            // Exceptions of this type are posted on the bus they carry; any other error shows a
            // toast.
            if (e instanceof ProfileGetCardsException) {
                ((ProfileGetCardsException) e).bus.post(e);
            } else {
                toastShort(R.string.payment_account_error);
            }
        }

        @Override
        public void onNext(List<CreditCard> creditCards) {
            // An empty or null list becomes null, so hasOldCard and applyCards treat it as no
            // card.
            ProfilePresenter.this.creditCards = creditCards != null && !creditCards.isEmpty() ?
                    new ArrayList<>(creditCards) : null;
            applyCards();
            // Restore text is discarded only once a server card exists, so typed text survives a
            // fetch that returns nothing.
            if (ProfilePresenter.this.creditCards != null) {
                clearRestoreCard();
            }
        }
    };

    final void cleanupGetCardsSubscription() {
        if (getCardsSubscription != null) {
            if (!getCardsSubscription.isUnsubscribed()) {
                getCardsSubscription.unsubscribe();
            }
            getCardsSubscription = null;
        }
    }

    private final Observer<CreditCard> updateCardObserver = new Observer<CreditCard>() {
        @Override
        public void onCompleted() {
            cleanupUpdateCardSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupUpdateCardSubscription();
            toastShort(getString(R.string.payment_account_error));
        }

        @Override
        public void onNext(CreditCard result) {
            if (getView() != null) {
                // Valid billing records both outcomes for the next child screen: recurring setup
                // counts as finished only if it was also requested. Recurring setup alone records
                // just that.
                if (requestValidBilling) {
                    finishedRequestValidBilling = true;
                    finishedRecurringSetup = requestSetupRecurringPayments;
                    toastShort(finishedRecurringSetup
                            ? "Billing saved and recurring payments setup." : "Billing saved.");
                    applyCards();
                } else if (requestSetupRecurringPayments) {
                    finishedRecurringSetup = true;
                    toastShort("Recurring payments enabled.");
                    applyCards();
                } else {
                    if (requestBillingTerms != null) {
                        toastShort(requestBillingTerms.getName() + " agreed.");
                    } else {
                        toastShort(getString(R.string.payment_account_saved));
                    }
                    // A plain save refetches the cards so the form shows the server's masked copy.
                    // This loader call takes 0 in the layout argument, where the other calls pass
                    // R.layout.view_loader.
                    getCardsSubscription = ViewGroupLoader.wrapAndGo(
                    sessionManager
                            .getCreditCards()
                            .standardNetworkRetry()
                            .buildRequest(), getView().getBillingBinder().getSaveDeleteContainer(),
                            0, 0, 1000).observeOn(AndroidSchedulers.mainThread()).subscribe(getCardsObserver);
                }
            }
        }
    };

    final void cleanupUpdateCardSubscription() {
        if (updateCardSubscription != null) {
            if (!updateCardSubscription.isUnsubscribed()) {
                updateCardSubscription.unsubscribe();
            }
            updateCardSubscription = null;
        }
    }

    class DeleteCardException extends RuntimeException {
    }

    final Observer<Boolean> deleteCardObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
            cleanupDeleteCardSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupDeleteCardSubscription();
            toastShort(R.string.delete_card_error);
        }

        @Override
        public void onNext(Boolean isSuccessful) {
            // A false or null result, or a view that has gone, throws here. RxJava's safe
            // subscriber routes an exception thrown in onNext to onError, which shows the delete
            // error.
            if (isSuccessful == null || !isSuccessful || !hasView()) {
                throw new DeleteCardException();
            }
            applyNoCard();
            toastShort("Card deleted.");
        }
    };

    final void cleanupDeleteCardSubscription() {
        if (deleteCardSubscription != null) {
            if (!deleteCardSubscription.isUnsubscribed()) {
                deleteCardSubscription.unsubscribe();
            }
            deleteCardSubscription = null;
        }
    }

    private final Observer<Provider> getProviderObserver = new Observer<Provider>() {
        @Override
        public void onCompleted() {
            cleanupProviderSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupProviderSubscription();
            currentProvider = Provider.VINLI;
        }

        @Override
        public void onNext(Provider provider) {
            currentProvider = provider != null ? provider : Provider.VINLI;
        }
    };

    private void refreshProvider() {
        if (hasView()) {
            Device currentDevice = sessionManager.currentDevice();
            // Nothing is looked up unless the current device has both an id and a provider id.
            if (currentDevice != null && currentDevice.getId() != null && currentDevice.getProviderId() != null) {
                cleanupProviderSubscription();
                // Purchase mode fixes the provider to VINLI without any lookup; the observer is
                // driven by hand so the same state update runs.
                if (requestValidBilling || requestSetupRecurringPayments || requestDataPlan != null) {
                    getProviderObserver.onNext(Provider.VINLI);
                    getProviderObserver.onCompleted();
                    return;
                }
                // A provider the session manager already holds is applied synchronously; only a
                // miss goes to the network, with the loader over the whole screen.
                Provider cachedProvider = sessionManager.currentProvider(currentDevice);
                if (cachedProvider != null) {
                    getProviderObserver.onNext(cachedProvider);
                    getProviderObserver.onCompleted();
                } else {
                    providerSubscription = ViewGroupLoader.wrapAndGo(
                            sessionManager
                                    .getProvider(currentDevice)
                                    .standardNetworkRetry()
                                    .buildRequest(),
                            getView().getRoot(), R.layout.view_loader, 0, 1000)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getProviderObserver);
                }
            }
        }
    }

    final void cleanupProviderSubscription() {
        if (providerSubscription != null) {
            if (!providerSubscription.isUnsubscribed()) {
                providerSubscription.unsubscribe();
            }
            providerSubscription = null;
        }
    }

    /**
     * Returns an empty string with no view or no personal-info binder.
     */
    private String getE164Phone() {
        if (!hasView()) {
            return "";
        } else {
            ProfileView.PersonalInfoBinder personalInfoBinder = getView().getPersonalInfoBinder();
            return personalInfoBinder == null ? "" :
                    E164Util.getE164(personalInfoBinder.getPhoneCountryCode(), personalInfoBinder.getPhone(), true, true);
        }
    }
}
