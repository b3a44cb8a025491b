/*
 * Presents the service plans screen: a pager of plan tabs whose price, recurrence, savings and
 * call-to-action button are filled from the current device's premium services. On attach it
 * registers for device events, wires the pager and action bar, and starts one request that either
 * fetches the services or first buys those passed back in transient params and then fetches. Each
 * result replaces premiumServices and redraws the tabs through setupPremiumServices. Tapping a
 * paid plan records what to buy and moves to the profile screen, which receives those details as
 * transient params. Detach unregisters events and cancels the request.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.squareup.otto.Subscribe;

import flow.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.adapter.ServicePlansPagerAdapter;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.PremiumService;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.screen.ServiceSettingsScreen;
import li.vin.my.app.view.ProfileView;
import li.vin.my.app.view.ServicePlansView;
import li.vin.my.app.view.ServicePlansView$PlanBinder;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ServicePlansPresenter extends ScreenViewPresenter<ServicePlansView> {
    static final String TAG = ServicePlansPresenter.class.getSimpleName();

    /**
     * Keys shared by the pager tabs, the plan binders kept by the view and the
     * subscriptionOnDevice values in setupPremiumServices; a binder's key is its tab's adapter
     * index, so these values must match the adapter's tab order.
     */
    public static final int BUNDLE_INDEX = 0;
    public static final int ECALL_INDEX = 1;
    public static final int FREE_INDEX = 2;

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    final SessionManager sessionManager;
    final ServicePlansPagerAdapter pagerAdapter;

    ServicePlansPresenter(SessionManager sessionManager,
                          ActionBarPresenter actionBarPresenter,
                          DrawerPresenter drawerPresenter,
                          ServicePlansPagerAdapter pagerAdapter) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.pagerAdapter = pagerAdapter;
    }

    // Request to activate our service plans was made
    private boolean requestValidBilling;
    /**
     * Services to buy, set in onCtaClick or read back from transient params; when non-empty at
     * attach time they are purchased before the list is refreshed.
     */
    private ArrayList<PremiumService> requestValidBillingParams;
    /**
     * Title, price and recurrence of the chosen plan, passed to the profile screen along with the
     * purchase list.
     */
    private String purchaseTitle;
    private String purchasePrice;
    private String purchaseRecurrence;

    /**
     * Handle transient params received by {@link ServicePlansView}.
     * @param view Target view.
     * @param params Received params.
     */
    @Override
    protected void onReceiveTransientParams(@NonNull ServicePlansView view, @Nullable Bundle params) {
        super.onReceiveTransientParams(view, params);
        // A missing bundle resets the list to null, so the next attach only fetches services; the
        // key matches the one written in onProvideTransientParams.
        requestValidBillingParams =
                (params == null) ? null : (ArrayList<PremiumService>) params.getSerializable("requestValidBillingParams");
    }

    /**
     * Received transient params are kept around.
     *
     * @return True.
     */
    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull ServicePlansView view, @NonNull View outgoing,
                                              Bundle outState) {
        // Starts from the base class result and adds purchase details only when the outgoing view
        // is a ProfileView and a plan button was tapped; otherwise the base result, possibly null,
        // is returned as is.
        Bundle params = super.onProvideTransientParams(view, outgoing, outState);
        if ((outgoing instanceof ProfileView) && requestValidBilling) {
            // The base may return null, so a new bundle is created before any keys are added.
            params = (params == null) ? new Bundle() : params;
            params.putBoolean("requestValidBilling", true);
            params.putSerializable("requestValidBillingParams", requestValidBillingParams);
            params.putString("requestBillingTermsLink", "https://app.example/#/terms");
            params.putString("purchaseTitle", purchaseTitle);
            params.putString("purchasePrice", purchasePrice);
            params.putString("purchaseRecurrence", purchaseRecurrence);
        }
        return params;
    }

    @Override
    protected void onAttachedToWindow(@NonNull ServicePlansView view) {
        super.onAttachedToWindow(view);

        // Routes the @Subscribe device handlers below to this presenter; undone by the unregister
        // in onDetachedFromWindow.
        OttoService.register(view, this);

        // Set pager adapter
        pagerAdapter.setTabCreateListener(tabCreateListener);
        // The tab listener is already set on the adapter, so tabs built for this view register
        // their plan binders through onCreateTab.
        view.setPagerAdapter(pagerAdapter, null);

        // Setup action bar
        actionBarPresenter
                .startConfiguration()
                .up()
                .title(getString(R.string.service_title))
                .menus(R.menu.service_menu)
                .commit();

        // Close drawer
        drawerPresenter.closeDrawer();

        // Refresh services, purchasing any requested ones first
        refreshServicePlansService(requestValidBillingParams);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull ServicePlansView view) {
        super.onDetachedFromWindow(view);

        // Stops device events from reaching a presenter with no view, and the cleanup below
        // cancels any running request so its observer gets no further calls.
        OttoService.unregister(this);

        // Cleanup services subscription
        cleanupGetServicesSubscription();
    }

    @Override
    protected boolean onOptionsItemSelected(@NonNull ServicePlansView view, MenuItem item) {
        // Flow navigation needs the attached view; any other item falls through to the base
        // handler.
        if (hasView() && (item.getItemId() == R.id.menu_service_settings_item)) {
            Flow.get(view).set(new ServiceSettingsScreen());
            return true;
        }

        return super.onOptionsItemSelected(view, item);
    }

    public void notifyPositionSelected(int position) {
        pagerAdapter.notifyPositionSelected(position);
    }

    /**
     * Premium Services
     */

    List<PremiumService> premiumServices;

    /**
     * Decides what to buy from the tab whose button was tapped: the eCall tab buys eCall alone,
     * the bundle tab buys the bundle plus eCall, and the free tab or any other key buys nothing. A
     * service counts only if it is found, has a cost other than Integer.MAX_VALUE and has a
     * recurrence. Does nothing until the first fetch has filled premiumServices.
     */
    public void onCtaClick(@NonNull ServicePlansView$PlanBinder planBinder) {
        if (!hasView() || premiumServices == null) {
            return;
        }

        List<PremiumService> toPurchase = null;
        int index = getView().keyForPlanBinder(planBinder);

        if (index == ECALL_INDEX) {
            PremiumService eCall = PremiumService.findECall(premiumServices);
            if ((eCall != null) && (eCall.getCost() != Integer.MAX_VALUE) && (eCall.getCostRecurrance() != null)) {
                toPurchase = Collections.singletonList(eCall);
            }
        } else if (index == BUNDLE_INDEX) {
            PremiumService bundle = PremiumService.findBundle(premiumServices);
            if ((bundle != null) && (bundle.getCost() != Integer.MAX_VALUE) && (bundle.getCostRecurrance() != null)) {
                PremiumService eCall = PremiumService.findECall(premiumServices);
                if ((eCall != null) && (eCall.getCost() != Integer.MAX_VALUE) && (eCall.getCostRecurrance() != null)) {
                    // The bundle is always bought together with eCall; if eCall fails the checks,
                    // a bundle tap is ignored entirely.
                    toPurchase = Arrays.asList(bundle, eCall);
                }
            }
        }

        // For the bundle the list is [bundle, eCall], so the price and recurrence sent to the
        // profile screen come from the bundle, the first entry.
        if ((toPurchase != null) && !toPurchase.isEmpty()) {
            // Get tab
            ServicePlansPagerAdapter.ServicePlansTab tab = pagerAdapter.getItemAt(index);

            // Remember the selected services for the profile screen
            requestValidBilling = true;
            // With requestValidBilling set, onProvideTransientParams adds these values when the
            // outgoing view is a ProfileView.
            requestValidBillingParams = new ArrayList<>(toPurchase);
            purchaseTitle = getView().getResources().getString(tab.titleId);
            purchasePrice = toPurchase.get(0).getUserCostStr();
            purchaseRecurrence = toPurchase.get(0).getCostRecurrance();

            // Navigate to profile
            Flow.get(getView()).set(new ProfileScreen());
        }
    }

    /**
     * Both device events redraw from the list already loaded rather than fetching again, so the
     * current-plan markers follow the newly selected device.
     */
    @Subscribe
    public void onDeviceUpdated(DeviceUpdatedEvent event) {
        setupPremiumServices();
    }

    @Subscribe
    public void onDeviceSelected(DeviceSelectedEvent event) {
        setupPremiumServices();
    }

    /**
     * Redraws each plan binder that exists from premiumServices and the session's current device.
     * It needs an attached view, a loaded list and a device with an id. Binders not yet created
     * come back null and are skipped; onCreateTab calls this again when they appear. Called from
     * the observer, from both device events and from tab creation.
     */
    final void setupPremiumServices() {
        if (!hasView() || premiumServices == null) {
            return;
        }

        Device selectedDevice = sessionManager.currentDevice();
        if ((selectedDevice == null) || (selectedDevice.getId() == null)) {
            return;
        }

        // Get resources
        final Resources res = getView().getResources();

        // Get PlanBinders
        ServicePlansView$PlanBinder bundlePlanView = getView().getPlanBinder(BUNDLE_INDEX);
        ServicePlansView$PlanBinder eCallPlanView = getView().getPlanBinder(ECALL_INDEX);
        ServicePlansView$PlanBinder freePlanView = getView().getPlanBinder(FREE_INDEX);

        // Find the bundle and eCall premium services
        PremiumService lBundle = PremiumService.findBundle(premiumServices);
        PremiumService lECall = PremiumService.findECall(premiumServices);

        // Compute index of the state of our premium services relative to the currently selected device.
        //  0 means Bundle is on device
        //  1 means eCall is on device
        //  2 means no premium service is on the currently selected device
        int subscriptionOnDevice;
        // The bundle is checked first, so if this device owned both services the bundle is the one
        // marked current. Example: a bundle owner id equal to the device id gives 0 whatever
        // eCall's owner is.
        if ((lBundle != null) && selectedDevice.getId().equals(lBundle.getOwnerDeviceId())) {
            subscriptionOnDevice = 0;
        } else if ((lECall != null) && selectedDevice.getId().equals(lECall.getOwnerDeviceId())) {
            subscriptionOnDevice = 1;
        } else {
            subscriptionOnDevice = 2;
        }

        // Setup bundle plansview
        if (bundlePlanView != null) {
            if (lBundle != null) {
                bundlePlanView.getPrice().setText(lBundle.getUserCostStr());
                String recurrence = lBundle.getCostRecurrance();
                // A missing recurrence shows as "--" inside the service_period string.
                recurrence = (recurrence == null) ? "--" : recurrence;
                bundlePlanView.getRecurrence().setVisibility(View.VISIBLE);
                bundlePlanView.getRecurrence().setText(res.getString(R.string.service_period,
                        recurrence));

                String saving = null;
                if (lECall != null) {
                    // The saving is twice the eCall price minus the bundle price. eCall at 4.99
                    // and bundle at 7.99 give 9.98 - 7.99 = 1.99, shown as the bundle's currency
                    // symbol followed by 1.99. A result of zero or less leaves the savings line
                    // hidden.
                    float saved = lECall.getUserCostDecimal().floatValue() * 2
                            - lBundle.getUserCostDecimal().floatValue();
                    if (saved > 0F) {
                        // String.format uses the default locale, so the decimal separator follows
                        // the device settings.
                        saving = lBundle.getCurrencyObj().getSymbol() + String.format("%.2f", saved);
                    }
                }

                if (saving == null) {
                    bundlePlanView.getSavings().setVisibility(View.GONE);
                } else {
                    bundlePlanView.getSavings().setVisibility(View.VISIBLE);
                    bundlePlanView.getSavings().setText(getView().getResources().getString(R.string.service_save, saving));
                }
            } else {
                // Without a bundle service the price reads "--" and the recurrence and savings
                // lines are hidden.
                bundlePlanView.getPrice().setText("--");
                bundlePlanView.getRecurrence().setVisibility(View.GONE);
                bundlePlanView.getSavings().setVisibility(View.GONE);
            }

            // The plan on the current device gets the disabled button labelled as current;
            // otherwise the bundle stays selectable.
            if (subscriptionOnDevice == 0) {
                bundlePlanView.getCta().setBackgroundResource(R.drawable.btn_nav_cta_disabled);
                bundlePlanView.getCta().setEnabled(false);
                bundlePlanView.getCtaText().setText(R.string.app_current);
                bundlePlanView.getCtaText().setTextColor(res.getColor(R.color.profile_service_cta_text_disabled));
            } else {
                bundlePlanView.getCta().setBackgroundResource(R.drawable.btn_nav_cta_normal);
                bundlePlanView.getCta().setEnabled(true);
                bundlePlanView.getCtaText().setText(R.string.account_button_select);
                bundlePlanView.getCtaText().setTextColor(res.getColor(android.R.color.white));
            }
        }

        // Setup ecall plansview
        if (eCallPlanView != null) {
            if (lECall != null) {
                eCallPlanView.getPrice().setText(lECall.getUserCostStr());
                String recurrence = lECall.getCostRecurrance();
                recurrence = (recurrence == null) ? "--" : recurrence;
                eCallPlanView.getRecurrence().setVisibility(View.VISIBLE);
                eCallPlanView.getRecurrence().setText(res.getString(R.string.service_period, recurrence));

                eCallPlanView.getSavings().setVisibility(View.GONE);
            } else {
                eCallPlanView.getPrice().setText("--");
                eCallPlanView.getRecurrence().setVisibility(View.GONE);
                eCallPlanView.getSavings().setVisibility(View.GONE);
            }

            if (subscriptionOnDevice == 1) {
                eCallPlanView.getCta().setBackgroundResource(R.drawable.btn_nav_cta_disabled);
                eCallPlanView.getCta().setEnabled(false);
                eCallPlanView.getCtaText().setText(R.string.app_current);
                eCallPlanView.getCtaText().setTextColor(res.getColor(R.color.profile_service_cta_text_disabled));
            } else if (subscriptionOnDevice < 1) {
                eCallPlanView.getCta().setBackgroundDrawable(null);
                eCallPlanView.getCta().setEnabled(false);
                eCallPlanView.getCtaText().setText(R.string.service_ecall_subscribe);
                eCallPlanView.getCtaText().setTextColor(res.getColor(R.color.profile_service_cta_text_disabled));
            } else {
                eCallPlanView.getCta().setBackgroundResource(R.drawable.btn_nav_cta_normal);
                eCallPlanView.getCta().setEnabled(true);
                eCallPlanView.getCtaText().setText(R.string.account_button_select);
                eCallPlanView.getCtaText().setTextColor(res.getColor(android.R.color.white));
            }
        }

        // Setup free planview
        if (freePlanView != null) {
            // The free plan has no service entry, so its price is a fixed string and it never
            // shows recurrence or savings.
            freePlanView.getPrice().setText(R.string.service_free);
            freePlanView.getRecurrence().setVisibility(View.GONE);
            freePlanView.getSavings().setVisibility(View.GONE);

            // The free button is never enabled: it reads as current when no paid plan is on the
            // device, and otherwise it is disabled and drawn without a background.
            if (subscriptionOnDevice == 2) {
                freePlanView.getCta().setBackgroundResource(R.drawable.btn_nav_cta_disabled);
                freePlanView.getCta().setEnabled(false);
                freePlanView.getCtaText().setText(R.string.app_current);
                freePlanView.getCtaText().setTextColor(res.getColor(R.color.profile_service_cta_text_disabled));
            } else {
                freePlanView.getCta().setBackgroundDrawable(null);
                freePlanView.getCta().setEnabled(false);
                freePlanView.getCtaText().setText(R.string.service_ecall_subscribe);
                freePlanView.getCtaText().setTextColor(res.getColor(R.color.profile_service_cta_text_disabled));
            }
        }
    }

    /**
     * Network
     */

    private Subscription getServicesSubscription;

    /**
     * Starts the screen's single services request. With nothing to buy it only fetches; otherwise
     * it buys the given services and then fetches the list again. Returns without a request when
     * there is no view or the current device or its id is null.
     */
    private void refreshServicePlansService(@Nullable List<PremiumService> toPurchase) {
        if (!hasView()) {
            return;
        }

        final Device device = sessionManager.currentDevice();
        if ((device == null) || (device.getId() == null)) {
            return;
        }

        // Cleanup old subscription if it exists
        cleanupGetServicesSubscription();

        // Only one request runs at a time, because the previous subscription was just cancelled.
        Observable<List<PremiumService>> obs;
        if ((toPurchase == null) || toPurchase.isEmpty()) {
            // No services to puchase
            // Just get latest premium services
            obs = sessionManager.getPremiumServices(device)
                    .standardNetworkRetry()
                    .buildRequest();
        } else {
            // Services to purchase
            obs = sessionManager.purchaseService(device, toPurchase.toArray(new PremiumService[toPurchase.size()]))
                    .standardNetworkRetry()
                    .buildRequest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        // This runs after observeOn, so the toast is shown on the main thread.
                        @Override
                        public void call(Throwable throwable) {
                            toastShort(R.string.network_service_purchase_short_error);
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, List<PremiumService>>() {
                        @Override
                        public List<PremiumService> call(Throwable throwable) {
                            // Turning the error into a null item lets the chain go on to the
                            // fetch, so a failed purchase still refreshes the tabs instead of
                            // reaching onError.
                            return null;
                        }
                    })
                    .flatMap(new Func1<List<PremiumService>, Observable<? extends List<PremiumService>>>() {
                        @Override
                        public Observable<? extends List<PremiumService>> call(List<PremiumService> premiumServices) {
                            // The purchase result is ignored; the list shown always comes from
                            // this new fetch.
                            return sessionManager.getPremiumServices(device)
                                    .standardNetworkRetry()
                                    .buildRequest();
                        }
                    });
        }

        // wrapAndGo ties the request to the loading_view layout on the view's root; results are
        // delivered on the main thread because the observer updates views.
        getServicesSubscription = ViewGroupLoader.wrapAndGo(obs, getView().getRoot(), R.layout.loading_view, 0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPremiumServicesObserver);
    }

    /**
     * Unsubscribes if still active, then clears the field, so a second call does nothing. Called
     * before each new request, on detach and when the request ends.
     */
    final void cleanupGetServicesSubscription() {
        if (getServicesSubscription != null) {
            if (!getServicesSubscription.isUnsubscribed()) {
                getServicesSubscription.unsubscribe();
            }
            getServicesSubscription = null;
        }
    }

    private final Observer<List<PremiumService>> getPremiumServicesObserver = new Observer<List<PremiumService>>() {
        @Override
        public void onCompleted() {
            Log.i(TAG, "getPremiumServicesObserver onCompleted");
            cleanupGetServicesSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "getPremiumServicesObserver onError", e);
            cleanupGetServicesSubscription();

            // If we failed, just see if we can send the user back
            toastShort("Unable to fetch service details.");
            // The view may already be detached when the error arrives, and goBack needs it.
            if (hasView()) {
                Flow.get(getView()).goBack();
            }
        }

        @Override
        public void onNext(List<PremiumService> premiumServices) {
            // Copying gives the presenter its own list; this first value is what lets
            // setupPremiumServices and onCtaClick go past their null check.
            ServicePlansPresenter.this.premiumServices = new ArrayList<>(premiumServices);
            setupPremiumServices();
        }
    };

    /**
     * Listeners
     */

    private final ServicePlansPagerAdapter.TabCreateListener tabCreateListener = new ServicePlansPagerAdapter.TabCreateListener() {
        @Override
        public void onCreateTab(View tabLayout, ServicePlansPagerAdapter.ServicePlansTab tab) {
            ServicePlansView vg = getView();
            // Tabs created while no view is attached register no binder.
            if (vg != null) {
                ServicePlansView$PlanBinder binder = new ServicePlansView$PlanBinder(tabLayout, ServicePlansPresenter.this);
                // The binder is keyed by the tab's adapter index, the same key that getPlanBinder
                // and keyForPlanBinder use with the *_INDEX constants.
                vg.addPlanBinder(pagerAdapter.indexOf(tab), binder);

                // Image
                binder.getImage().setImageResource(tab.imgId);

                // Texts
                binder.getTitle().setText(tab.titleId);
                binder.getDesc().setText(tab.subTitleId);
                binder.getSubDesc().setText(tab.bulletsId);

                // Redraws so a tab created after the services arrived still shows prices and
                // button state.
                setupPremiumServices();
            }
        }

        @Override
        public void onDestroyTab(View tabLayout, ServicePlansPagerAdapter.ServicePlansTab tab) {
            ServicePlansView vg = getView();
            if (vg != null) {
                // Uses the same adapter index as onCreateTab, so the view drops the binder for the
                // destroyed layout.
                vg.removePlanBinder(pagerAdapter.indexOf(tab));
            }
        }
    };
}
