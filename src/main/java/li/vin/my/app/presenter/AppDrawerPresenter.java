/*
 * Drives the app's navigation drawer: it switches between a guest layout and a signed-in layout,
 * loads the account's devices into a switcher list, and shows the selected device's Wi-Fi,
 * cellular and GPS status icons. Bus events about sign-in, sign-out, sessions and devices all lead
 * to setupForSession, which requests the device list. devicesObserver then rebuilds the switcher
 * and calls selectDevice, which starts the Wi-Fi setting and signal requests whose observers
 * redraw the icons. While the drawer is open, two self-rescheduling runnables poll the signal and
 * start phone Wi-Fi scans every 5 seconds. The bus, broadcast receiver and subscriptions are held
 * only between onAttachedToWindow and onDetachedFromWindow, and location prompts are chained after
 * resume or sign-in.
 */
package li.vin.my.app.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import flow.Flow;
import flow.History;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.RequestPermissionService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.DrawerScreenView;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.event.DeviceCellStateEvent;
import li.vin.my.app.event.DeviceDeletedEvent;
import li.vin.my.app.event.DeviceGPSStateEvent;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.event.DrawerStateEvent;
import li.vin.my.app.event.RequestSignOutEvent;
import li.vin.my.app.event.SessionUpdatedEvent;
import li.vin.my.app.event.SignInEvent;
import li.vin.my.app.event.SignOutEvent;
import li.vin.my.app.gcm.MyInstanceIDListenerService;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Signal;
import li.vin.my.app.net.WifiSetting;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.screen.CreateAccountScreen;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.screen.SettingsScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.screen.VinliAppsScreen;
import li.vin.my.app.view.DrawerView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AppDrawerPresenter extends DrawerPresenter {
    // assume gsm has been too old if we are more than 200 seconds old.
    private static final long GSM_TOO_OLD = TimeUnit.SECONDS.toMillis(200);

    // assume gps has been too old if we a more than 200 seconds old.
    private static final long GPS_TOO_OLD = TimeUnit.SECONDS.toMillis(200);

    /**
     * Holds the current session, the selected device and all network requests; the presenter reads
     * currentDevice() from here instead of keeping its own selection.
     */
    final SessionManager sessionManager;

    /**
     * Non-null exactly between attach and detach. Attach throws if it is already set, while
     * detach, onDrawerOpened and onDrawerClosed throw if it is null, so it also serves as the
     * attached flag.
     */
    Bus bus;

    /**
     * True while the device switcher list is expanded. It is reset to false on attach, flipped by
     * onDeviceSwitcherClick, and read on drawer close to collapse the list.
     */
    private boolean deviceSwitcherActive;

    /**
     * Id of a device to select once the next device list arrives. cleanupSubscriptions clears it,
     * so it lasts for one list load only.
     */
    String nextAutoSelectDeviceId;

    private Subscription devicesSubscription;
    /**
     * Both terminal callbacks drop the subscription and the pending auto-select id; only onNext
     * touches the UI.
     */
    private final Observer<List<Device>> devicesObserver = new Observer<List<Device>>() {
        @Override
        public void onCompleted() {
            cleanupSubscriptions();
        }

        @Override
        public void onError(Throwable e) {
            cleanupSubscriptions();
        }

        @Override
        public void onNext(List<Device> devices) {
            // The response can arrive after the view is gone; in that case the list is ignored.
            final DrawerView drawerView = (DrawerView) getView();
            if (drawerView != null) {
                // Clears listeners and Device tags from every old row, so the removed views hold
                // no references to the old devices.
                for (int i = 0; i < drawerView.getDeviceSwitcherContainer().getChildCount(); i++) {
                    View child = drawerView.getDeviceSwitcherContainer().getChildAt(i);
                    child.setOnClickListener(null);
                    child.setTag(null);
                }

                // The first child is kept and re-added after clearing, so it must be a fixed entry
                // placed before all device rows; each reload rebuilds only the rows after it.
                View guestDevice = drawerView.getDeviceSwitcherContainer().getChildAt(0);
                drawerView.getDeviceSwitcherContainer().removeAllViews();
                drawerView.getDeviceSwitcherContainer().addView(guestDevice);

                for (Device device : devices) {

                    // The parent is passed so the row gets its layout params, but attachToRoot is
                    // false because the row is added explicitly below.
                    View deviceSwitch = LayoutInflater.from(drawerView.getContext())
                            .inflate(R.layout.ui_drawer_device, drawerView.getDeviceSwitcherContainer(), false);

                    // onDeviceSwitchClick reads this Device back from the tag to know which row
                    // was tapped.
                    deviceSwitch.setTag(device);
                    deviceSwitch.setOnClickListener(onDeviceSwitchClick);

                    ((TextView) deviceSwitch.findViewById(R.id.current_device_name)).setText(device.getName() == null ? getString(R.string.my_device) : device.getName());
                    // A null icon url loads the bundled mipmap directly. A url that fails to load
                    // falls back to the same mipmap through error(). Both paths are cropped to a
                    // circle.
                    String url = device.getIcon();
                    if (url != null) {
                        Picasso.with(drawerView.getContext())
                                .load(url)
                                .fit()
                                .centerCrop()
                                .error(R.mipmap.ic_vinli)
                                .transform(new PicassoCircleTransform())
                                .into(((ImageView) deviceSwitch.findViewById(R.id.current_device_preview)));
                    } else {
                        Picasso.with(drawerView.getContext())
                                .load(R.mipmap.ic_vinli)
                                .fit()
                                .centerCrop()
                                .transform(new PicassoCircleTransform())
                                .into(((ImageView) deviceSwitch.findViewById(R.id.current_device_preview)));
                    }

                    drawerView.getDeviceSwitcherContainer().addView(deviceSwitch);
                }

                // Only the first device whose id equals the pending id is selected. A null pending
                // id never matches, because equals(null) is false.
                for (Device device : devices) {
                    if (device.getId() != null && device.getId().equals(nextAutoSelectDeviceId)) {
                        sessionManager.selectDevice(device);
                        break;
                    }
                }

                // The header follows whatever device the session manager reports after the
                // auto-select step; the switcher area is shown only when one exists.
                Device device = sessionManager.currentDevice();
                if (device != null) {
                    setDeviceSwitcherAreaVisible(drawerView, true);
                    selectDevice(device);
                } else {
                    setDeviceSwitcherAreaVisible(drawerView, false);
                    selectNoDevice();
                }
            }
        }
    };

    /**
     * signalSubscription is the in-flight signal request. currentSignal is the latest reading, and
     * is null until one arrives, after an error, or after a new fetch starts.
     */
    private Subscription signalSubscription;
    Signal currentSignal;
    private final Observer<Signal> signalObserver = new Observer<Signal>() {
        @Override
        public void onCompleted() {
            cleanupSignalSubscription();
        }

        @Override
        public void onError(Throwable e) {
            // An error clears the reading but does not redraw, so the icons keep their last state.
            cleanupSignalSubscription();
            currentSignal = null;
        }

        @Override
        public void onNext(Signal signal) {
            // Each reading redraws all three status icons through updateSignalStatus.
            currentSignal = signal;
            updateSignalStatus();
        }
    };

    private Subscription wifiSettingSubscription;
    /**
     * Null means the Wi-Fi setting has not been fetched for the current device yet; an empty
     * string means it was fetched without an SSID or the fetch failed. tryFetchCurrentDeviceWifi
     * depends on this difference.
     */
    String currentWifiSsid;
    boolean currentWifiEnabled;
    private final Observer<WifiSetting> wifiSettingObserver = new Observer<WifiSetting>() {
        @Override
        public void onCompleted() {
            cleanupWifiSettingSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupWifiSettingSubscription();
            // Leaving "" rather than null means tryFetchCurrentDeviceWifi will not retry until
            // selectDevice resets the value to null.
            currentWifiSsid = "";
            currentWifiEnabled = false;
            updateDeviceWifiStatus();
        }

        @Override
        public void onNext(WifiSetting wifiSetting) {
            // A missing SSID is stored as "" so that the value still marks the setting as fetched.
            currentWifiSsid = wifiSetting.getSsid() == null ? "" : wifiSetting.getSsid();
            currentWifiEnabled = wifiSetting.getEnabled();
            updateDeviceWifiStatus();
        }
    };

    /**
     * Null before the first onResume. The delayed location tasks treat null the same as paused and
     * skip their work.
     */
    Boolean isPaused;

    final static String[] LOC_PERMISSION = new String[] { "android.permission.ACCESS_FINE_LOCATION" };

    /**
     * Only a grant of the first permission leads on to the location-services check, 500 ms later.
     * Empty result arrays, as for a cancelled request, do nothing.
     */
    final RequestPermissionService.RequestPermissionCallback requestLocationCallback = new RequestPermissionService.RequestPermissionCallback() {
        @Override
        public void requestPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkAndRequestLocationEnabled(500);
            }
        }
    };

    final View.OnClickListener onDeviceSwitchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DrawerView drawerView = (DrawerView) getView();
            if (drawerView != null) {
                // Rows without a Device tag, such as the kept first row, are ignored.
                Device device = (Device) v.getTag();
                if (device != null) {
                    sessionManager.selectDevice(device);
                    selectDevice(device);
                    // Clicks the switcher header programmatically, the same as a user tap on it.
                    drawerView.getDeviceSwitcher().callOnClick();
                }
            }
        }
    };

    /**
     * Calling run() removes any pending copy of itself first, so calls from both onResume and
     * onDrawerOpened still leave a single scheduled instance instead of two loops. Polling stops
     * once the drawer is closed or the view is gone.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final Runnable fetchSignalIfDrawerOpen = new Runnable() {
        @Override
        public void run() {
            final DrawerView drawerView = (DrawerView) getView();
            if (drawerView != null) {
                final Handler handler = drawerView.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(this);
                }

                if (isDrawerOpen()) {
                    fetchCurrentDeviceSignal();

                    drawerView.postDelayed(this, 5000);
                }
            }
        }
    };

    /**
     * The same self-deduplicating loop for phone Wi-Fi scans. It only reschedules while phone
     * Wi-Fi is on, so turning Wi-Fi off ends the loop until the next resume or drawer open. Scan
     * results come back through wifiScanReceiver.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final Runnable scanWifiIfDrawerOpen = new Runnable() {
        @Override
        public void run() {
            final DrawerView drawerView = (DrawerView) getView();
            if (drawerView != null) {
                final Handler handler = drawerView.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(this);
                }

                if (isDrawerOpen()) {
                    final WifiManager wm = (WifiManager) drawerView.getContext().getSystemService(Context.WIFI_SERVICE);
                    if (wm != null && wm.isWifiEnabled()) {
                        wm.startScan();
                        drawerView.postDelayed(this, 5000);
                    }
                }
            }
        }
    };

    /**
     * Each scan-results broadcast redraws the Wi-Fi icon against the new scan list.
     */
    private final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDeviceWifiStatus();
        }
    };

    /**
     * Package-private; instances come from AppDrawerPresenterModule.provideDrawerPresenter.
     */
    AppDrawerPresenter(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    protected void onAttachedToWindow(@NonNull DrawerScreenView screenView) {
        super.onAttachedToWindow(screenView);

        // Attaching twice without a detach in between is an error.
        if (bus != null) {
            throw new RuntimeException("bus already set.");
        }

        bus = OttoService.getOttoService(screenView.getContext()).getBus();
        bus.register(this);

        // The switcher always starts collapsed on a new attach.
        deviceSwitcherActive = false;
        setupForSession(sessionManager.currentSession());

        // Paired with unregisterWifiScanReceiver in onDetachedFromWindow. Unregistering a receiver
        // that is not registered throws, so the two calls must stay balanced.
        registerWifiScanReceiver(screenView);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull DrawerScreenView screenView) {
        super.onDetachedFromWindow(screenView);

        if (bus == null) {
            throw new RuntimeException("no bus!");
        }

        bus.unregister(this);
        bus = null;

        // Cancels all three network requests so that their observers stop updating a detached
        // view.
        cleanupSubscriptions();
        cleanupWifiSettingSubscription();
        cleanupSignalSubscription();

        unregisterWifiScanReceiver(screenView);

        // Any failure while removing the permission callback is ignored.
        try {
            RequestPermissionService.getRequestPermissionService(screenView.getContext()).removeCallback(requestLocationCallback);
        } catch (Exception e) { }
    }

    @Override
    protected void onResume(@NonNull DrawerScreenView screenView) {
        // Restarts both polling loops; each one does work only if the drawer is open.
        scanWifiIfDrawerOpen.run();
        fetchSignalIfDrawerOpen.run();
        isPaused = false;

        // Location permission checks run 1.5 s after resume, once isPaused is false.
        checkAndRequestLocationPermission(1500);

        // The flag is read and cleared in one step. When it was set, the device list is reloaded
        // five times with growing gaps: the calls run at 0, 1, 3, 6 and 10 s, followed by one
        // final no-op check at 15 s.
        if (shouldRefreshDevicesFromResume(screenView.getContext())) {
            final AtomicInteger ticks = new AtomicInteger();

            final Handler h = new Handler(Looper.getMainLooper());
            new Runnable() {
                @Override
                public void run() {
                    // getAndIncrement returns 0 through 4 for the five reloads; the delay then
                    // uses the new count, 1000 × 1 up to 1000 × 5 ms. The loop also stops as soon
                    // as the view is gone.
                    if (hasView() && ticks.getAndIncrement() != 5) { 
                        setupForSession(sessionManager.currentSession());
                        h.postDelayed(this, ticks.get() * 1000);
                    }
                }
            }.run();
        }
    }

    @Override
    protected void onPause(@NonNull DrawerScreenView screenView) {
        // Delayed location prompts check this flag and skip their work while paused.
        isPaused = true;

        // The handler is null when the view is not attached; in that case there is nothing to
        // remove.
        Handler h = screenView.getHandler();
        if (h != null) {
            h.removeCallbacks(scanWifiIfDrawerOpen);
            h.removeCallbacks(fetchSignalIfDrawerOpen);
        }
    }

    final void selectNoDevice() {
        // Without a bus (while detached), no event is posted.
        if (bus != null) {
            bus.post(new NoDeviceSelectedEvent());
        }
    }

    /**
     * Does nothing at all without a view, not even posting DeviceSelectedEvent.
     */
    final void selectDevice(@NonNull Device device) {
        DrawerView drawerView = (DrawerView) getView();
        if (drawerView != null) {
            String url = device.getIcon();
            if (url != null) {
                Picasso.with(drawerView.getContext())
                        .load(url)
                        .fit()
                        .centerCrop()
                        .error(R.mipmap.ic_vinli)
                        .transform(new PicassoCircleTransform())
                        .into(drawerView.getDeviceIcon());
            } else {
                Picasso.with(drawerView.getContext())
                        .load(R.mipmap.ic_vinli)
                        .fit()
                        .centerCrop()
                        .transform(new PicassoCircleTransform())
                        .into(drawerView.getDeviceIcon());
            }
            drawerView.getDeviceSwitcher().setText(device.getName() == null ? getString(R.string.my_device) : device.getName());

            if (bus != null) {
                bus.post(new DeviceSelectedEvent(device));
            }

            // Resets per-device state. tryFetchCurrentDeviceWifi only starts a request when the
            // SSID is null and no subscription exists, so both are cleared here. Zeroing the
            // timestamps makes "since" equal the current epoch time, which is far larger than any
            // signal age, so the first reading for the new device is not skipped.
            currentWifiSsid = null;
            currentWifiEnabled = false;
            lastBleCellStatus = 0;
            lastBleGpsStatus = 0;
            cleanupWifiSettingSubscription();
            tryFetchCurrentDeviceWifi();

            // The signal fetch restarts for the new device every time, whether or not a request
            // was already running.
            fetchCurrentDeviceSignal();
        }
    }

    @Override
    public void onDrawerOpened(@NonNull DrawerScreenView screenView, View drawer) {
        // Opening requires the presenter to be attached.
        if (bus == null) {
            throw new RuntimeException("no bus!");
        }

        bus.post(new DrawerStateEvent(true));

        scanWifiIfDrawerOpen.run();
        fetchSignalIfDrawerOpen.run();

        WindowService ws = WindowService.getWindowService(screenView.getContext());
        // Keeps the screen on while the drawer is open; onDrawerClosed turns this off again.
        ws.setKeepScreenOn(true);
        ws.hideSoftKeyboard();
    }

    @Override
    public void onDrawerClosed(@NonNull DrawerScreenView screenView, View drawer) {
        // Collapses an expanded switcher so the drawer reopens with the list closed.
        if (deviceSwitcherActive) {
            ((DrawerView) screenView).getDeviceSwitcher().callOnClick();
        }

        if (bus == null) {
            throw new RuntimeException("no bus!");
        }

        bus.post(new DrawerStateEvent(false));

        // Stops both polling loops; run() would also stop them, because isDrawerOpen() is now
        // false.
        Handler h = screenView.getHandler();
        if (h != null) {
            h.removeCallbacks(scanWifiIfDrawerOpen);
            h.removeCallbacks(fetchSignalIfDrawerOpen);
        }

        WindowService ws = WindowService.getWindowService(screenView.getContext());
        ws.setKeepScreenOn(false);
        ws.hideSoftKeyboard();
    }

    /**
     * Otto calls this producer when a DrawerStateEvent subscriber registers, so late subscribers
     * get the current open state at once.
     */
    @Produce
    public DrawerStateEvent produceDrawerState() {
        return isDrawerOpen() ? new DrawerStateEvent(true) : new DrawerStateEvent(false);
    }

    @Subscribe
    public void onSignOutRequested(RequestSignOutEvent event) {
        // A sign-out request is ignored while no view is attached.
        if (hasView()) {
            onSignOutClick(getView(), event.showToast);
        }
    }

    @Subscribe
    public void onSignInSuccess(SignInEvent event) {
        if (hasView()) {
            AppSplashPresenter.neverShowTutorialAgain(getView().getContext());
        }

        // Uses the session carried by the event rather than the one in sessionManager.
        setupForSession(event.session);

        checkAndRequestLocationPermission(1500);
    }

    @Subscribe
    @SuppressWarnings("UnusedParameters")
    public void onSignOutSuccess(SignOutEvent event) {
        setupForSession(null);
    }

    @Subscribe
    @SuppressWarnings("UnusedParameters")
    public void onDeviceDeleted(DeviceDeletedEvent event) {
        setupForSession(sessionManager.currentSession());
    }

    @Subscribe
    public void onDeviceUpdated(DeviceUpdatedEvent event) {
        // With autoSelect set, the updated device becomes the pending selection for the list load.
        setupForSession(sessionManager.currentSession(), event.autoSelect ? event.device : null);
    }

    @Subscribe
    @SuppressWarnings("UnusedParameters")
    public void onSessionUpdated(SessionUpdatedEvent event) {
        setupForSession(sessionManager.currentSession());
    }

    public void onSignInClick(@NonNull DrawerScreenView drawerView) {
        closeDrawer();
        // Only sign-in closes the drawer before navigating.
        Flow.get(drawerView).set(new SignInScreen());
    }

    public void onSignUpClick(@NonNull DrawerScreenView drawerView) {
        Flow.get(drawerView.getContext()).set(new CreateAccountScreen());
    }

    public void onWebSiteClick(@NonNull DrawerScreenView drawerView) {
        // Failures to launch a browser, such as no activity handling the intent, are logged and
        // shown as a short toast.
        try {
            drawerView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carapp.example/")));
        } catch (Exception e) {
            Log.e(AppDrawerPresenter.class.getSimpleName(), "launch website in browser failed", e);
            toastShort(R.string.could_not_find_browser);
        }
    }

    public void onSupportClick(@NonNull DrawerScreenView drawerView) {
        Flow.get(drawerView.getContext()).set(new SupportScreen());
    }

    public void onSettingsClick(@NonNull DrawerScreenView drawerView) {
        Flow.get(drawerView.getContext()).set(new SettingsScreen());
    }

    public void onSignOutClick(@NonNull DrawerScreenView drawerView) {
        // The one-argument form always shows the sign-out toast.
        onSignOutClick(drawerView, true);
    }

    public void onSignOutClick(@NonNull DrawerScreenView drawerView, final boolean showToast) {
        closeDrawer();

        // Teardown waits 300 ms after closeDrawer, and everything inside is checked again because
        // the view may detach during the delay.
        drawerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final DrawerView drawerView = (DrawerView) getView();
                if (drawerView == null || bus == null) {
                    return;
                }

                Session session = sessionManager.currentSession();
                // If the user is already signed out, this is a no-op, so repeated sign-out
                // requests do nothing.
                if (session == null) {
                    return;
                }

                // Network requests are cancelled before the session goes away.
                cleanupSubscriptions();
                cleanupWifiSettingSubscription();
                cleanupSignalSubscription();

                // Replaces the whole back stack with a single MainScreen, animated in the backward
                // direction.
                Flow.get(drawerView).setHistory(History.single(new MainScreen()), Flow.Direction.BACKWARD);

                // The push token is deleted on the server and then cleared locally; without a
                // stored token both steps are skipped.
                String token = MyInstanceIDListenerService.getCurrentGcmToken(drawerView.getContext());
                if (token != null) {
                    sessionManager.deleteGcmToken(token);
                    // the next sign-in sends the token again
                    MyInstanceIDListenerService.clearGcmToken(drawerView.getContext());
                }

                // session was read before this clear, so SignOutEvent and the toast still use its
                // data afterwards.
                sessionManager.clearSession(drawerView.getContext());

                bus.post(new SignOutEvent(session));

                if (showToast) {
                    String firstName = session.getFirstName();
                    if (firstName == null) {
                        toastShort(R.string.signed_out);
                    } else {
                        // Example: a first name of Sam fills the placeholder in signed_out_user;
                        // with no first name, the plain signed_out text is shown.
                        toastShort(String.format(getString(R.string.signed_out_user), firstName));
                    }
                }
            }
        }, 300);
    }

    public void onMyAppsClick(@NonNull DrawerScreenView drawerView) {
        Flow.get(drawerView.getContext()).set(new VinliAppsScreen());
    }

    public void onMyDevicesClick(@NonNull DrawerScreenView drawerView) {
        Flow.get(drawerView.getContext()).set(new DevicesScreen());
    }

    public void onMyProfileClick(@NonNull DrawerScreenView drawerView) {
        Flow.get(drawerView.getContext()).set(new ProfileScreen());
    }

    public void onDeviceSwitcherClick(@NonNull DrawerView drawerView) {
        // Cancelling the running animation first stops rapid taps from overlapping an open and a
        // close animation.
        drawerView.getDeviceSwitcherArrow().animate().cancel();
        // The pivot is set to the centre so the arrow rotates in place.
        drawerView.getDeviceSwitcherArrow().setPivotX(drawerView.getDeviceSwitcherArrow().getWidth() / 2f);
        drawerView.getDeviceSwitcherArrow().setPivotY(drawerView.getDeviceSwitcherArrow().getHeight() / 2f);
        if (!deviceSwitcherActive) {
            deviceSwitcherActive = true;

            drawerView.getDeviceSwitcherArrow().animate().rotation(-180).setInterpolator(new OvershootInterpolator());

            // Opening: the list starts pixelDistance lower at alpha 0, then slides up and fades in
            // over 200 ms.
            int pixelDistance = drawerView.getResources().getDimensionPixelSize(R.dimen.device_switcher_animation_distance);
            drawerView.getDeviceSwitcherContainer().animate().cancel();
            // noinspection ResourceType
            drawerView.getDeviceSwitcherContainer().setAlpha(0f);
            drawerView.getDeviceSwitcherContainer().setTranslationY(pixelDistance);
            drawerView.getDeviceSwitcherContainer().setVisibility(View.VISIBLE);
            // setListener(null) drops the close listener, which the view's animator keeps across
            // animations, so it cannot hide the list when this animation ends.
            drawerView.getDeviceSwitcherContainer().animate()
                    .alpha(1f)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(200)
                    .setListener(null);

            // The account containers are hidden at once while the list is open.
            drawerView.getUserContainer().setVisibility(View.GONE);
            drawerView.getGuestContainer().setVisibility(View.GONE);
        } else {
            deviceSwitcherActive = false;

            drawerView.getDeviceSwitcherArrow().animate().rotation(0).setInterpolator(new OvershootInterpolator());

            int pixelDistance = drawerView.getResources().getDimensionPixelSize(R.dimen.device_switcher_animation_distance);
            drawerView.getDeviceSwitcherContainer().animate().cancel();
            // Closing reverses the motion; the list is hidden only when the fade-out ends.
            drawerView.getDeviceSwitcherContainer().animate()
                    .alpha(0f)
                    .translationY(pixelDistance)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view is read again because the animation ends later and may
                            // outlive the view.
                            DrawerView drawerView = (DrawerView) getView();
                            if (drawerView != null) {
                                drawerView.getDeviceSwitcherContainer().setVisibility(View.GONE);

                                // Which container returns depends on the session when the
                                // animation ends, not when the user tapped.
                                if (sessionManager.currentSession() == null) {
                                    drawerView.getUserContainer().setVisibility(View.GONE);
                                    drawerView.getGuestContainer().animate().cancel();
                                    //noinspection ResourceType
                                    drawerView.getGuestContainer().setAlpha(0f);
                                    drawerView.getGuestContainer().setVisibility(View.VISIBLE);
                                    drawerView.getGuestContainer().animate().alpha(1f).setListener(null).setDuration(200);
                                } else {
                                    drawerView.getGuestContainer().setVisibility(View.GONE);
                                    drawerView.getUserContainer().animate().cancel();
                                    //noinspection ResourceType
                                    drawerView.getUserContainer().setAlpha(0f);
                                    drawerView.getUserContainer().setVisibility(View.VISIBLE);
                                    drawerView.getUserContainer().animate().alpha(1f).setListener(null).setDuration(200);
                                }
                            }
                        }
                    });
        }
    }

    final void setupForSession(@Nullable Session session) {
        setupForSession(session, null);
    }

    /**
     * Does nothing without a view. A null session shows the guest layout. A session shows the user
     * layout and starts a device list load whose result arrives in devicesObserver.
     */
    private void setupForSession(@Nullable Session session, @Nullable Device autoSelect) {
        if (hasView()) {
            DrawerView drawerView = (DrawerView) getView();
            if (session == null) {
                drawerView.getUserContainer().setVisibility(View.GONE);
                drawerView.getGuestContainer().setVisibility(View.VISIBLE);
                setDeviceSwitcherAreaVisible(drawerView, false);
            } else {
                drawerView.getUserContainer().setVisibility(View.VISIBLE);
                drawerView.getGuestContainer().setVisibility(View.GONE);
                String firstName = session.getFirstName();
                // Without a first name, the profile and sign-out labels keep their previous text.
                if (firstName != null) {
                    drawerView.getMyProfile().setText(firstName);
                    drawerView.getSignOut().setText(String.format(getString(R.string.sign_out_user), firstName));
                }
                // Must run before the pending id is set, because cleanupSubscriptions clears
                // nextAutoSelectDeviceId.
                cleanupSubscriptions();
                if (autoSelect != null) {
                    nextAutoSelectDeviceId = autoSelect.getId();
                }
                // Any earlier list request was cancelled just above, so only this latest response
                // reaches devicesObserver, on the main thread.
                devicesSubscription = sessionManager.getDevices(true).standardNetworkRetry().buildRequest()
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(devicesObserver);
            }
        }
    }

    /**
     * The greeting and the device widgets are mutually exclusive: visible=true shows the device
     * header and hides both greeting lines, and false does the reverse.
     */
    final void setDeviceSwitcherAreaVisible(@NonNull DrawerView drawerView, boolean visible) {
        int v1 = visible ? View.VISIBLE : View.GONE;
        int v2 = visible ? View.GONE : View.VISIBLE;

        drawerView.getGreetingUpper().setVisibility(v2);
        drawerView.getGreetingLower().setVisibility(v2);

        drawerView.getHealthCheckContainer().setVisibility(v1);

        drawerView.getDeviceIcon().setVisibility(v1);
        drawerView.getDeviceSwitcherArrow().setVisibility(v1);
        drawerView.getDeviceSwitcher().setVisibility(v1);
        drawerView.getActiveDevice().setVisibility(v1);
    }

    /**
     * Also clears the pending auto-select id. devicesObserver calls this on completion, so a
     * pending id applies to one list load only. Repeated calls are no-ops.
     */
    final void cleanupSubscriptions() {
        nextAutoSelectDeviceId = null;
        if (devicesSubscription != null) {
            if (!devicesSubscription.isUnsubscribed()) {
                devicesSubscription.unsubscribe();
            }
            devicesSubscription = null;
        }
    }

    /**
     * Null-checked, so it can be called repeatedly; a later subscribe just replaces the field.
     */
    final void cleanupSignalSubscription() {
        if (signalSubscription != null) {
            if (!signalSubscription.isUnsubscribed()) {
                signalSubscription.unsubscribe();
            }
            signalSubscription = null;
        }
    }

    /**
     * Clearing the field to null is one of the two conditions tryFetchCurrentDeviceWifi needs
     * before it starts a new request.
     */
    final void cleanupWifiSettingSubscription() {
        if (wifiSettingSubscription != null) {
            if (!wifiSettingSubscription.isUnsubscribed()) {
                wifiSettingSubscription.unsubscribe();
            }
            wifiSettingSubscription = null;
        }
    }

    /**
     * Clears the old reading first so icons are never drawn from a previous device's signal. No
     * request is made when there is no current device or it has no id.
     */
    final void fetchCurrentDeviceSignal() {
        currentSignal = null;
        cleanupSignalSubscription();

        Device device = sessionManager.currentDevice();
        if (device != null && device.getId() != null) {
            signalSubscription = sessionManager.getDeviceSignal(device).standardNetworkRetry().buildRequest()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(signalObserver);
        }
    }

    private void tryFetchCurrentDeviceWifi() {
        // A request starts only while the SSID is unknown and none is in flight, so the repeated
        // calls from updateDeviceWifiStatus start at most one request.
        if (currentWifiSsid == null && wifiSettingSubscription == null) {
            Device device = sessionManager.currentDevice();
            if (device != null && device.getId() != null) {
                wifiSettingSubscription = sessionManager.getWifiSetting(device).standardNetworkRetry().buildRequest()
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(wifiSettingObserver);
            }
        }
    }

    /**
     * Example: gsmAge 150000 ms is under 200000, so cellular counts as on; gpsAge 250000 ms means
     * GPS is off whatever the fix flag says.
     */
    final void updateSignalStatus() {
        if (currentSignal != null) {
            if (getView() != null) {
                updateDeviceWifiStatus();

                updateDeviceCellStatus(
                        new DeviceCellStateEvent(currentSignal.getGsmAge() < GSM_TOO_OLD,
                                currentSignal.getGsmSig(), currentSignal.getGsmAct()), currentSignal);

                updateDeviceGPSStatus(new DeviceGPSStateEvent(currentSignal.getGpsAge() < GPS_TOO_OLD && currentSignal.getGpsFix()), currentSignal);
            }
        }
    }

    /**
     * Five minutes is 300000 ms; a GSM age of 320000 ms counts as off, and a missing reading never
     * does.
     */
    private boolean deviceAlmostDefinitelyOff() {
        return currentSignal != null && (currentSignal.getGsmAge() > TimeUnit.MINUTES.toMillis(5));
    }

    /**
     * Starts a settings fetch if one is needed, then draws only once the device SSID is known
     * (non-null).
     */
    final void updateDeviceWifiStatus() {
        tryFetchCurrentDeviceWifi();

        if (currentWifiSsid != null) {
            DrawerView drawerView = (DrawerView) getView();
            if (drawerView != null) {
                WifiManager wifiManager = (WifiManager) drawerView.getContext().getSystemService(Context.WIFI_SERVICE);
                // Scan results are compared only while phone Wi-Fi is on and the device does not
                // look switched off.
                if (wifiManager != null && wifiManager.isWifiEnabled() && !deviceAlmostDefinitelyOff()) {
                    List<ScanResult> scanResults = null;
                    // getScanResults can throw without location permission; an exception or a null
                    // result becomes an empty list, which leads to the fallback below.
                    try {
                        scanResults = wifiManager.getScanResults();
                    } catch (Exception e) {
                        // no permission...
                    }

                    if (scanResults == null) {
                        scanResults = new ArrayList<>();
                    }

                    for (ScanResult r : scanResults) {
                        // The first scan entry whose SSID matches the device's SSID decides the
                        // icon.
                        if (currentWifiSsid.equals(r.SSID)) {
                            drawerView.getDeviceWifi().setAlpha(1f);
                            // With 3 levels, calculateSignalLevel returns 0, 1 or 2, mapped to
                            // status_wifi_1 through status_wifi_3.
                            switch (WifiManager.calculateSignalLevel(r.level, 3)) {
                                case 0:
                                    drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_1);
                                    break;
                                case 1:
                                    drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_2);
                                    break;
                                case 2:
                                    drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_3);
                                    break;
                                default:
                                    drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_4);
                                    break;
                            }
                            // Returning here skips the fallback icons below.
                            return;
                        }
                    }
                    // Fallback when the device is not in the scan: if the device reports Wi-Fi
                    // enabled and GSM is recent, show status_wifi_3 at half alpha; otherwise show
                    // status_wifi_4 at full alpha.
                    if (currentSignal != null && currentWifiEnabled && currentSignal.getGsmAge() < GSM_TOO_OLD) {
                        drawerView.getDeviceWifi().setAlpha(0.5f);
                        drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_3);
                    } else {
                        drawerView.getDeviceWifi().setAlpha(1f);
                        drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_4);
                    }
                } else {
                    // The same fallback applies when phone Wi-Fi is off or the device seems off.
                    if (currentSignal != null && currentWifiEnabled && currentSignal.getGsmAge() < GSM_TOO_OLD) {
                        drawerView.getDeviceWifi().setAlpha(0.5f);
                        drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_3);
                    } else {
                        drawerView.getDeviceWifi().setAlpha(1f);
                        drawerView.getDeviceWifi().setImageResource(R.drawable.status_wifi_4);
                    }
                }
            }
        }
    }

    /**
     * Time of the last cell update made with a null signal; selectDevice resets it to 0.
     */
    private long lastBleCellStatus;
    private void updateDeviceCellStatus(DeviceCellStateEvent event, Signal signal) {
        DrawerView drawerView = (DrawerView) getView();
        // Events marked unknown are ignored entirely.
        if (drawerView != null && !event.unknown) {
            long now = System.currentTimeMillis();
            long since = now - lastBleCellStatus;

            if (signal == null) {
                lastBleCellStatus = now;
            } else {
                // A reading older than the last null-signal update is skipped while that update is
                // less than 200 s old. Example: update 60 s ago and GSM age 120 s, so the reading
                // is skipped.
                if (signal.getGsmAge() > since) {
                    if (since < GSM_TOO_OLD) {
                        return;
                    }
                }
            }

            if (event.on) {
                // Half alpha marks a reading older than the last null-signal update.
                drawerView.getDeviceCellular().setAlpha(signal != null && signal.getGsmAge() > since ? 0.5f : 1f);
                // Example: -90 gives status_cell_4, -100 gives status_cell_3 (as does -96, which
                // is not above -96), and -110 gives status_cell_2.
                if (event.strength > -96) {
                    drawerView.getDeviceCellular().setImageResource(R.drawable.status_cell_4);
                } else if (event.strength > -105) {
                    drawerView.getDeviceCellular().setImageResource(R.drawable.status_cell_3);
                } else {
                    drawerView.getDeviceCellular().setImageResource(R.drawable.status_cell_2);
                }
            } else {
                // An off event is overridden when currentSignal has recent GSM: the method reruns
                // once as "on" with those values. The rerun's on flag stops any further recursion.
                if (currentSignal != null && currentSignal.getGsmAge() < GSM_TOO_OLD) {
                    updateDeviceCellStatus(new DeviceCellStateEvent(true, currentSignal.getGsmSig(), currentSignal.getGsmAct()), currentSignal);
                } else {
                    drawerView.getDeviceCellular().setAlpha(1f);
                    drawerView.getDeviceCellular().setImageResource(R.drawable.status_cell_disconnected);
                }
            }
        }
    }

    /**
     * Time of the last GPS update made with a null signal; selectDevice resets it to 0.
     */
    private long lastBleGpsStatus;
    private void updateDeviceGPSStatus(DeviceGPSStateEvent event, Signal signal) {
        DrawerView drawerView = (DrawerView) getView();
        if (drawerView != null && !event.unknown) {
            long now = System.currentTimeMillis();
            long since = now - lastBleGpsStatus;

            if (signal == null) {
                lastBleGpsStatus = now;
            } else {
                // The same skip rule as for cellular, using GPS age and the 200 s GPS limit.
                if (signal.getGpsAge() > since) {
                    if (since < GPS_TOO_OLD) {
                        return;
                    }
                }
            }

            if (event.on) {
                drawerView.getDeviceGps().setAlpha(signal != null && signal.getGpsAge() > since ? 0.5f : 1f);
                drawerView.getDeviceGps().setImageResource(R.drawable.status_gps_fixed);
            } else {
                // An off event is overridden by a recent fix in currentSignal, rerunning once as
                // "on".
                if (currentSignal != null && currentSignal.getGpsAge() < GPS_TOO_OLD && currentSignal.getGpsFix()) {
                    updateDeviceGPSStatus(new DeviceGPSStateEvent(true), currentSignal);
                } else {
                    drawerView.getDeviceGps().setAlpha(1f);
                    drawerView.getDeviceGps().setImageResource(R.drawable.status_gps);
                }
            }
        }
    }

    private void registerWifiScanReceiver(@NonNull DrawerScreenView screenView) {
        // The receiver gets SCAN_RESULTS_AVAILABLE_ACTION broadcasts through the view's context.
        screenView.getContext().registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    private void unregisterWifiScanReceiver(@NonNull DrawerScreenView screenView) {
        screenView.getContext().unregisterReceiver(wifiScanReceiver);
    }

    /**
     * Skipped while signed out. Otherwise waits millis ms, then either asks for fine location with
     * an explanation dialog, requests it directly, or goes on to the location-services check when
     * it is already granted.
     */
    private void checkAndRequestLocationPermission(long millis) {
        if (sessionManager.currentSession() == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final DrawerScreenView screenView = getView();
                // The state may have changed during the delay, so the view, pause state and
                // session are all checked again.
                if (screenView == null || isPaused == null || isPaused) {
                    return;
                }

                if (sessionManager.currentSession() == null) {
                    return;
                }

                RequestPermissionService rps = RequestPermissionService.getRequestPermissionService(screenView.getContext());
                boolean needsLoc = rps.needsPermission(LOC_PERMISSION);
                boolean needsRationale = rps.needsRationale(LOC_PERMISSION);
                // The explanation dialog is shown only when the permission is missing and the
                // system says a rationale is due.
                if (needsLoc && needsRationale) {
                    ViewUtil.yesNoAlert(
                            screenView.getContext(),
                            R.color.primaryDark,
                            getString(R.string.request_location_permission),
                            getString(R.string.request_location_permission_long),
                            screenView.getContext().getString(android.R.string.yes),
                            screenView.getContext().getString(android.R.string.no),
                            false)
                            .single().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                                @Override
                                public void onCompleted() { }

                                @Override
                                public void onError(Throwable e) { }

                                @Override
                                public void onNext(Void vo) {
                                    // The dialog can outlive the screen or the session, so the
                                    // same checks run again before requesting.
                                    DrawerScreenView screenView = getView();
                                    if (screenView == null || isPaused == null || isPaused) {
                                        return;
                                    }

                                    if (sessionManager.currentSession() == null) {
                                        return;
                                    }

                                    RequestPermissionService rps = RequestPermissionService.getRequestPermissionService(screenView.getContext());

                                    rps.requestPermission(LOC_PERMISSION, requestLocationCallback);
                                }
                            });
                } else if (needsLoc) {
                    rps.requestPermission(LOC_PERMISSION, requestLocationCallback);
                } else {
                    // Already granted, so location services are checked almost at once (10 ms).
                    checkAndRequestLocationEnabled(10);
                }
            }
        }, millis);
    }

    /**
     * Static, and only ever set to true here, so the enable-location prompt is shown at most once
     * while the class stays loaded, across all instances.
     */
    static boolean promptedUserToEnableLocation;
    static boolean isLocationEnabled(Context context) {
        // API 19 and later read LOCATION_MODE; older versions check the allowed-providers string.
        if (Build.VERSION.SDK_INT >= 19) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Exception e) {
                // A failed read, such as a missing setting, counts as location being off.
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            //noinspection deprecation
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            // A null or empty providers string means location is disabled.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Skipped while signed out. After millis ms it shows the enable-location dialog once if
     * location services are off, and emitting from it opens the system location settings.
     */
    final void checkAndRequestLocationEnabled(final long millis) {
        if (sessionManager.currentSession() == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final DrawerScreenView screenView = getView();
                if (screenView == null || isPaused == null || isPaused) {
                    return;
                }

                if (sessionManager.currentSession() == null) {
                    return;
                }

                if (!promptedUserToEnableLocation && !isLocationEnabled(screenView.getContext())) {
                    promptedUserToEnableLocation = true;

                    ViewUtil.yesNoAlert(
                            screenView.getContext(),
                            R.color.primaryDark,
                            getString(R.string.request_location_permission),
                            getString(R.string.request_location_permission_long),
                            screenView.getContext().getString(android.R.string.yes),
                            screenView.getContext().getString(android.R.string.no),
                            false)
                            .single().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable e) { }

                        @Override
                        public void onNext(Void vo) {
                            DrawerScreenView screenView = getView();
                            if (screenView == null || isPaused == null || isPaused) {
                                return;
                            }

                            if (sessionManager.currentSession() == null) {
                                return;
                            }

                            // Failures to open the location settings screen are ignored.
                            try {
                                StartActivityService.getStartActivityService(screenView.getContext())
                                        .startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), null);
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            }
        }, millis);
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        // Uses a private preferences file named after the class, opened through the application
        // context.
        return context.getApplicationContext().getSharedPreferences(AppDrawerPresenter.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns true once per flag: the key is removed as soon as it has been read as true.
     */
    private static boolean shouldRefreshDevicesFromResume(@NonNull Context context) {
        if (prefs(context).getBoolean("refreshDevicesOnNextResume", false)) {
            prefs(context).edit().remove("refreshDevicesOnNextResume").apply();
            return true;
        }

        return false;
    }

    /**
     * The next onResume of an attached drawer reads this flag and reloads the device list.
     */
    public static void refreshDevicesOnNextResume(@NonNull Context context) {
        prefs(context).edit().putBoolean("refreshDevicesOnNextResume", true).apply();
    }

    @Module
    @SuppressWarnings("unused")
    public static class AppDrawerPresenterModule {
        /**
         * Each call builds a new presenter around the given SessionManager.
         */
        @Provides DrawerPresenter provideDrawerPresenter(SessionManager sessionManager) {
            return new AppDrawerPresenter(sessionManager);
        }
    }
}
