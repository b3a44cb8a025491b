/*
 * Drives the services tab: it rebuilds the status cards for the selected device, fetches the
 * device's provider and premium entitlements, and then marks the roadside and eCall cards with
 * premium or included badges. Attaching to the window registers on the Otto bus and starts a load.
 * Device and tab events clear the cached entitlements and reload them. Detaching unregisters and
 * cancels the request. The fields premiumServices, provider and servicesTabSelected carry state
 * between the network result, the bus events and setupPremiumServices, which redraws only once all
 * three are ready.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.event.MainTabChangedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.PremiumService;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ECallScreen;
import li.vin.my.app.screen.RSAScreen;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.ServicePlansScreen;
import li.vin.my.app.screen.ServiceSettingsScreen;
import li.vin.my.app.screen.ServiceShopScreen;
import li.vin.my.app.screen.ServicesScreen;
import li.vin.my.app.view.ServicesView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ServicesPresenter extends ScreenViewPresenter<ServicesView> {

    private final SessionManager sessionManager;
    /**
     * Provider returned with the last entitlement result; it decides whether the premium panel and
     * badges are shown.
     */
    Provider provider;
    /**
     * Entitlements from the last successful load; null means not loaded yet, or cleared by a
     * device event, and setupPremiumServices does nothing until it is set.
     */
    List<PremiumService> premiumServices;
    private Bus bus;
    /**
     * The in-flight provider and entitlement request, kept so a new load or a detach can cancel
     * it.
     */
    private Subscription getServicesSubscription;
    /**
     * Set from tab change events; badges and the premium panel animation only run while the
     * services tab is showing.
     */
    private boolean servicesTabSelected;

    ServicesPresenter(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override protected void onAttachedToWindow(@NonNull final ServicesView view) {
        super.onAttachedToWindow(view);

        // The premium panel starts 80dp below its resting place so setupPremiumServices can slide
        // it up to 0 the first time premium services are allowed.
        view.getPremium().setTranslationY(dpToPx(80));

        // A non-null bus means the presenter is already registered, so attaching twice without a
        // detach in between fails here.
        if (this.bus != null) {
            throw new RuntimeException("bus already set.");
        }

        this.bus = OttoService.getOttoService(view.getContext()).getBus();
        bus.register(this);

        // Starts the network load first; the card rebuild then calls setupPremiumServices, which
        // returns early until the result arrives.
        refreshServices();
        setupServiceStatus();
    }

    @Override protected void onDetachedFromWindow(@NonNull final ServicesView view) {
        super.onDetachedFromWindow(view);

        // Detach must pair with an earlier attach that set the bus.
        if (this.bus == null) {
            throw new RuntimeException("no bus!");
        }

        bus.unregister(this);
        this.bus = null;

        // Cancels any pending load so its result cannot touch a view that is no longer attached.
        cleanupGetServicesSubscription();
    }

    @Override protected boolean onOptionsItemSelected(@NonNull ServicesView view, MenuItem item) {
        if (hasView()) {
            final int id = item.getItemId();

            if (id == R.id.menu_service_settings) {
                Flow.get(view).set(new ServiceSettingsScreen());
                return true;
            }
        }
        return super.onOptionsItemSelected(view, item);
    }

    @Subscribe public void onMainTabSelected(MainTabChangedEvent event) {
        // Any other tab clears the flag, and setupPremiumServices then leaves badges and panel as
        // they are.
        servicesTabSelected = event.newScreen instanceof ServicesScreen;
        setupPremiumServices();
    }

    @Subscribe public void onDeviceSelected(DeviceSelectedEvent event) {
        refreshFromEvent();
    }

    @Subscribe public void onNoDeviceSelected(NoDeviceSelectedEvent event) {
        refreshFromEvent();
    }

    @Subscribe public void onDeviceUpdated(DeviceUpdatedEvent event) {
        refreshFromEvent();
    }

    private void refreshFromEvent() {
        // Dropping the cached entitlements keeps the old device's badges from being drawn on the
        // new cards before the reload finishes.
        premiumServices = null;

        refreshServices();
        setupServiceStatus();
    }

    public void onPremiumClick(@NonNull ServicesView view) {
        if (hasView()) {
            // Without a session and a device with an id the tap is ignored.
            if (hasValidSessionAndDevice()) {
                Flow.get(view).set(new ServicePlansScreen());
            }
        }
    }

    /** Opens the case id registration screen from the no-device card. */
    private final View.OnClickListener addDeviceClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (hasView()) {
                Flow.get(getView()).set(new RegisterCaseIdScreen());
            }
        }
    };

    /** Opens the service shop screen. */
    private final View.OnClickListener serviceShopClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (hasView()) {
                Flow.get(getView()).set(new ServiceShopScreen());
            }
        }
    };

    /** Opens the RSA screen. */
    private final View.OnClickListener RSAClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (hasView()) {
                Flow.get(getView()).set(new RSAScreen());
            }
        }
    };

    /** Opens the eCall screen. */
    private final View.OnClickListener ECallClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (hasView()) {
                Flow.get(getView()).set(new ECallScreen());
            }
        }
    };

    /**
     * Rebuilds the cards for the current device: it detaches click listeners from the old cards,
     * removes them, and then adds either a single no-device card or the roadside, eCall and shop
     * cards in that order.
     */
    private void setupServiceStatus() {
        final ServicesView view = getView();
        if (view == null) {
            return;
        }

        final ViewGroup cardContainer = view.getCardContainer();
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            final View child = cardContainer.getChildAt(i);

            // Listeners are cleared before removal so the removed views no longer hold the
            // presenter's click handlers.
            child.setOnClickListener(null);

            final View add = child.findViewById(R.id.add);
            if (add != null) {
                add.setOnClickListener(null);
            }
        }
        cardContainer.removeAllViews();

        final ViewGroup linearLayout = view.getLinearLayout();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            final View child = linearLayout.getChildAt(i);

            child.setOnClickListener(null);

            final View add = child.findViewById(R.id.add);
            if (add != null) {
                add.setOnClickListener(null);
            }
        }
        // The linear layout is expected to hold its own first child plus at most one no-device
        // card added on an earlier pass; only that second child is removed.
        if (linearLayout.getChildCount() == 2) {
            linearLayout.removeViewAt(1);
        }

        final Device device = sessionManager.currentDevice();
        if (device == null) {
            // The card container is passed only as the parent for layout params; attachToRoot is
            // false, so the card is added by hand to the linear layout and not to the container.
            final View noDevices = LayoutInflater.from(view.getContext())
                                       .inflate(R.layout.view_card_no_device, cardContainer, false);

            view.getLinearLayout().addView(bindNoDevices(noDevices));
        } else {

            final View rsaView = LayoutInflater.from(view.getContext())
                                     .inflate(R.layout.view_card_status, cardContainer, false);
            cardContainer.addView(bindRSA(rsaView));

            final View eCallView = LayoutInflater.from(view.getContext())
                                       .inflate(R.layout.view_card_status, cardContainer, false);
            cardContainer.addView(bindECall(eCallView));

            final View serviceShopView = LayoutInflater.from(view.getContext())
                                             .inflate(R.layout.view_card_status, cardContainer,
                                                      false);
            cardContainer.addView(bindServiceShop(serviceShopView));
        }

        // Once the new roadside and eCall cards exist, their badges are drawn from whatever
        // entitlements are cached.
        setupPremiumServices();
    }

    @NonNull private View bindNoDevices(@NonNull View existingView) {
        final View add = existingView.findViewById(R.id.add);
        add.setOnClickListener(addDeviceClick);
        return existingView;
    }

    @NonNull private View bindRSA(@NonNull View existingView) {
        // setupPremiumServices finds this card through the tag, so the string must match its
        // findViewWithTag lookup.
        existingView.setTag("RSA");

        existingView.setOnClickListener(RSAClick);

        final ImageView image = (ImageView) existingView.findViewById(R.id.background_image);
        image.setImageResource(R.drawable.serviceshop_roadside);

        final TextView title = (TextView) existingView.findViewById(R.id.title);
        title.setText(R.string.screen_providersplash_callsmall);

        final TextView message = (TextView) existingView.findViewById(R.id.message);
        message.setText(R.string.card_roadside_texttitle);

        return existingView;
    }

    @NonNull private View bindECall(@NonNull View existingView) {
        // Tag read back by setupPremiumServices to find the eCall badge.
        existingView.setTag("ECALL");

        existingView.setOnClickListener(ECallClick);

        existingView.setBackgroundColor(0xFFF2F2F2);

        final ImageView image = (ImageView) existingView.findViewById(R.id.background_image);
        image.setImageResource(R.drawable.serviceshop_ecall);

        final TextView title = (TextView) existingView.findViewById(R.id.title);
        title.setText(R.string.common_ecall);

        final TextView message = (TextView) existingView.findViewById(R.id.message);
        message.setText(R.string.card_eCall_text);

        return existingView;
    }

    @NonNull private View bindServiceShop(@NonNull View existingView) {

        existingView.setTag("SHOP");

        existingView.setOnClickListener(serviceShopClick);

        final ImageView image = (ImageView) existingView.findViewById(R.id.background_image);
        image.setImageResource(R.drawable.serviceshop_accessories);

        final TextView title = (TextView) existingView.findViewById(R.id.title);
        title.setText(R.string.screen_shop_title);

        final TextView message = (TextView) existingView.findViewById(R.id.message);
        message.setText(R.string.card_accessories_text);

        return existingView;
    }


    /**
     * Redraws the premium panel and the badges on the roadside and eCall cards; it needs a view,
     * loaded entitlements, the services tab selected and a device with an id, and it returns
     * silently if any is missing.
     */
    final void setupPremiumServices() {
        if (!hasView()) {
            return;
        }
        if (premiumServices == null) {
            return;
        }
        if (!servicesTabSelected) {
            return;
        }


        final Device device = sessionManager.currentDevice();
        if (device == null || device.getId() == null) {
            return;
        }

        final View rsaCard = ((ServicesView) getView()).findViewWithTag("RSA");
        final View ecallCard = ((ServicesView) getView()).findViewWithTag("ECALL");

        // Badges are drawn only after setupServiceStatus has built both tagged cards; with the
        // no-device card neither tag exists and nothing changes.
        if (rsaCard != null && ecallCard != null) {

            final PremiumService premiumService = PremiumService.findBundle(premiumServices);
            final PremiumService eCallPremiumService = PremiumService.findECall(premiumServices);

            final boolean usePremiumServices;
            // The provider from the last load decides the mode: the panel is shown and padding is
            // reset, or the panel is hidden and padding is removed.
            if (Providers.allowsPremiumServices(provider)) {
                getView().getPremium().setVisibility(View.VISIBLE);
                getView().resetLinearLayoutPadding();

                // Slides the panel up only if it has not already reached 0, after a 100 ms delay
                // and over 400 ms; an animation already running is cancelled first.
                if (servicesTabSelected && hasView() && getView().getPremium().getTranslationY() != 0) {
                    getView().getPremium().animate().cancel();
                    getView().getPremium().animate().translationY(0)
                            .setStartDelay(DateUtils.SECOND_IN_MILLIS / 10)
                            .setDuration(DateUtils.SECOND_IN_MILLIS * 2 / 5)
                            .setInterpolator(new DecelerateInterpolator());
                }
                usePremiumServices = true;
            } else {
                getView().getPremium().setVisibility(View.GONE);
                getView().removeLinearLayoutPadding();

                usePremiumServices = false;
            }


            final View rsaBadge = rsaCard.findViewById(R.id.badge);
            if (usePremiumServices) {
                // Read before the badge is made visible, so the slide-in runs only when the badge
                // first appears and not on each redraw.
                final boolean animateRSA = rsaBadge.getVisibility() != View.VISIBLE;
                rsaBadge.setVisibility(View.VISIBLE);


                // Included only when the bundle entitlement belongs to this device; for example a
                // bundle owned by device "a" while "b" is selected shows the orange premium badge.
                if (premiumService != null && device.getId().equals(premiumService.getOwnerDeviceId())) {
                    ((TextView) rsaBadge).setText(R.string.screen_common_service_included);
                    rsaBadge.setBackgroundResource(R.drawable.bg_badge_green);
                } else {
                    ((TextView) rsaBadge).setText(R.string.screen_common_premium);
                    rsaBadge.setBackgroundResource(R.drawable.bg_badge_orange);
                }

                if (animateRSA) {
                    // Starts 80dp to the left and slides to 0 after 250 ms; the eCall badge waits
                    // 500 ms, so the two arrive one after the other.
                    rsaBadge.setTranslationX(-dpToPx(80));
                    rsaBadge.animate().translationX(0)
                            .setStartDelay(DateUtils.SECOND_IN_MILLIS / 4)
                            .setInterpolator(new DecelerateInterpolator());
                }
            } else {
                rsaBadge.setVisibility(View.GONE);
            }

            final View eCallBadge = ecallCard.findViewById(R.id.badge);
            if (usePremiumServices) {
                final boolean animateECall = eCallBadge.getVisibility() != View.VISIBLE;
                eCallBadge.setVisibility(View.VISIBLE);
                // Same ownership rule as the roadside badge, but checked against the eCall
                // entitlement found in the same list.
                if (eCallPremiumService != null && device.getId().equals(eCallPremiumService.getOwnerDeviceId())) {
                    ((TextView) eCallBadge).setText(R.string.screen_common_service_included);
                    eCallBadge.setBackgroundResource(R.drawable.bg_badge_green);
                } else {
                    ((TextView) eCallBadge).setText(R.string.screen_common_premium);
                    eCallBadge.setBackgroundResource(R.drawable.bg_badge_orange);
                }

                if (animateECall) {
                    eCallBadge.setTranslationX(-dpToPx(80));
                    eCallBadge.animate().translationX(0)
                            .setStartDelay(DateUtils.SECOND_IN_MILLIS / 2)
                            .setInterpolator(new DecelerateInterpolator());
                }
            } else {
                eCallBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the device's provider and then, if that provider allows premium services, its
     * entitlements; the pair is delivered to getPremiumServicesObserver on the main thread.
     */
    private void refreshServices() {
        if (!hasView()) {
            return;
        }

        if (!hasValidSessionAndDevice()) {
            return;
        }

        final Device currentDevice = sessionManager.currentDevice();
        // Only one load runs at a time; a request from an earlier device is cancelled before the
        // new one starts.
        cleanupGetServicesSubscription();

        // Built here but only subscribed inside the flatMap, and only when the provider allows
        // premium services.
        final Observable<List<PremiumService>> servicesObservable =
                sessionManager.getPremiumServices(currentDevice)
                        .standardNetworkRetry()
                        .buildRequest();

        final Observable<Provider> providerObservable;
        if (currentDevice != null && currentDevice.getId() != null && currentDevice.getProviderId() != null) {
            providerObservable = sessionManager.getProvider(currentDevice)
                                         .standardNetworkRetry()
                                         .buildRequest()
                                         .onErrorReturn(new Func1<Throwable, Provider>() {
                                             @Override public Provider call(Throwable throwable) {
                                                 return null;
                                             }
                                         })
            ;
        } else {
            // A device without a provider id is treated as the VINLI provider.
            providerObservable = Observable.just(Provider.VINLI);
        }

        getServicesSubscription = providerObservable.flatMap(new Func1<Provider,
                                                                             Observable<ProviderAndServices>>() {
            @Override
            public Observable<ProviderAndServices> call(final Provider provider) {
                // Providers without premium services skip the entitlement request and get an empty
                // list, which hides the panel and badges.
                if (!Providers.allowsPremiumServices(provider)) {
                    return Observable.just(new ProviderAndServices(provider,
                                                                   new ArrayList<PremiumService>()));
                }

                return servicesObservable.map(new Func1<List<PremiumService>, ProviderAndServices>() {
                    @Override public ProviderAndServices call(List<PremiumService> entitlements) {
                        return new ProviderAndServices(provider, entitlements);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(getPremiumServicesObserver);
    }

    /**
     * Unsubscribes only if the subscription is still live, then drops the reference; calling it
     * with no request pending does nothing.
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
     * Is there a valid session and a currently selected Device in SessionManager?
     *
     * @return <code>true</code> if there is a valid session and a device is selected,
     * <code>false</code> otherwise.
     */
    private boolean hasValidSessionAndDevice() {
        if (sessionManager.currentSession() == null) {
            return false;
        }
        final Device currentDevice = sessionManager.currentDevice();
        return currentDevice != null && currentDevice.getId() != null;
    }

    private final Observer<ProviderAndServices> getPremiumServicesObserver =
            new Observer<ProviderAndServices>() {
                @Override public void onCompleted() {
                    // The finished request is released so the next refresh starts clean.
                    cleanupGetServicesSubscription();
                }

                @Override public void onError(Throwable e) {
                    // An error leaves premiumServices untouched, so after a device event it stays
                    // null and no badges are drawn until a later load succeeds.
                    cleanupGetServicesSubscription();
                }

                @Override
                public void onNext(ProviderAndServices providerAndServices) {
                    // Copies the emitted list so later changes to it cannot change the cached
                    // entitlements.
                    premiumServices =
                            new ArrayList<>(providerAndServices.services);
                    provider = providerAndServices.provider;

                    setupPremiumServices();
                }
            };

    /**
     * Pairs the resolved provider with its entitlement list so both reach the observer in one
     * emission.
     */
    static class ProviderAndServices {
        final Provider provider;
        final List<PremiumService> services;

        public ProviderAndServices(Provider provider, List<PremiumService> services) {
            this.provider = provider;
            this.services = services;
        }
    }

    public static class ServicesPresenterModule {
        /**
         * Scoped per sub-screen, so views inside one sub-screen scope share a single presenter.
         */
        @PerSubScreen ServicesPresenter provideServicesPresenter(SessionManager sessionManager) {
            return new ServicesPresenter(sessionManager);
        }
    }
}
