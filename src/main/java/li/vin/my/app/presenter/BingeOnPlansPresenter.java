/*
 * Each attach takes one of two paths. If the profile screen handed back plans through
 * onReceiveTransientParams, onAttachedToWindow buys them; otherwise it loads the device's plans
 * and may show the trial upgrade prompt. Loads, purchases and cancel/keep updates all share
 * getPlansSubscription, and each cancels the previous one. navToPurchase gathers billing inputs
 * into the requestValidBilling fields, which onProvideTransientParams passes to the ProfileView.
 * bingeOnPlans and detailedDevice are read by onCtaClick, onLinkClick and setupBingeOnPlans.
 * Detach drops pending handler posts, both subscriptions and the pager.
 */
package li.vin.my.app.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.adapter.BingeOnPlansPagerAdapter;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.BingeOnPlan$BingeOnPlanBullet;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Terms;
import li.vin.my.app.screen.BingeOnPlansScreen;
import li.vin.my.app.view.BingeOnPlansView;
import li.vin.my.app.view.Lab468Bullet;
import li.vin.my.app.view.LineItems$LineItemsInfo;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.ProfileView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The carrier's plans for the screen's device, one page each. Choosing another plan collects what
 * the purchase needs (post-paid status, the plan's terms and the account's agreement to them, the
 * itemized price) and goes to the profile screen for billing; once billing comes back valid the
 * plan is bought and the main screen shows the Wi-Fi usage. On the current plan's page the plan is
 * cancelled, or kept again while it is being cancelled. A device on its trial is asked first
 * whether to upgrade; accepting locks the pager onto the upsell plans.
 */
public class BingeOnPlansPresenter extends ScreenViewPresenter<BingeOnPlansView> {
    static final String TAG = BingeOnPlansPresenter.class.getSimpleName();

    /**
     * SharedPreferences key that holds the accepted-upgrade flag.
     */
    private static final String UPSELL_PLANS = "UPSELL_PLANS";

    /**
     * Upsell-only plans after the others; each group by size, smallest first, plans of unknown size
     * last.
     */
    static final Comparator<BingeOnPlan> COMPARATOR = new Comparator<BingeOnPlan>() {
        @Override
        public int compare(BingeOnPlan lhs, BingeOnPlan rhs) {
            // The upsell flag is checked first, so a non-upsell 2 GB plan sorts before an
            // upsell-only 1 GB plan.
            if (lhs.isUpsellOnly() != rhs.isUpsellOnly()) return lhs.isUpsellOnly() ? 1 : -1;
            // Sizes are compared with < and == rather than subtraction, so large byte counts
            // cannot overflow the result; equal sizes return 0.
            return lhs.getBytes() < rhs.getBytes() ? -1 : lhs.getBytes() == rhs.getBytes() ? 0 : 1;
        }
    };

    final SessionManager sessionManager;
    final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    final BingeOnPlansPagerAdapter pagerAdapter;
    final BingeOnPlansScreen screen;

    /**
     * The plan list that page indexes refer to; planFor range-checks indexes against it.
     */
    List<BingeOnPlan> bingeOnPlans;
    /**
     * When set, it is preferred over the screen's device for current-plan checks.
     */
    Device detailedDevice;
    boolean initialSelectionHandled;
    boolean initialUpsellTriggered;
    /**
     * Set when a purchase request starts.
     */
    boolean purchaseAttempted;
    /**
     * Set inside the purchase chain once a device comes back.
     */
    boolean backToWifiAfterPurchase;
    /**
     * When true, onProvideTransientParams passes showWifiUsage to an incoming MainView.
     */
    boolean showWifiUsage;
    /**
     * Whether the adapter is installed on the view; reset on detach so the next load installs it
     * again.
     */
    private boolean pagerSetup;
    /**
     * Stops the upgrade prompt from showing twice for the life of this presenter, including across
     * reattaches.
     */
    private boolean upsellAsked;

    // What the profile screen needs to take billing for the chosen plan.
    boolean requestValidBilling;
    ArrayList<BingeOnPlan> requestValidBillingParams;
    LineItems$LineItemsInfo lineItemsInfo;
    String disclaimerText;
    String termsCheckText;
    Terms requestBillingTerms;
    Terms.Agreement requestBillingTermsAgreement;
    boolean needsTmoDiscountAuth;
    String purchaseTitle;
    String purchasePrice;
    String purchaseRecurrence;

    /**
     * The plans to buy, handed back by the profile screen once billing is valid.
     */
    private ArrayList<BingeOnPlan> toPurchase;

    /**
     * Shared by refresh, purchase and update; each one cleans up the last before storing its own.
     */
    private Subscription getPlansSubscription;
    /**
     * Non-null while purchase inputs are being gathered, which blocks a second navToPurchase.
     */
    private Subscription navToPurchaseSubscription;
    /**
     * Runs posted work on the main thread; onDetachedFromWindow drops anything still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    BingeOnPlansPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
                          DrawerPresenter drawerPresenter, BingeOnPlansPagerAdapter pagerAdapter,
                          BingeOnPlansScreen screen) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.pagerAdapter = pagerAdapter;
        this.screen = screen;
    }

    /**
     * Whether upsell-only plans are offered even to a device with no plan of its own: once the
     * upgrade was accepted, on this phone.
     */
    static boolean shouldUpsellPlans(@NonNull Context context) {
        // Defaults to false when the key was never written.
        return prefs(context).getBoolean(UPSELL_PLANS, false);
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        // Uses the application context, so any view or activity context reaches the same private
        // file, named after this class.
        return context.getApplicationContext()
                .getSharedPreferences(BingeOnPlansPresenter.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Override
    protected void onReceiveTransientParams(@NonNull BingeOnPlansView view, @Nullable Bundle params) {
        super.onReceiveTransientParams(view, params);
        // Cleared on every delivery so that an old purchase is never repeated. Only a non-empty
        // ArrayList under finishedRequestValidBilling is accepted; anything else leaves it null.
        toPurchase = null;
        if (params != null && params.getBoolean("finishedRequestValidBilling")) {
            final Serializable plans = params.getSerializable("requestValidBillingParams");
            if (plans instanceof ArrayList && !((ArrayList) plans).isEmpty()) {
                //noinspection unchecked
                toPurchase = (ArrayList<BingeOnPlan>) plans;
            }
        }
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull BingeOnPlansView view, @NonNull View incomingView,
                                              @Nullable Bundle params) {
        params = super.onProvideTransientParams(view, incomingView, params);
        // The ProfileView branch is checked first. Both branches add to the superclass's bundle
        // and create one only if none was returned.
        if (incomingView instanceof ProfileView && requestValidBilling) {
            if (params == null) params = new Bundle();
            params.putBoolean("requestValidBilling", true);
            params.putSerializable("requestValidBillingParams", requestValidBillingParams);
            params.putSerializable("lineItemsInfo", lineItemsInfo);
            params.putString("disclaimerText", disclaimerText);
            params.putString("termsCheckText", termsCheckText);
            params.putSerializable("requestBillingTerms", requestBillingTerms);
            params.putSerializable("requestBillingTermsAgreement", requestBillingTermsAgreement);
            params.putBoolean("needsTmoDiscountAuth", needsTmoDiscountAuth);
            params.putString("purchaseTitle", purchaseTitle);
            params.putString("purchasePrice", purchasePrice);
            params.putString("purchaseRecurrence", purchaseRecurrence);
        } else if (incomingView instanceof MainView && showWifiUsage) {
            if (params == null) params = new Bundle();
            params.putBoolean("showWifiUsage", true);
        }
        return params;
    }

    @Override
    protected void onAttachedToWindow(@NonNull BingeOnPlansView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration()
                .up()
                .title(getString(R.string.bingeon_plan_menu_title))
                .commit();
        drawerPresenter.closeDrawer();
        // Reset on every attach, so the billing parameters are only sent for a navigation started
        // by navToPurchase since then.
        requestValidBilling = false;

        // Read and cleared in one step, so a later reattach does not buy again. The purchase path
        // skips the refresh and the upgrade prompt.
        final ArrayList<BingeOnPlan> purchase = toPurchase;
        toPurchase = null;
        if (purchase != null) {
            purchaseBingeOnPlans(purchase);
        } else {
            refreshBingeOnPlans(true);
            askUpsellIfOnTrial();
        }
    }

    @Override
    protected void onDetachedFromWindow(@NonNull BingeOnPlansView view) {
        super.onDetachedFromWindow(view);
        // Removing handler posts drops an info modal that has not shown yet; the listener and
        // pager are released along with both subscriptions.
        handler.removeCallbacksAndMessages(null);
        cleanupGetPlansSubscription();
        cleanupNavToPurchaseSubscription();
        pagerAdapter.setTabCreateListener(null);
        view.clearPagerAdapter();
        pagerSetup = false;
    }

    public void notifyPositionSelected(int position) {
        pagerAdapter.notifyPositionSelected(position);
    }

    /**
     * Leaves the plans for the main screen.
     */
    public void onCancelClick(@NonNull BingeOnPlansView view) {
        // Observable.empty() completes as soon as it is subscribed, so BingeOnPlansPresenter$4's
        // completion runs within this call.
        Observable.<Void>empty().subscribe(new BingeOnPlansPresenter$4(this));
    }

    /**
     * On the current plan's page this cancels the plan, or keeps it while it is being cancelled;
     * on any other page it starts the purchase of that plan.
     */
    public void onCtaClick(@NonNull BingeOnPlansView.PlanBinder planBinder) {
        // Both checks are needed because planFor reads getView() and bingeOnPlans.
        if (!hasView() || bingeOnPlans == null) return;
        final BingeOnPlan plan = planFor(planBinder);
        if (plan == null) return;
        final Device device = detailedDevice != null ? detailedDevice : screen.getDevice();
        // The page's plan is compared with the device's current plan id. If the current plan is
        // being cancelled, the same plan is bought again with reselecting set to true; otherwise
        // the current plan is cancelled.
        if (plan.getId().equals(device.getCurrentDataPlanId())) {
            final boolean reselecting = device.planIsCanceling();
            updateCurrentPlan(reselecting
                    ? sessionManager.purchaseBingeOnPlan(device, plan).standardNetworkRetry().buildRequest()
                    : sessionManager.cancelCurrentBingeOnPlan(device).standardNetworkRetry().buildRequest(),
                    reselecting);
        } else {
            navToPurchase(plan);
        }
    }

    /**
     * Shows the plan's extras with the provider's disclaimer.
     */
    public void onLinkClick(@NonNull BingeOnPlansView.PlanBinder planBinder) {
        if (!hasView() || bingeOnPlans == null) return;
        final BingeOnPlan plan = planFor(planBinder);
        if (plan == null) return;
        final List<BingeOnPlan$BingeOnPlanBullet> planBullets = plan.getBullets();
        final List<Lab468Bullet.BulletInfo> bullets = new ArrayList<>();
        // Bullets with no body are skipped, and each bullet's bolded terms are copied into an
        // array.
        for (BingeOnPlan$BingeOnPlanBullet b : planBullets) {
            if (b.getBody() == null) continue;
            final List<String> bolded = b.getBoldedTerms();
            bullets.add(new Lab468Bullet.BulletInfo(
                    new Lab468Bullet.BulletText(b.getBody(), bolded.toArray(new String[bolded.size()])),
                    null, null, null, null));
        }
        final String legal = screen.getProvider().getInfoModalDisclaimer("");
        // The modal is posted to the handler rather than shown inline, so a detach before it runs
        // removes it.
        handler.post(new BingeOnPlansPresenter$14(this,
                bullets.toArray(new Lab468Bullet.BulletInfo[bullets.size()]), legal));
    }

    @Nullable
    private BingeOnPlan planFor(@NonNull BingeOnPlansView.PlanBinder planBinder) {
        // Gives null for an index below 0 or past the list, so a binder for a page with no plan is
        // ignored.
        final int index = getView().keyForPlanBinder(planBinder);
        return index < 0 || index >= bingeOnPlans.size() ? null : bingeOnPlans.get(index);
    }

    /**
     * A device on its trial is asked once per visit whether to upgrade; accepting keeps the upsell
     * plans from now on and locks the pager onto them, declining leaves the screen.
     */
    private void askUpsellIfOnTrial() {
        // The prompt is only shown for a trial device when neither flag is set. upsellAsked is set
        // before the dialog opens, so another attach does not stack a second one.
        if (upsellAsked || initialUpsellTriggered || !screen.getDevice().currentPlanIsTrial()) return;
        upsellAsked = true;
        ViewUtil.yesNoAlert(getView().getContext(), R.style.AppTheme,
                getString(R.string.upgrade_activate_title), getString(R.string.upgrade_activate_msg))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // The flag is written when the alert's observable completes, and only if a
                        // view is still attached to supply a context.
                        if (hasView()) prefs(getView().getContext()).edit().putBoolean(UPSELL_PLANS, true).apply();
                    }
                })
                .subscribe(new BingeOnPlansPresenter$3(this));
    }

    /**
     * Loads the device in detail, then its plans; with animate the loader covers the whole screen.
     */
    final void refreshBingeOnPlans(boolean animate) {
        if (!hasView()) return;
        // A refresh replaces any running load, purchase or update, since all three use
        // getPlansSubscription.
        cleanupGetPlansSubscription();
        final Observable<List<BingeOnPlan>> plansObs = plansObservable();
        getPlansSubscription = ViewGroupLoader.wrapAndGo(plansObs, getView().getRoot(),
                R.layout.loading_overlay_progress, animate ? 0L : 250L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BingeOnPlansPresenter$5(this));
    }

    private Observable<List<BingeOnPlan>> plansObservable() {
        // Device details come first, and their result goes to BingeOnPlansPresenter$7 to produce
        // the plan list.
        return sessionManager.getDeviceDetails(screen.getDevice())
                .standardNetworkRetry().buildRequest()
                .flatMap(new BingeOnPlansPresenter$7(this));
    }

    /**
     * Buys the plans billing was taken for, then loads the plans again; a bought plan is merged
     * into the screen's and the session's device and sends the user to the Wi-Fi usage, a failed
     * purchase stays here with the plan it tried selected.
     */
    private void purchaseBingeOnPlans(@NonNull List<BingeOnPlan> plans) {
        if (!hasView()) return;
        cleanupGetPlansSubscription();
        // Set before the request goes out, whether or not it succeeds.
        purchaseAttempted = true;
        final Observable<List<BingeOnPlan>> obs = sessionManager
                .purchaseBingeOnPlan(screen.getDevice(), plans.toArray(new BingeOnPlan[plans.size()]))
                .standardNetworkRetry().buildRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Device, Device>() {
                    @Override
                    public Device call(Device device) {
                        screen.getDevice().enhanceFrom(device);
                        final Device current = sessionManager.currentDevice();
                        if (current != null) {
                            current.enhanceFrom(device);
                            OttoService.postEvent(getView(), new DeviceUpdatedEvent(current));
                        }
                        backToWifiAfterPurchase = true;
                        return device;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        toastShort(R.string.payment_failed);
                    }
                })
                .onErrorReturn(new BingeOnPlansPresenter$9(this))
                .flatMap(new BingeOnPlansPresenter$8(this, plansObservable()));
        getPlansSubscription = ViewGroupLoader.wrapAndGo(obs, getView().getRoot(),
                R.layout.loading_overlay_progress, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BingeOnPlansPresenter$5(this));
    }

    /**
     * Cancels or keeps the current plan, tells the result and shows the plans as they are then.
     */
    private void updateCurrentPlan(@NonNull Observable<Device> update, boolean reselectingCurrentPlan) {
        cleanupGetPlansSubscription();
        // doOnNext comes after onErrorReturn, so BingeOnPlansPresenter$11 also receives
        // BingeOnPlansPresenter$9's fallback value after a failed update.
        final Observable<List<BingeOnPlan>> obs = update
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new BingeOnPlansPresenter$10(this))
                .onErrorReturn(new BingeOnPlansPresenter$9(this))
                .doOnNext(new BingeOnPlansPresenter$11(this, reselectingCurrentPlan))
                .flatMap(new BingeOnPlansPresenter$8(this, plansObservable()));
        getPlansSubscription = ViewGroupLoader.wrapAndGo(obs, getView().getRoot(),
                R.layout.loading_overlay_progress, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BingeOnPlansPresenter$5(this));
    }

    /**
     * Gathers the post-paid status and the plan's terms with the account's agreement to them, then
     * goes on to billing.
     */
    private void navToPurchase(@NonNull BingeOnPlan plan) {
        // Ignores the tap while purchase inputs are still being gathered.
        if (navToPurchaseSubscription != null) return;
        final Device device = screen.getDevice();
        // A holder filled by BingeOnPlansPresenter$12 as the terms load and read by
        // BingeOnPlansPresenter$13 when zip combines the results.
        final AtomicReference<Terms> termsRef = new AtomicReference<>();
        final List<String> termIds = plan.getTermIds();
        // Only the first term id is fetched. A plan with no term ids gives a single null
        // agreement, so zip still gets a value.
        final Observable<Terms.Agreement> agreementObs = termIds.isEmpty()
                ? Observable.<Terms.Agreement>just(null)
                : sessionManager.getTerms(termIds.get(0)).standardNetworkRetry().buildRequest()
                        .flatMap(new BingeOnPlansPresenter$12(this, termsRef));
        final Observable<Boolean> postPaidObs = sessionManager.getIsDeviceTmoPostPaid(device)
                .standardNetworkRetry().buildRequest()
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        // No status from the carrier yet: not post-paid.
                        return false;
                    }
                });
        // zip waits for one value from each side; an error in the terms chain fails the whole zip,
        // because only the post-paid side has a fallback.
        navToPurchaseSubscription = ViewGroupLoader.wrapAndGo(
                Observable.zip(postPaidObs, agreementObs, new BingeOnPlansPresenter$13(this, plan, termsRef)),
                getView().getRoot(), R.layout.loading_overlay_progress, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BingeOnPlansPresenter$6(this));
    }

    /**
     * Sets up the pager over the current plans the first time, and hands a changed list to it
     * afterwards.
     */
    final void initViewPagerIfNecessary() {
        if (!hasView()) return;
        // The adapter gets the current list on every call, before the first-setup check.
        pagerAdapter.setPlans(bingeOnPlans);
        if (!pagerSetup) {
            pagerSetup = true;
            // The tab listener is installed only on first setup and removed on detach.
            pagerAdapter.setTabCreateListener(new BingeOnPlansPresenter$2(this));
            getView().setPagerAdapter(pagerAdapter, null);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills every plan page that exists from its plan; safe to call as often as pages are built.
     */
    final void setupBingeOnPlans() {
        if (!hasView() || bingeOnPlans == null) return;
        // Prefers the detailed device, as onCtaClick does, so the button label matches what a tap
        // would do.
        final Device device = detailedDevice != null ? detailedDevice : screen.getDevice();
        final String disclaimer = screen.getProvider().getPlanDisclaimer(null);
        for (int i = 0; i < bingeOnPlans.size(); i++) {
            final BingeOnPlansView.PlanBinder binder = getView().getPlanBinder(i);
            if (binder == null) continue;
            final BingeOnPlan plan = bingeOnPlans.get(i);
            final String name = plan.getName(true);
            // A null or whitespace-only name shows the unknown string.
            binder.getTitle().setText(name == null || TextUtils.getTrimmedLength(name) == 0
                    ? getString(R.string.unknown) : name);
            // COST_UNKNOWN shows "--". Otherwise every ".00" is removed, so "10.00" becomes "10"
            // while "10.50" is unchanged.
            binder.getPrice().setText(plan.getCost() == BingeOnPlan.COST_UNKNOWN
                    ? "--" : plan.getUserCostStr().replace(".00", ""));
            if (plan.getRecurrence() == null) {
                binder.getRecurrence().setVisibility(View.GONE);
            } else {
                binder.getRecurrence().setVisibility(View.VISIBLE);
                binder.getRecurrence().setText(getView().getResources()
                        .getString(R.string.binge_on_plan_recurrence, plan.getRecurrence()));
            }
            // A discount cost of Integer.MAX_VALUE hides the discount line.
            if (plan.getLab468DiscountCost() == Integer.MAX_VALUE) {
                binder.getDiscountCopy().setVisibility(View.GONE);
            } else {
                binder.getDiscountCopy().setVisibility(View.VISIBLE);
                binder.getDiscountCopy().setText(getView().getResources().getString(
                        R.string.tmo_discount_copy_amount, plan.getLab468DiscountUserCostStr().replace(".00", "")));
            }
            // The current plan's button cancels it, or keeps it while it is being cancelled; every
            // other page offers selection.
            if (plan.getId().equals(device.getCurrentDataPlanId())) {
                binder.getCtaText().setText(device.planIsCanceling()
                        ? R.string.binge_on_keep_plan : R.string.binge_on_cancel_plan);
            } else {
                binder.getCtaText().setText(R.string.binge_on_select_plan);
            }
            // The link is hidden when a plan has no bullets, since onLinkClick would have nothing
            // to list.
            binder.getLink().setVisibility(plan.getBullets().isEmpty() ? View.GONE : View.VISIBLE);
            if (disclaimer == null) {
                binder.getLegal().setVisibility(View.GONE);
            } else {
                binder.getLegal().setVisibility(View.VISIBLE);
                binder.getLegal().setText(Html.fromHtml(disclaimer));
            }
            // Bullets are cleared before they are added, so calling this again for the same page
            // does not duplicate them.
            binder.clearAllBullets();
            for (BingeOnPlan$BingeOnPlanBullet b : plan.getBullets()) {
                if (b.getBody() == null) continue;
                final List<String> bolded = b.getBoldedTerms();
                binder.addBullet(b.getBody(), bolded.toArray(new String[bolded.size()]), new String[0]);
            }
        }
    }

    /**
     * Safe to call repeatedly; the field is always nulled afterwards.
     */
    final void cleanupGetPlansSubscription() {
        if (getPlansSubscription != null) {
            if (!getPlansSubscription.isUnsubscribed()) {
                getPlansSubscription.unsubscribe();
            }
            getPlansSubscription = null;
        }
    }

    /**
     * Nulling the field is what lets navToPurchase run again, since its guard checks for non-null.
     */
    final void cleanupNavToPurchaseSubscription() {
        if (navToPurchaseSubscription != null) {
            if (!navToPurchaseSubscription.isUnsubscribed()) {
                navToPurchaseSubscription.unsubscribe();
            }
            navToPurchaseSubscription = null;
        }
    }
}
