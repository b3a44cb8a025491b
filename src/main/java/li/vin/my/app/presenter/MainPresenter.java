/*
 * Drives the tabbed main view: a ViewPager with TabLayout tabs, the action bar above them, and the
 * selected device's icon and name shown in that bar. On attach it registers with the Otto bus,
 * installs the pager adapter and looks up the Provider for the selected device, either from the
 * SessionManager cache or over the network. That result trims the tab set, restores any saved tab
 * and decides whether the services menu appears. Bus events for device changes, tab requests and
 * vertical scrolling feed back into refreshProvider, setupActionBar and the TabTransY offset. The
 * bus is set only between attach and detach, and notifyPositionSelected throws outside that
 * window.
 */
package li.vin.my.app.presenter;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Property;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.concurrent.atomic.AtomicInteger;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.mortarflow.android.HandlesBack;
import li.vin.appcore.mortarflow.android.HandlesOptionsItemSelected;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.adapter.MainPagerAdapter;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.event.MainTabChangedEvent;
import li.vin.my.app.event.MainTabScrolledVerticallyEvent;
import li.vin.my.app.event.RequestMainTabChangeEvent;
import li.vin.my.app.event.SignOutEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.screen.AppstoreScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.MainScreenSubScreen;
import li.vin.my.app.screen.ServicesScreen;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.view.MainView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Main Presenter
 * <p/>
 * Manages everything in MainView.
 * MainView consists of a ViewPager and TabLayout for showing all the tabs
 * associated with the screen. This Presenter manages the pager, the tab
 * layout, and its host window's ActionBar.
 * <p/>
 * It also passes back presses and options item selections on to the tab views,
 * and opens the nav drawer from the action bar device info.
 */
public class MainPresenter extends ScreenViewPresenter<MainView> {

    private final ActionBarPresenter actionBarPresenter;
    final MainPagerAdapter pagerAdapter;
    private final SessionManager sessionManager;
    final DrawerPresenter drawerPresenter;
    private final MainScreen screen;
    /**
     * Starts as VINLI, so a first Provider that equalsIncludeFake VINLI leaves the adapter's tabs
     * as they are, without a reset.
     */
    Provider currentProvider = Provider.VINLI;

    /**
     * Non-null only from onAttachedToWindow until onDetachedFromWindow or a hand-off to another
     * MainView. onAttachedToWindow requires it to be null.
     */
    private Bus bus;

    /**
     * -1 means no saved value. Both are set in onRestoreInstanceState and consumed by
     * handleLastTabSelection once a Provider has been applied.
     */
    private int lastTabSelection = -1;
    private int lastTabMode = -1;
    private int lastPositionSelected;

    /**
     * Flags read in onReceiveTransientParams that choose the initial page in onAttachedToWindow.
     */
    private boolean showDashboard;
    private boolean showWifi;
    private boolean finishedRecurringSetup;
    private boolean showWifiUsage;
    private boolean trialJustStarted;

    /**
     * Last action bar state that was committed. Null forces the next setupActionBar call to
     * rebuild.
     */
    private ActionBarConfig actionBarConfig;
    /**
     * Stays false until the Provider observer's onNext runs, so saved tab state is never applied
     * to a tab set that may still change.
     */
    boolean providerFound = false;

    private Subscription providerSubscription;
    boolean showServiceSettingsIcon;

    /**
     * The two previous scaled scroll deltas, used to detect a change of scroll direction.
     */
    private int previousDy;
    private int lastDy;

    private final View.OnClickListener menuDeviceInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that arrive after the view is gone are ignored.
            if (hasView()) {
                drawerPresenter.openDrawer();
            }
        }
    };

    private final Observer<Provider> getProviderObserver = new Observer<Provider>() {
        @Override
        public void onCompleted() {
            cleanupProviderSubscription();
        }

        @Override
        public void onError(Throwable throwable) {
            cleanupProviderSubscription();
            // A failed lookup leaves the tabs untouched and only hides the services settings menu.
            if (hasView()) {
                showServiceSettingsIcon = false;
                setupActionBar();
            }
        }

        @Override
        public void onNext(Provider provider) {
            if (hasView()) {
                // Tabs are rebuilt only when the Provider differs from the one last applied. An
                // equal Provider just re-runs the restore and action bar steps below.
                if (!provider.equalsIncludeFake(currentProvider)) {
                    currentProvider = provider;
                    // Starts from the full tab set. Each loop below removes at most the first
                    // matching screen and breaks right away, so it never keeps indexing after the
                    // removal has shifted later items.
                    pagerAdapter.resetToAllTabs();
                    if (provider.wifiTabDisabled(false)) {
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            MainScreenSubScreen itemAt = pagerAdapter.getItemAt(i);
                            if (itemAt instanceof WifiScreen) {
                                pagerAdapter.removeItemAt(i);
                                break;
                            }
                        }
                    }
                    // The services tab goes only when neither basic nor premium services are
                    // allowed.
                    if (!provider.allowsBasicServices(true) && !provider.allowsPremiumServices(true)) {
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            MainScreenSubScreen itemAt = pagerAdapter.getItemAt(i);
                            if (itemAt instanceof ServicesScreen) {
                                pagerAdapter.removeItemAt(i);
                                break;
                            }
                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                    getView().getSlidingTabs().setTabsFromPagerAdapter(pagerAdapter);
                    // Up to three tabs share the width as fixed tabs. Four or more become
                    // scrollable; for example, five tabs give MODE_SCROLLABLE.
                    if (pagerAdapter.getCount() <= 3) {
                        getView().getSlidingTabs().setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        getView().getSlidingTabs().setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    // Re-selects the tab that matches the pager's current page after the rebuild.
                    // The first run comes 100 ms after posting, and each run reposts itself while
                    // the counter is below 9. Counter values 1 to 8 repost and 9 stops, giving up
                    // to nine runs about 100 ms apart. It ends early once the view is gone, and
                    // exceptions from a missing tab are swallowed.
                    final Runnable runningCallback = new Runnable() {
                        AtomicInteger counter = new AtomicInteger();
                        @Override
                        public void run() {
                            if (hasView()) {
                                try {
                                    getView().getSlidingTabs().getTabAt(getView().getViewPager().getCurrentItem()).select();
                                } catch (Exception ignored) {
                                }
                                if (counter.incrementAndGet() < 9) {
                                    getView().postDelayed(this, 100);
                                }
                            }
                        }
                    };
                    getView().postDelayed(runningCallback, 100);
                }

                // Runs for every Provider, changed or not, so a saved tab selection is applied
                // after the tab set is final.
                providerFound = true;
                handleLastTabSelection(getView());
                // The settings icon depends on premium services only, while the services tab
                // survives if basic services alone are allowed.
                showServiceSettingsIcon = Providers.allowsPremiumServices(provider);
                setupActionBar();
            }
        }
    };

    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull MainView view, @NonNull View newView, @Nullable Bundle params) {
        /**
         * If we're moving to another MainView, be sure to unregister the bus.
         */
        if (newView instanceof MainView && this.bus != null) {
            // Leaving the bus set would make the next onAttachedToWindow throw "bus already set."
            this.bus.unregister(this);
            this.bus = null;
        }
        return super.onProvideTransientParams(view, newView, params);
    }

    @Override
    protected void onReceiveTransientParams(@NonNull MainView view, @Nullable Bundle params) {
        super.onReceiveTransientParams(view, params);
        // Each flag is false when params are null or lack the key, since getBoolean defaults to
        // false.
        showDashboard = params != null && params.getBoolean("showDashboard");
        showWifi = params != null && params.getBoolean("showWifi");
        finishedRecurringSetup = params != null && params.getBoolean("finishedRecurringSetup");
        showWifiUsage = params != null && params.getBoolean("showWifiUsage");
        trialJustStarted = params != null && params.getBoolean("trialJustStarted");
    }

    @Override
    @NonNull
    protected String getPersistedTransientParamsKey() {
        // Keys persisted params by the screen's hash code, so any MainScreen with the same
        // hashCode shares them.
        return String.valueOf(screen.hashCode());
    }

    @Override
    protected void onAttachedToWindow(@NonNull MainView view) {
        super.onAttachedToWindow(view);
        /**
         * We register ourselves with Bus when we attach to a new View.
         * We unregister ourself in either:
         * 1) onProvideTransientParams, when we're told about another MainView
         * 2) onDetachedFromWindow
         */
        if (this.bus != null) {
            // A second attach without an unregister in between fails fast here.
            throw new RuntimeException("bus already set.");
        }
        this.bus = OttoService.getOttoService(view.getContext()).getBus();
        this.bus.register(this);

        // Keeps two pages on each side of the current one alive in the pager.
        view.getViewPager().setOffscreenPageLimit(2);
        // showDashboard wins and opens page 0. Otherwise any of the other four flags opens page 1,
        // and with none set, null is passed through to MainView.
        if (showDashboard) {
            getView().setPagerAdapter(pagerAdapter, 0);
        } else {
            getView().setPagerAdapter(pagerAdapter,
                    (finishedRecurringSetup || showWifiUsage || trialJustStarted || showWifi) ? 1 : null);
        }
        // Provider lookup runs after the adapter is installed, because onNext rebuilds that
        // adapter's tabs.
        refreshProvider();
    }

    @Override
    protected void onSaveInstanceState(@NonNull MainView view, @NonNull Bundle state) {
        super.onSaveInstanceState(view, state);
        // Stored under TABSELECTION and TABMODE and read back in onRestoreInstanceState, with -1
        // for a missing value.
        state.putInt("TABSELECTION", view.getSlidingTabs().getSelectedTabPosition());
        state.putInt("TABMODE", view.getSlidingTabs().getTabMode());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull MainView view, @NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(view, savedInstanceState);
        lastTabSelection = savedInstanceState.getInt("TABSELECTION", -1);
        lastTabMode = savedInstanceState.getInt("TABMODE", -1);
        // If a Provider has already arrived, the values apply now; otherwise onNext applies them
        // later.
        handleLastTabSelection(view);
    }

    /**
     * Applies each saved value once, then resets it to -1 so later Provider updates do not jump
     * back to it. Tab mode is restored only when it is one of TabLayout's two known modes.
     */
    final void handleLastTabSelection(@NonNull MainView view) {
        if (providerFound) {
            if (lastTabSelection != -1) {
                view.getViewPager().setCurrentItem(lastTabSelection);
                lastTabSelection = -1;
            }
            if (lastTabMode == TabLayout.MODE_FIXED || lastTabMode == TabLayout.MODE_SCROLLABLE) {
                view.getSlidingTabs().setTabMode(lastTabMode);
                lastTabMode = -1;
            }
        }
    }

    MainPresenter(@NonNull ActionBarPresenter actionBarPresenter,
                  @NonNull MainPagerAdapter pagerAdapter,
                  @NonNull SessionManager sessionManager,
                  @NonNull DrawerPresenter drawerPresenter,
                  @NonNull MainScreen screen) {
        this.actionBarPresenter = actionBarPresenter;
        this.pagerAdapter = pagerAdapter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    /**
     * The snapshot holds tab count, current tab, services flag and device id, and comparing it
     * with the last one skips redundant rebuilds. Tabs are displayed only when there are two or
     * more, and then the bar gets zero elevation.
     */
    final void setupActionBar() {
        if (hasView()) {
            //  only rebuild the ActionBar when its configuration has changed
            final ActionBarConfig newActionBarConfig = new ActionBarConfig(
                    pagerAdapter.getCount(),
                    pagerAdapter.getItemAt(getView().getViewPager().getCurrentItem()),
                    showServiceSettingsIcon,
                    sessionManager.currentDeviceId());
            if (!newActionBarConfig.equals(actionBarConfig)) {
                actionBarConfig = newActionBarConfig;
                boolean displayTabs = actionBarConfig.tabCount > 1;
                // custom action bar layout
                ActionBarPresenter.ConfigBuilder actionBarConfigBuilder =
                        actionBarPresenter.startConfiguration()
                                .title("")
                                .custom(R.layout.view_main_action_bar);

                //Add menu if needed
                MainScreenSubScreen currentTab = actionBarConfig.currentTab;
                // The appstore tab always gets its menu. The services menu also needs the premium
                // flag and a selected device id, so a services tab with no device shows no menu.
                if (currentTab instanceof AppstoreScreen) {
                    actionBarConfigBuilder = actionBarConfigBuilder.menus(R.menu.menu_appstore);
                } else if (actionBarConfig.showServiceSettingsIcon
                        && currentTab instanceof ServicesScreen
                        && actionBarConfig.currentDeviceId != null) {
                    actionBarConfigBuilder = actionBarConfigBuilder.menus(R.menu.menu_services);
                }

                //Flat elevation when tabs are shown.
                if (displayTabs) {
                    actionBarConfigBuilder = actionBarConfigBuilder
                            .elevation(0f);
                }
                actionBarConfigBuilder.commit();

                //Should we show tabs?
                if (displayTabs) {
                    // Visibility is switched only when it actually differs, so the slide offset is
                    // reset only on a real show or hide.
                    if (getView().getSlidingTabs().getVisibility() != View.VISIBLE) {
                        getView().getSlidingTabs().setVisibility(View.VISIBLE);
                        // Showing the tabs puts their offset back at 0, which restores the pager
                        // holder's 48 dp top padding.
                        new TabTransY().set(this, 0);
                    }
                } else {
                    if (getView().getSlidingTabs().getVisibility() != View.GONE) {
                        getView().getSlidingTabs().setVisibility(View.GONE);
                        // Hidden tabs are moved up by 48 dp, so TabTransY sets the pager holder's
                        // top padding to -48 + 48 = 0 dp.
                        new TabTransY().set(this, -dpToPx(48));
                    }
                }
                // The custom layout was just recommitted, so the device image and name are filled
                // in again.
                setupTitle();
            }
        }
    }

    private void setupTitle() {
        if (hasView()) {
            final Device currentDevice = sessionManager.currentDevice();
            //Device image and name in the action bar
            final ImageView menuDeviceImage =
                    (ImageView) getView().getRootView().findViewById(R.id.main_action_bar_menu_device_image);
            final TextView menuDeviceName =
                    (TextView) getView().getRootView().findViewById(R.id.main_action_bar_menu_device_name);
            // With no device selected, the image is hidden, the name is cleared and both click
            // listeners are removed, so the drawer cannot be opened from here.
            if (currentDevice == null) {
                menuDeviceImage.setOnClickListener(null);
                menuDeviceName.setOnClickListener(null);
                menuDeviceImage.setVisibility(View.GONE);
                menuDeviceName.setText("");
            } else {
                menuDeviceImage.setOnClickListener(menuDeviceInfoClick);
                menuDeviceName.setOnClickListener(menuDeviceInfoClick);
                menuDeviceImage.setVisibility(View.VISIBLE);
                String imageUri = currentDevice.getIcon();
                // A null or whitespace-only icon URL falls back to the bundled default image. Both
                // paths crop the image to a circle.
                if (imageUri == null || TextUtils.getTrimmedLength(imageUri) == 0) {
                    // default device image
                    Picasso.with(getView().getContext())
                            .load(R.drawable.device_default)
                            .fit()
                            .centerCrop()
                            .transform(new PicassoCircleTransform())
                            .into(menuDeviceImage);
                } else {
                    Picasso.with(getView().getContext())
                            .load(imageUri)
                            .fit()
                            .centerCrop()
                            .transform(new PicassoCircleTransform())
                            .into(menuDeviceImage);
                }
                String displayName = currentDevice.getName();
                // The same rule applies to the name: null or blank shows the unnamed_device
                // string.
                if (displayName == null || TextUtils.getTrimmedLength(displayName) == 0) {
                    // fallback name text resource
                    menuDeviceName.setText(R.string.unnamed_device);
                } else {
                    menuDeviceName.setText(displayName);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow(@NonNull MainView view) {
        super.onDetachedFromWindow(view);
        /**
         * See onAttachedToWindow for why we interact with bus.
         */
        if (this.bus != null) {
            this.bus.unregister(this);
            this.bus = null;
        }
        // Undoes what attach set up: bus registration, pager adapter, click listeners and the
        // pending Provider request.
        view.clearPagerAdapter();
        ImageView menuDeviceImage =
                (ImageView) view.getRootView().findViewById(R.id.main_action_bar_menu_device_image);
        if (menuDeviceImage != null) {
            menuDeviceImage.setOnClickListener(null);
        }
        TextView menuDeviceName =
                (TextView) view.getRootView().findViewById(R.id.main_action_bar_menu_device_name);
        if (menuDeviceName != null) {
            menuDeviceName.setOnClickListener(null);
        }
        cleanupProviderSubscription();
        // Clearing the snapshot forces a full action bar rebuild on the next attach.
        actionBarConfig = null;
    }

    @Override
    protected boolean onBackPressed(@NonNull MainView view) {
        boolean backHandled = false;
        // Only pages listed as persistent are asked. The first one that returns true stops the
        // search; otherwise the superclass handles the press.
        int[] persistentViewIds = pagerAdapter.getPersistentViewIds();
        //Give views within this view a chance to capture the back press.
        for (int persistentViewId : persistentViewIds) {
            View persistentView = view.findViewById(persistentViewId);
            if (persistentView instanceof HandlesBack) {
                HandlesBack persistentViewWithBack = (HandlesBack) persistentView;
                if (persistentViewWithBack.onBackPressed()) {
                    backHandled = true;
                    break;
                }
            }
        }

        if (!backHandled) {
            backHandled = super.onBackPressed(view);
        }
        return backHandled;
    }

    @Override
    protected boolean onOptionsItemSelected(@NonNull MainView view, MenuItem item) {
        boolean itemSelected = false;
        // Uses the same first-wins order as onBackPressed, applied to menu item selections.
        int[] persistentViewIds = pagerAdapter.getPersistentViewIds();
        //Give views within this view a chance to capture the options item selected.
        for (int persistentViewId : persistentViewIds) {
            View persistentView = view.findViewById(persistentViewId);
            if (persistentView instanceof HandlesOptionsItemSelected) {
                HandlesOptionsItemSelected persistentViewWithOptionsItemSelected =
                        (HandlesOptionsItemSelected) persistentView;
                if (persistentViewWithOptionsItemSelected.onOptionsItemSelected(item)) {
                    itemSelected = true;
                    break;
                }
            }
        }

        if (!itemSelected) {
            itemSelected = super.onOptionsItemSelected(view, item);
        }
        return itemSelected;
    }

    @Subscribe
    public void onSignOut(SignOutEvent signout) {
        // Sign-out only refreshes the device header. The Provider and tabs are left as they are.
        setupTitle();
    }

    @Subscribe
    public void onDeviceSelect(DeviceSelectedEvent event) {
        refreshProvider();
    }

    @Subscribe
    public void onNoDeviceSelect(NoDeviceSelectedEvent event) {
        refreshProvider();
    }

    @Subscribe
    public void onDeviceUpdate(DeviceUpdatedEvent event) {
        // Updated device data can change both its Provider and its icon or name.
        refreshProvider();
        setupTitle();
    }

    @Subscribe
    public void onRequestMainTabChange(RequestMainTabChangeEvent event) {
        if (hasView()) {
            MainPagerAdapter adapter = (MainPagerAdapter) getView().getViewPager().getAdapter();
            // A screen that is not in the current adapter (index -1) is ignored.
            int indexOf = adapter.indexOf(event.newScreen);
            if (indexOf != -1) {
                getView().getViewPager().setCurrentItem(indexOf);
            }
        }
    }

    @Subscribe
    public void onMainTabScrolledVertically(MainTabScrolledVerticallyEvent event) {
        if (hasView()) {
            // Scroll deltas are damped to 75 percent, so 20 px becomes 15 px, and the scaled value
            // is written back into the event.
            event.dy = Math.round(event.dy * .75f);

            // True when the sign flipped between the last delta and this one, or between the two
            // before. After a reversal such as +15 then -10, both this event and the next one are
            // skipped.
            boolean switchDirection = (lastDy < 0 && event.dy > 0) ||
                    (lastDy > 0 && event.dy < 0) ||
                    (previousDy < 0 && lastDy > 0) ||
                    (previousDy > 0 && lastDy < 0);

            previousDy = lastDy;
            lastDy = event.dy;

            if (!switchDirection && getView().getSlidingTabs().getVisibility() == View.VISIBLE) {
                final TabTransY tabValue = new TabTransY();
                final int originalPosition = tabValue.get(this);
                // Moves the tabs opposite to the scroll and clamps the offset between 0 and minus
                // the tab height plus 3 dp. With tabs 144 px tall and 3 dp at 9 px, an offset of 0
                // with dy 15 gives -15, and the lowest offset allowed is -135.
                tabValue.set(this, Math.min(Math.max(-event.dy + originalPosition, -getView().getSlidingTabs().getHeight() + dpToPx(3)), 0));
            }
        }
    }

    @Produce
    public MainTabChangedEvent produceMainTabSelection() {
        // Otto calls this for each new MainTabChangedEvent subscriber, handing it the tab at
        // lastPositionSelected, which is 0 before any selection.
        return new MainTabChangedEvent(pagerAdapter.getItemAt(lastPositionSelected));
    }

    @Override
    @Nullable
    protected DynamicViewManager getDynamicViewManager() {
        return pagerAdapter;
    }

    /**
     * Called when a page in the pager has been selected.
     */
    public void notifyPositionSelected(@NonNull MainView view, int position) {
        // Posting needs the bus, which exists only while attached. The position is stored before
        // the event is built, so the producer and the event agree.
        if (this.bus == null) {
            throw new RuntimeException("no bus!");
        }
        this.bus.post(new MainTabChangedEvent(this.pagerAdapter.getItemAt(this.lastPositionSelected = position)));
        setupActionBar();
        final TabTransY tabValue = new TabTransY();
        final int originalPosition = tabValue.get(this);
        // If scrolling has slid the tabs out of place, a page change animates them back to 0 over
        // 400 ms through TabTransY.
        if (hasView() && originalPosition != 0 && getView().getSlidingTabs().getVisibility() == View.VISIBLE) {
            ObjectAnimator animation = ObjectAnimator.ofInt(this, tabValue, originalPosition, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }

    private void refreshProvider() {
        if (hasView()) {
            //Clear existing service menu button
            showServiceSettingsIcon = false;
            // The services menu stays hidden until a Provider confirms premium services, so the
            // previous device's menu is gone while the lookup runs.
            setupActionBar();

            //Check Provider (based on selected device)
            Device device = sessionManager.currentDevice();
            // Without a device, its id and its provider id, no lookup happens and the tabs keep
            // the last Provider's layout.
            if (device != null && device.getId() != null && device.getProviderId() != null) {
                // Any request still running for the previous device is cancelled first, so its
                // late result cannot overwrite this one.
                cleanupProviderSubscription();
                //Check if we already have Provider cached
                final Provider cachedProvider = sessionManager.currentProvider(device);
                // A cached Provider goes through the same observer synchronously. Otherwise a
                // network request with standard retry is subscribed, and it delivers on the main
                // thread, where the observer touches views.
                if (cachedProvider != null) {
                    //Using cached Provider
                    getProviderObserver.onNext(cachedProvider);
                    getProviderObserver.onCompleted();
                } else {
                    //Query for Provider
                    providerSubscription = sessionManager
                            .getProvider(device)
                            .standardNetworkRetry()
                            .buildRequest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getProviderObserver);
                }
            }
        }
    }

    /**
     * Can be called any number of times. It unsubscribes only a live subscription and then drops
     * the reference.
     */
    final void cleanupProviderSubscription() {
        if (providerSubscription != null) {
            if (!providerSubscription.isUnsubscribed()) {
                providerSubscription.unsubscribe();
            }
            providerSubscription = null;
        }
    }

    /**
     * A data holder to compare two possible Actionbars and see
     * if they have been changed or not.
     */
    static class ActionBarConfig {
        final int tabCount;
        final MainScreenSubScreen currentTab;
        final boolean showServiceSettingsIcon;
        final String currentDeviceId;

        public ActionBarConfig(int tabCount, MainScreenSubScreen currentTab, boolean showServiceSettingsIcon, String currentDeviceId) {
            this.tabCount = tabCount;
            this.currentTab = currentTab;
            this.showServiceSettingsIcon = showServiceSettingsIcon;
            this.currentDeviceId = currentDeviceId;
        }

        /**
         * Value equality over all four fields, where null matches only null and currentTab uses
         * its own equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ActionBarConfig that = (ActionBarConfig) o;

            if (tabCount != that.tabCount) return false;
            if (showServiceSettingsIcon != that.showServiceSettingsIcon) return false;
            if (currentTab != null ? !currentTab.equals(that.currentTab) : that.currentTab != null)
                return false;
            return !(currentDeviceId != null ? !currentDeviceId.equals(that.currentDeviceId) : that.currentDeviceId != null);

        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier hash over the same four fields, keeping it consistent
            // with equals.
            int result = tabCount;
            result = 31 * result + (currentTab != null ? currentTab.hashCode() : 0);
            result = 31 * result + (showServiceSettingsIcon ? 1 : 0);
            result = 31 * result + (currentDeviceId != null ? currentDeviceId.hashCode() : 0);
            return result;
        }
    }

    @Module
    public static class MainPresenterModule {

        /**
         * Passes the injected dependencies straight to the package-private constructor.
         */
        @Provides @PerScreen MainPresenter provideMainPresenter(
                @NonNull ActionBarPresenter actionBarPresenter,
                @NonNull MainPagerAdapter pagerAdapter,
                @NonNull SessionManager sessionManager,
                @NonNull DrawerPresenter drawerPresenter,
                @NonNull MainScreen screen) {
            return new MainPresenter(actionBarPresenter, pagerAdapter, sessionManager, drawerPresenter, screen);
        }
    }

    /**
     * Property for custom animations on our tab layout.
     */
    static class TabTransY extends Property<MainPresenter, Integer> {

        public TabTransY() {
            // Registers the property as Integer-valued under the name TabTransY, which lets
            // ObjectAnimator.ofInt drive it.
            super(Integer.class, TabTransY.class.getSimpleName());
        }

        @Override
        public Integer get(MainPresenter object) {
            // Reads the tabs' vertical translation truncated to an int, or 0 once the view is
            // gone.
            return !object.hasView() ? 0 :
                    (int) object.getView().getSlidingTabs().getTranslationY();
        }

        @Override
        public void set(MainPresenter object, Integer value) {
            if (object.hasView()) {
                // Writes only on a change. The pager holder's top padding follows as offset plus
                // 48 dp, so tabs at 0 give 48 dp of padding and tabs slid up 20 px give 20 px
                // less.
                if (get(object).intValue() != value) {
                    object.getView().getSlidingTabs().setTranslationY(value);
                    object.getView().getViewPagerHolder().setPadding(0, value + object.dpToPx(48), 0, 0);
                }
            }
        }
    }
}
