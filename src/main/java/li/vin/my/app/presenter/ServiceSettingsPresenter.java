/*
 * Loads the current device's premium services and its card on file, keeps them in premiumServices
 * and card, and renders the plan from those fields in setupPlan. Attaching starts a load, and a
 * finished downgrade starts another. A downgrade is a confirm dialog followed by a delete request.
 * The two subscription fields double as in-progress markers, and detaching unsubscribes both so no
 * result reaches a detached view.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import flow.Flow;

import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.net.CreditCard;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.PremiumService;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Terms;
import li.vin.my.app.screen.ServicePlansScreen;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.view.ServiceSettingsView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Settings of the current device's premium service plan: the bundle, eCall alone, or the free
 * plan, with what it costs and the card it is billed to. Upgrading goes to the plans; downgrading
 * drops the device's highest service (the bundle keeps eCall, eCall leaves the free plan) after
 * the user confirms.
 */
public class ServiceSettingsPresenter extends ScreenViewPresenter<ServiceSettingsView> {
    static final String TAG = ServiceSettingsPresenter.class.getSimpleName();

    private final ActionBarPresenter actionBarPresenter;
    final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;

    /** The device's services, or null until loaded. */
    List<PremiumService> premiumServices;
    /**
     * The running load of services and cards; refreshServices cancels the previous one before it
     * starts another.
     */
    private Subscription getServicesSubscription;
    /**
     * Non-null from the confirm dialog until the downgrade completes or fails; while it is set,
     * onDowngradeClick ignores further clicks, so a double tap cannot send two deletes.
     */
    private Subscription downgradeSubscription;

    ServiceSettingsPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager,
                             DrawerPresenter drawerPresenter) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
    }

    @Override
    protected void onAttachedToWindow(@NonNull ServiceSettingsView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration()
                .up()
                .title(getString(R.string.service_settings_title))
                .commit();
        drawerPresenter.closeDrawer();
        // Loads on every attach rather than once per presenter, so the plan is reloaded each time
        // the view comes back.
        refreshServices();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull ServiceSettingsView view) {
        super.onDetachedFromWindow(view);
        // Unsubscribing keeps a late result from calling setupPlan or toasting after the view is
        // gone; a downgrade still waiting for confirmation is dropped too.
        cleanupGetServicesSubscription();
        cleanupDowngradeSubscription();
    }

    public void onTermsClick(@NonNull ServiceSettingsView view) {
        Flow.get(view).set(new TermsScreen(Terms.TermsType.VINLI_MAIN));
    }

    public void onUpgradeClick(@NonNull ServiceSettingsView view) {
        Flow.get(view).set(new ServicePlansScreen());
    }

    /**
     * Asks first, then drops the device's highest service and shows the plan it is left with.
     */
    public void onDowngradeClick(@NonNull ServiceSettingsView view) {
        final Device device = sessionManager.currentDevice();
        // Drops the bundle when the device owns it, else the device's eCall. For example, a device
        // owning both loses the bundle and keeps eCall; one owning neither gets null, and the
        // click does nothing.
        final PremiumService drop = owned(PremiumService.findBundle(premiumServices), device) != null
                ? PremiumService.findBundle(premiumServices)
                : owned(PremiumService.findECall(premiumServices), device);
        if (device == null || drop == null || downgradeSubscription != null) return;
        // The delete request is made only after the dialog emits; a cancelled dialog reaches
        // onError as DialogCanceledException instead.
        final Observable<PremiumService> downgrade = ViewUtil.yesNoAlert(view.getContext(), R.style.AppTheme,
                getString(R.string.service_settings_downgrade_ask_title),
                getView().getResources().getString(R.string.service_settings_downgrade_ask_msg, drop.getName()))
                .flatMap(new Func1<Void, Observable<PremiumService>>() {
                    @Override
                    public Observable<PremiumService> call(Void aVoid) {
                        return sessionManager.deletePremiumService(device, drop);
                    }
                });
        // Wraps the whole dialog-and-delete chain in the loading overlay layout over the view's
        // container.
        downgradeSubscription = ViewGroupLoader.wrapAndGo(downgrade, view.getContainer(),
                R.layout.loading_overlay_progress, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PremiumService>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the marker before refreshing lets the user downgrade again, for
                        // example from eCall to the free plan after the bundle was dropped.
                        cleanupDowngradeSubscription();
                        toastShort(R.string.service_settings_downgraded);
                        refreshServices();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cleanupDowngradeSubscription();
                        // A dismissed dialog is the user's choice, so only other failures are
                        // logged and toasted.
                        if (!(e instanceof ViewUtil.DialogCanceledException)) {
                            Log.e(TAG, "downgrade failed", e);
                            toastShort(R.string.service_settings_downgrade_failed);
                        }
                    }

                    @Override
                    public void onNext(PremiumService premiumService) {
                    }
                });
    }

    /** The service when the device owns it, else null. */
    @Nullable
    static PremiumService owned(@Nullable PremiumService service, @Nullable Device device) {
        // Ownership is an exact id match; a null service, device or device id yields null, which
        // callers read as not owned.
        return service != null && device != null && device.getId() != null &&
                device.getId().equals(service.getOwnerDeviceId()) ? service : null;
    }

    /**
     * Loads the device's services with the card on file and shows the plan.
     */
    private void refreshServices() {
        // The load needs the view's container for its overlay, so without a view nothing starts.
        if (!hasView()) return;
        final Device device = sessionManager.currentDevice();
        // Without a device id there is nothing to ask for, and the plan already shown stays.
        if (device == null || device.getId() == null) return;
        cleanupGetServicesSubscription();
        // A failed card fetch becomes a null list so it cannot fail the zip; only a failure to
        // fetch services reaches onError.
        final Observable<List<CreditCard>> cards = sessionManager.getCreditCards()
                .standardNetworkRetry().buildRequest()
                .onErrorReturn(new Func1<Throwable, List<CreditCard>>() {
                    @Override
                    public List<CreditCard> call(Throwable throwable) {
                        // No card to show is not a failure here.
                        return null;
                    }
                });
        // zip waits for one answer from each request and stores both fields before it emits, so
        // setupPlan sees services and card from the same load.
        final Observable<Void> load = Observable.zip(
                sessionManager.getPremiumServices(device).standardNetworkRetry().buildRequest(), cards,
                new Func2<List<PremiumService>, List<CreditCard>, Void>() {
                    @Override
                    public Void call(List<PremiumService> services, List<CreditCard> creditCards) {
                        premiumServices = services;
                        // Only the first card is shown; an empty list or a failed fetch leaves
                        // card null, which shows as the no-card text.
                        card = creditCards == null || creditCards.isEmpty() ? null : creditCards.get(0);
                        return null;
                    }
                });
        getServicesSubscription = ViewGroupLoader.wrapAndGo(load, getView().getContainer(),
                R.layout.loading_overlay_progress, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getServicesObserver);
    }

    /** The card on file, or null. */
    CreditCard card;

    /**
     * The zip emits once per load: onNext renders, then completion or failure frees the
     * subscription so the next refresh starts clean.
     */
    private final Observer<Void> getServicesObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            cleanupGetServicesSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "getServicesObserver onError", e);
            cleanupGetServicesSubscription();
            toastShort("Unable to fetch service details.");
        }

        @Override
        public void onNext(Void aVoid) {
            setupPlan();
        }
    };

    /**
     * The bundle counts first, as on the plans screen; a device with no service is on the free
     * plan, which can only be upgraded, and the bundle can only be downgraded.
     */
    final void setupPlan() {
        // Before the first load finishes, premiumServices is null and nothing is drawn.
        if (!hasView() || premiumServices == null) return;
        final ServiceSettingsView view = getView();
        final Device device = sessionManager.currentDevice();
        final PremiumService bundle = owned(PremiumService.findBundle(premiumServices), device);
        final PremiumService eCall = owned(PremiumService.findECall(premiumServices), device);
        // The bundle outranks eCall, so a device owning both shows the bundle.
        final PremiumService plan = bundle != null ? bundle : eCall;
        view.getTerms().setText(R.string.service_settings_terms);
        // No owned service means the free plan, with details off and upgrade as the only action.
        if (plan == null) {
            view.getPlan().setText(R.string.service_plan_free_title);
            view.setPlanDetailsEnabled(false);
            view.setUpgradeDowngradeMode(ServiceSettingsView.UPGRADE);
            return;
        }
        view.getPlan().setText(plan.getName());
        view.setPlanDetailsEnabled(true);
        // A missing recurrence shows as two dashes rather than as empty text.
        view.getDate().setText(plan.getCostRecurrance() == null ? "--" : plan.getCostRecurrance());
        view.getCard().setText(card == null ? getString(R.string.service_settings_no_card)
                : view.getResources().getString(R.string.service_settings_card, card.getBrand(), card.getLast4()));
        view.getAmount().setText(plan.getUserCostStr());
        // The bundle can only go down; eCall alone can go either way.
        view.setUpgradeDowngradeMode(bundle != null
                ? ServiceSettingsView.DOWNGRADE : ServiceSettingsView.UPGRADE_DOWNGRADE);
    }

    /**
     * Calling this again is a no-op; nulling the field marks that no load is running.
     */
    final void cleanupGetServicesSubscription() {
        if (getServicesSubscription != null) {
            if (!getServicesSubscription.isUnsubscribed()) {
                getServicesSubscription.unsubscribe();
            }
            getServicesSubscription = null;
        }
    }

    /**
     * Nulling the field is what lets onDowngradeClick start another downgrade.
     */
    final void cleanupDowngradeSubscription() {
        if (downgradeSubscription != null) {
            if (!downgradeSubscription.isUnsubscribed()) {
                downgradeSubscription.unsubscribe();
            }
            downgradeSubscription = null;
        }
    }
}
