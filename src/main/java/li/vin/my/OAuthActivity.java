/*
 * Hosts an OAuth login view, returns the resulting access token to the caller and, when asked,
 * lets the user pick one of their account's devices that is also nearby. onCreate checks the
 * intent extras. setupOauthViewAsContentView then either reuses a cached token or subscribes
 * loginSubscriber to the view's token stream, and both paths meet in
 * deliverSuccessResultAndFinish. When device choice was requested, that method hands the token to
 * chooseDevice, which enables Bluetooth, matches the account's devices against chip IDs from a
 * bound discovery service, and shows a chooser. Once choosingDevice is set, both deliver methods
 * broadcast DEVICE_CHOSEN as well as setting the result, and the lifecycle hooks send a cancel
 * broadcast if the activity finishes without one.
 */
package li.vin.my;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import li.vin.my.deviceservice.BtCycler;
import li.vin.my.deviceservice.IDevServ;
import li.vin.my.deviceservice.IVinliServiceCallbackDtc;
import li.vin.my.deviceservice.VinliLeScanner;
import li.vin.net.Device;
import li.vin.net.Page;
import li.vin.net.Vinli;
import li.vin.net.VinliApp;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.Subscriptions;

/**
 * Contains the {@link OAuthView} and manages its lifecycle.
 * Reports success or failure back to the calling activity.
 */
public class OAuthActivity extends RxAppCompatActivity {

    /**
     * Log tag for every message this activity writes.
     */
    static final String TAG = OAuthActivity.class.getSimpleName();

    //==============================================================================================
    // Fields
    //==============================================================================================

    private static final long MIN_TIME_VIS = 1500_000_000L; // 1.5 seconds

    /**
     * Receives the token emitted by the OAuth view. It is subscribed only when no cached token was
     * used, and bindUntilEvent unsubscribes it on DESTROY.
     */
    private final Subscriber<String> loginSubscriber = new Subscriber<String>() {

        @Override
        public void onCompleted() {
            Log.i(TAG, "loginSubscriber onCompleted");
        }

        @Override
        public void onError(final Throwable e) {
            Log.i(TAG, "loginSubscriber onError ", e);
            // Any failure of the login stream, whatever its cause, reaches the caller as this one
            // generic message.
            deliverErrorResultAndFinish("unknown oauth error.");
        }

        @Override
        public void onNext(final String s) {
            Log.i(TAG, "loginSubscriber onNext");
            // Caches the new token for this client ID and redirect URI pair for 14 days, so a
            // later launch without the ignore-cache extra skips the login view.
            AccessTokenCache.set(OAuthActivity.this, clientId, redirectUri, s, TimeUnit.DAYS, 14);
            // Delivery happens in the completion callback of the exit animation rather than
            // immediately.
            webView.exitAnims(new Runnable() {
                @Override
                public void run() {
                    // Make the shade containing the progress spinner fully visible again.
                    final View shade = findViewById(R.id.oauth_shade);
                    // For fresh logins the shade was set to zero alpha in
                    // setupOauthViewAsContentView. Restoring it here shows the spinner during the
                    // wait before finishing or while devices load.
                    if (shade != null) {
                        shade.setAlpha(1f);
                    }

                    // No Device is passed because this is the token path, and choosingDevice is
                    // still false at this point.
                    deliverSuccessResultAndFinish(s, null);
                }
            });
        }
    };

    /**
     * Set once the content view is in place. Both deliver methods measure the elapsed time from
     * this value against MIN_TIME_VIS.
     */
    private long loadBeginTimeNano;
    /**
     * True once any DEVICE_CHOSEN broadcast has gone out, so ensureDeviceChoiceBroadcastSent never
     * adds a second, cancel broadcast.
     */
    private boolean broadcastSent;
    private boolean resultDelivering;

    /**
     * Set to true in chooseDevice. From then on the deliver methods take their broadcast branches
     * instead of the delayed token reply.
     */
    private boolean choosingDevice = false;

    //==============================================================================================
    // Overrides
    //==============================================================================================

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Result code 2 marks failure. Setting it first means any finish that happens before a
        // later setResult, such as an early validation exit or the user leaving, reports failure.
        setResult(2); // default result
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);

        // Each missing or blank required extra ends the activity with its own error message and
        // returns before any view is built.
        final Intent i = getIntent();
        if (i == null) {
            deliverErrorResultAndFinish("Invalid login attempt - no credentials.");
            return;
        }
        final Bundle extras = i.getExtras();
        if (extras == null) {
            deliverErrorResultAndFinish("Invalid login attempt - no credentials.");
            return;
        }
        clientId = extras.getString(getString(R.string.key_oauth_client_id));
        // getTrimmedLength treats whitespace-only values such as "  " as empty, so they are
        // rejected like null.
        if (clientId == null || TextUtils.getTrimmedLength(clientId) == 0) {
            deliverErrorResultAndFinish("Invalid login attempt - bad client ID.");
            return;
        }
        redirectUri = extras.getString(getString(R.string.key_oauth_redirect_to));
        if (redirectUri == null || TextUtils.getTrimmedLength(redirectUri) == 0) {
            deliverErrorResultAndFinish("Invalid login attempt - bad redirect URI.");
            return;
        }
        // Both flags default to false when the extra is absent.
        chooseDevice = extras.getBoolean(getString(R.string.key_oauth_choose_device));
        ignoreCache = extras.getBoolean(getString(R.string.key_oauth_ignore_cache));

        if (chooseDevice) {
            // Run a scan up front; its results are not used here.
            VinliLeScanner.instance(this, 7000).runScan(new VinliLeScanner.VinliLeScanCallback() {
                @Override
                public void deviceFound(@NonNull final VinliLeScanner.VinliDevice vinliDevice) {
                }

                @Override
                public void scanComplete(@NonNull final Set<VinliLeScanner.VinliDevice> vinliDevices) {
                }
            });
        }

        setupOauthViewAsContentView();
    }

    /**
     * Sends one "device choice canceled" DEVICE_CHOSEN broadcast, but only when device choice was
     * requested and no broadcast has gone out yet. With onlyWhenFinishing true, it does nothing
     * unless the activity is finishing, so an ordinary pause or stop sends nothing. onDestroy
     * passes false so that a destroyed activity without a broadcast always sends one.
     */
    @SuppressWarnings("UnnecessaryReturnStatement")
    private void ensureDeviceChoiceBroadcastSent(final boolean onlyWhenFinishing) {
        if (onlyWhenFinishing && !isFinishing()) {
            return;
        }
        if (broadcastSent) {
            return;
        }
        if (!chooseDevice) {
            return;
        }
        Log.d(TAG, "ensureDeviceChoiceBroadcastSent: device choice canceled.");
        final Intent intent = new Intent();
        intent.setAction("li.vin.action.DEVICE_CHOSEN");
        intent.putExtra(getString(R.string.key_err), "device choice canceled.");
        sendBroadcast(intent);
        broadcastSent = true;
    }

    @Override
    protected void onPause() {
        // Called from pause, stop and destroy so that whichever first sees the activity finishing
        // sends the broadcast. broadcastSent keeps the later calls silent.
        ensureDeviceChoiceBroadcastSent(true);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ensureDeviceChoiceBroadcastSent(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ensureDeviceChoiceBroadcastSent(false);
        super.onDestroy();
    }

    //==============================================================================================
    // Methods
    //==============================================================================================

    private void setupOauthViewAsContentView() {

        // Null from either branch, whether the cache was ignored or held nothing, means a fresh
        // login.
        final String cachedAccessToken = ignoreCache ? null :
                AccessTokenCache.get(this, clientId, redirectUri);

        if (cachedAccessToken != null) {
            Log.i(TAG, "-- FOUND CACHED ACCESS TOKEN --");
        } else {
            Log.i(TAG, "-- NO CACHED ACCESS TOKEN, FORCING FRESH LOGIN --");
        }

        // Transparent window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Resize activity when the softkeyboard is shown
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Root container spanning the visible display width
        root = new FrameLayout(this);

        // The view has a fixed width taken from a dimension resource and is centered in the root,
        // which itself spans the visible display width.
        webView = new OAuthView(this, null, R.style.OAuthView).setClientCreds(clientId, redirectUri);

        webView.setLayoutParams(new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.oauth_view_width),
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        // With a cached token, the login view is made invisible and its entry animation is
        // skipped, because the result is delivered without user input. An invisible view still
        // occupies layout space.
        if (cachedAccessToken == null) {
            webView.entryAnims();
        } else {
            webView.setVisibility(View.INVISIBLE);
        }

        root.addView(webView);

        // Inflate the progress shade overlay
        final View layout = LayoutInflater.from(this).inflate(
                R.layout.view_oauth_shade, root, false);

        root.addView(layout);

        // With a cached token, the shade keeps its inflated alpha, so the spinner is what the user
        // sees during the minimum display time.
        if (cachedAccessToken == null) {
            // Give the shade an alpha of zero so the user can't see it, but
            // it'll be visible when we make it visible again.
            layout.setAlpha(0f);
        }

        // The root's width comes from the window's visible display frame at this moment; for
        // example, a 1080-pixel-wide frame gives a 1080-pixel root. Its height matches the parent.
        final Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        final ViewGroup.LayoutParams wrapper
                = new ViewGroup.LayoutParams(rect.width(), ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(root, wrapper);

        // The minimum-visibility clock starts only after the content is set.
        loadBeginTimeNano = System.nanoTime();

        if (cachedAccessToken == null) {
            // single() turns a stream that completes without a token, or that emits more than one,
            // into an error, which loginSubscriber reports as an oauth error.
            webView.observe()
                    .single()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(OAuthActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(loginSubscriber);
        } else {
            // The cached path still goes through the minimum display time in
            // deliverSuccessResultAndFinish.
            deliverSuccessResultAndFinish(cachedAccessToken, null);
        }
    }

    @Nullable
    FrameLayout root;
    @Nullable
    OAuthView webView;

    @Nullable
    String clientId;

    @Nullable
    String redirectUri;

    boolean chooseDevice;

    private boolean ignoreCache;

    /**
     * Ends the activity with result code 2 and the message under key_err. In device-choice mode it
     * broadcasts and finishes at once; otherwise it waits until MIN_TIME_VIS has passed since
     * loadBeginTimeNano. Example: an error 400 ms after loading gives (1_500_000_000 −
     * 400_000_000) / 1_000_000 = 1100 ms of delay, while an error at 2 s runs immediately.
     */
    final void deliverErrorResultAndFinish(final String errMsg) {
        resultDelivering = true;
        @SuppressWarnings("UnnecessaryLocalVariable")
        final String error = errMsg;

        // Device-choice errors skip the delay and go out both as a broadcast and as the activity
        // result, using the same intent. Setting broadcastSent stops the lifecycle hooks from
        // sending a cancel afterwards.
        if (choosingDevice) {
            // For the device chooser, the result is broadcast as well as set.
            Log.d(TAG, "deliverErrorResultAndFinish " + error);
            final Intent intent = new Intent();
            intent.setAction("li.vin.action.DEVICE_CHOSEN");
            intent.putExtra(getString(R.string.key_err), error);
            sendBroadcast(intent);
            broadcastSent = true;
            setResult(2, intent);
            finish();
            return;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final Intent reply = new Intent();
                reply.putExtra(getString(R.string.key_err), error);
                OAuthActivity.this.setResult(2, reply);
                OAuthActivity.this.finish();
            }
        };

        // Keep the view up for at least MIN_TIME_VIS before finishing.
        final long elapsedNano = System.nanoTime() - loadBeginTimeNano;
        if (elapsedNano < MIN_TIME_VIS) {
            // Handler.postDelayed takes milliseconds, so the nanosecond difference is divided by
            // 1_000_000.
            new Handler(getMainLooper()).postDelayed(runnable, (MIN_TIME_VIS - elapsedNano) / 1_000_000L);
        } else {
            runnable.run();
        }
    }

    /**
     * When choosingDevice is set, device is expected to be the chosen, non-null Device and
     * accessTokenOrId is not read. Otherwise accessTokenOrId is the access token and device is not
     * read.
     */
    final void deliverSuccessResultAndFinish(@Nullable String accessTokenOrId, @Nullable Device device) {
        resultDelivering = true;
        @SuppressWarnings("UnnecessaryLocalVariable")
        final String accessToken = accessTokenOrId;

        if (choosingDevice) {
            final String chipId = device.chipId();
            final String id = device.id();
            Log.d(TAG, "deliverSuccessResultAndFinish " + chipId);
            // A chosen device with a blank chip ID or ID becomes an error result instead of a
            // success.
            if (chipId == null || TextUtils.getTrimmedLength(chipId) == 0
                    || id == null || TextUtils.getTrimmedLength(id) == 0) {
                deliverErrorResultAndFinish("got null or empty chipId or device id");
                return;
            }

            // For the device chooser, the result is broadcast as well as set.
            final Intent intent = new Intent();
            // The success broadcast carries the chip ID, ID, name and icon, and the same intent
            // becomes the RESULT_OK data.
            intent.setAction("li.vin.action.DEVICE_CHOSEN");
            intent.putExtra(getString(R.string.key_chip_id), chipId);
            intent.putExtra(getString(R.string.key_id), id);
            intent.putExtra(getString(R.string.key_device_name), device.name());
            intent.putExtra(getString(R.string.key_device_icon), device.icon());
            sendBroadcast(intent);
            broadcastSent = true;
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // When device choice was requested, the token is not returned to the caller. It
                // goes to chooseDevice, whose outcome later re-enters one of the deliver methods
                // with choosingDevice set.
                if (chooseDevice) {
                    chooseDevice(accessToken);
                } else {
                    final Intent reply = new Intent();
                    reply.putExtra(getString(R.string.key_oauth_access_token), accessToken);
                    setResult(RESULT_OK, reply);
                    finish();
                }
            }
        };

        // Keep the view up for at least MIN_TIME_VIS before finishing.
        final long elapsedNano = System.nanoTime() - loadBeginTimeNano;
        // Same minimum-display rule as the error path.
        if (elapsedNano < MIN_TIME_VIS) {
            new Handler(getMainLooper()).postDelayed(runnable, (MIN_TIME_VIS - elapsedNano) / 1_000_000L);
        } else {
            runnable.run();
        }
    }

    /**
     * Set by chooseDevice and read by allUserDevices, so it holds a value only after Vinli.initApp
     * has succeeded.
     */
    private VinliApp vinliApp;

    /**
     * Written by the combine function in nearbyUserDevices, which may run off the main thread, and
     * read on the main thread when the device stream ends. volatile makes that write visible to
     * the reader.
     */
    volatile boolean unregisteredDevicesFound;

    /**
     * Switches the screen into device-selection mode and drives the selection. It builds the API
     * client from the token, shows the device container under an opaque shade, makes sure
     * Bluetooth is on, and collects nearby account devices. It then either shows the chooser or
     * ends with an error.
     */
    final void chooseDevice(@NonNull final String accessToken) {
        // Set before anything else so that every result from here on, including the initApp
        // failure just below, takes the broadcast branches.
        choosingDevice = true;

        vinliApp = Vinli.initApp(this, accessToken);
        if (vinliApp == null) {
            deliverErrorResultAndFinish("Vinli.initApp failed.");
            return;
        }

        // Swaps the login container for the device container, with the shade kept fully visible
        // over it while devices load.
        findViewById(R.id.oauth_container).setVisibility(View.GONE);
        findViewById(R.id.oauth_container_device).setVisibility(View.VISIBLE);
        final View shade = findViewById(R.id.oauth_shade);
        shade.animate().cancel();
        shade.setAlpha(1f);
        shade.setVisibility(View.VISIBLE);

        // Filled by the device stream's onNext and read only after that stream ends, so the
        // chooser sees every emitted batch.
        final List<Device> devices = new ArrayList<>();

        // Run only from the terminal callbacks below, and only after devices holds at least one
        // entry.
        final Runnable showChooser = new Runnable() {
            @Override
            public void run() {
                // Show device chooser
                final DeviceChooserView view = DeviceChooserView.inflate(
                        OAuthActivity.this, root, true).addChoices(devices);

                // A chooser error is reported as cancellation through an error result. A chosen
                // device becomes a success delivered with choosingDevice set.
                view.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(OAuthActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Subscriber<Device>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(final Throwable e) {
                                deliverErrorResultAndFinish("device chooser canceled.");
                            }

                            @Override
                            public void onNext(final Device device) {
                                deliverSuccessResultAndFinish(null, device);
                            }
                        });

                // The shade is hidden only once the chooser has been inflated into root.
                final View shade = findViewById(R.id.oauth_shade);
                shade.animate().cancel();
                shade.setVisibility(View.GONE);
            }
        };

        // nearbyUserDevices is subscribed only after enableBt emits, so the nearby lookup runs
        // once the Bluetooth step has produced its value.
        enableBt()
                .flatMap(new Func1<Void, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(final Void aVoid) {
                        return nearbyUserDevices();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(OAuthActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<List<Device>>() {

                    // Completion and error are handled alike. An empty list ends with "no devices
                    // found.", preceded by a toast when nearby IDs outnumbered the matched
                    // devices. Otherwise the chooser opens with whatever was collected.
                    @Override
                    public void onCompleted() {
                        if (devices.isEmpty()) {
                            if (unregisteredDevicesFound) {
                                Toast.makeText(OAuthActivity.this,
                                        "Unregistered Vinli devices found. Have you registered your device?",
                                        Toast.LENGTH_LONG).show();
                            }
                            deliverErrorResultAndFinish("no devices found.");
                            return;
                        }
                        showChooser.run();
                    }

                    // An error that arrives after some devices were collected still shows the
                    // chooser with those devices.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "nearbyUserDevices " + "onError " + e);
                        if (devices.isEmpty()) {
                            if (unregisteredDevicesFound) {
                                Toast.makeText(OAuthActivity.this,
                                        "Unregistered Vinli devices found. Have you registered your device?",
                                        Toast.LENGTH_LONG).show();
                            }
                            deliverErrorResultAndFinish("no devices found.");
                            return;
                        }
                        showChooser.run();
                    }

                    @Override
                    public void onNext(final List<Device> devs) {
                        devices.addAll(devs);
                    }
                });
    }

    /**
     * Builds a Device from four strings by invoking Device's declared static createDevice through
     * reflection. It returns null if the lookup, the invocation or the type check fails.
     */
    private static Device createFakeDevice(final String chipId, final String id,
                                           final String name, final String icon) {

        // Builds a Device through its non-public factory via reflection.
        try {
            Method method = Device.class.getDeclaredMethod("createDevice", String.class, String.class, String.class, String.class);
            method.setAccessible(true);
            Object object = method.invoke(null, chipId, id, name, icon);
            if (object instanceof Device) {
                return ((Device) object);
            }
        } catch (final Exception e) {
            Log.e(TAG, "createFakeDevice error: " + e);
            return null;
        }

        return null;
    }

    /**
     * Serializes the list through Device's declared static toListJson, returning null on any
     * reflection failure or a non-String result. allUserDevices stores this string as its device
     * cache.
     */
    final String deviceListToJson(final List<Device> devices) {

        // Uses Device's non-public JSON helper via reflection.
        try {
            final Method method = Device.class.getDeclaredMethod("toListJson", List.class);
            method.setAccessible(true);
            final Object object = method.invoke(null, devices);
            if (object instanceof String) {
                return ((String) object);
            }
        } catch (final Exception e) {
            Log.e(TAG, "deviceListToJson error: " + e);
            return null;
        }

        return null;
    }

    /**
     * Parses a cached list through Device's static fromListJson. Any element without a chip ID or
     * ID throws NullPointerException, which the catch turns into null, so one bad entry rejects
     * the whole list.
     */
    final List<Device> deviceListFromJson(final String json) {

        // Uses Device's non-public JSON helper via reflection.
        try {
            final Method method = Device.class.getDeclaredMethod("fromListJson", String.class);
            method.setAccessible(true);
            final Object object = method.invoke(null, json);
            if (object instanceof List) {

                final List<Device> devices = ((List<Device>) object);

                // Check values for null
                for (final Device device : devices) {
                    if (device.chipId() == null) {
                        throw new NullPointerException();
                    }
                    if (device.id() == null) {
                        throw new NullPointerException();
                    }
                    // name() and icon() are called only so that any exception they throw also
                    // rejects the list.
                    device.name();
                    device.icon();
                }

                return devices;
            }
        } catch (final Exception e) {
            Log.e(TAG, "deviceListFromJson error: " + e);
            return null;
        }

        return null;
    }

    /**
     * Pairs the account's devices with the chip IDs reported by the discovery service.
     * combineLatest emits once both sources have emitted, then again on each later emission from
     * either. Each emission is filtered down to the account devices whose chip ID matches a nearby
     * one.
     */
    final Observable<List<Device>> nearbyUserDevices() {

        // Devices might be null if none exist and/or a network error occurred.
        return Observable.combineLatest(
                allUserDevices(), nearbyChipIds(), new Func2<List<Device>, List<String>, List<Device>>() {

                    @Override
                    public List<Device> call(final List<Device> devices, final List<String> nearbyChipIds) {

                        // allUserDevices yields null when the request failed and no usable cache
                        // exists. Throwing here turns that into an error for the subscriber in
                        // chooseDevice.
                        if (devices == null) {
                            throw new RuntimeException("no user devices found.");
                        }

                        // Filter to list of matches
                        final List<Device> matches = new ArrayList<>();
                        // Keeps each account device whose chip ID matches any nearby ID under
                        // chipIdCheck. The size comparison below flags more nearby IDs than
                        // matches; for example, 3 nearby IDs and 1 match sets
                        // unregisteredDevicesFound to true.
                        for (Device device : devices) {
                            if (chipIdCheck(nearbyChipIds, device.chipId())) {
                                matches.add(device);
                            }
                        }

                        // Let the UI let the user know.
                        unregisteredDevicesFound = nearbyChipIds.size() > matches.size();

                        return matches;
                    }
                });
    }

    /**
     * Returns true when chipId and any non-null entry of chipsToTest, both lower-cased with
     * Locale.US, end with one another in either direction. Example: "A1B2" against "ff00a1b2" is
     * true because the entry ends with "a1b2", while "a1b2" against "a1b3" is false. A null chipId
     * or an empty collection gives false.
     */
    static boolean chipIdCheck(final Collection<String> chipsToTest, final String chipId) {

        if (chipId == null) {
            return false;
        }

        // Matches when either ID ends with the other, ignoring case.
        final String needle = chipId.toLowerCase(Locale.US);

        for (final String chipToTest : chipsToTest) {
            if (chipToTest == null) {
                continue;
            }
            final String hay = chipToTest.toLowerCase(Locale.US);
            if (hay.endsWith(needle) || needle.endsWith(hay)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gathers every page of the account's devices into one list, keeping the first device seen for
     * each chip ID. It stores the list as JSON under an MD5 of the client ID plus the redirect
     * URI, and falls back to that stored JSON if the request fails.
     */
    private Observable<List<Device>> allUserDevices() {

        // The key ties the cache to this client ID and redirect URI pair.
        final String cacheKey = StrUtil.md5(clientId + redirectUri);
        return vinliApp.devices()
                .collect(new Func0<List<Device>>() {
                    @Override
                    public List<Device> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<Device>, Page<Device>>() {
                    @Override
                    public void call(final List<Device> devices, final Page<Device> devicePage) {

                        // A linear duplicate check by chip ID across pages, so a later device with
                        // a chip ID already seen is dropped.
                        for (final Device device : devicePage.getItems()) {
                            boolean exists = false;
                            for (final Device existingDevice : devices) {
                                if (existingDevice.chipId().equals(device.chipId())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                devices.add(device);
                            }
                        }
                    }
                })
                .doOnNext(new Action1<List<Device>>() {
                    @Override
                    public void call(final List<Device> devices) {
                        // Any exception while serializing or storing is swallowed, so the live
                        // list still reaches the subscriber.
                        try {
                            final String json = deviceListToJson(devices);
                            final SharedPreferences prefs = getSharedPreferences(
                                    "tokendevicecache", MODE_PRIVATE);
                            prefs.edit().putString(cacheKey, json).apply();
                        } catch (final Exception ignored) {
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<Device>>() {
                    @Override
                    public List<Device> call(Throwable throwable) {
                        // With no stored JSON this returns null, and stored text that fails to
                        // parse also yields null. nearbyUserDevices turns either case into an
                        // error.
                        final SharedPreferences prefs = getSharedPreferences(
                                "tokendevicecache", MODE_PRIVATE);
                        final String json = prefs.getString(cacheKey, null);
                        return json != null ? deviceListFromJson(json) : null;
                    }
                });
    }

    /**
     * Each subscription binds to the discovery service named by the cls_service resources and
     * relays its discover callbacks as onNext, onCompleted and onError. Unsubscribing unbinds the
     * service. Every relay checks isUnsubscribed first, so callbacks that arrive after unsubscribe
     * are dropped.
     */
    private Observable<List<String>> nearbyChipIds() {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(final Subscriber<? super List<String>> subscriber) {

                final ServiceConnection connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(final ComponentName className, final IBinder service) {
                        Log.d(TAG, "onServiceConnected");
                        try {
                            final IDevServ srv = IDevServ.Stub.asInterface(service);
                            srv.discover(new IVinliServiceCallbackDtc.Stub() {

                                @Override
                                public void onCompleted() throws RemoteException {
                                    Log.d(TAG, "discover onCompleted");
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onCompleted();
                                    }
                                }

                                @Override
                                public void onError(final String errMsg) throws RemoteException {
                                    Log.d(TAG, "discover onError " + errMsg);
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new RuntimeException(errMsg));
                                    }
                                }

                                @Override
                                public void onNext(final List<String> chipIds) throws RemoteException {
                                    Log.d(TAG, "discover onNext size " + chipIds.size());
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(chipIds);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            Log.e(TAG, "discover error " + e);
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        }
                    }

                    // A disconnect is reported as an error, which ends the stream.
                    @Override
                    public void onServiceDisconnected(final ComponentName className) {
                        Log.d(TAG, "onServiceDisconnected");
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new RuntimeException("Service disconnected."));
                        }
                    }
                };

                try {
                    final Intent connectIntent = new Intent();
                    connectIntent.setClassName(
                            getString(R.string.cls_service_package),
                            getString(R.string.cls_service_class));

                    // BIND_AUTO_CREATE creates the service if needed. A false return is thrown and
                    // then reported as an error by the catch below.
                    final boolean bound = bindService(connectIntent, connection, Context.BIND_AUTO_CREATE);
                    if (!bound) {
                        throw new RuntimeException("bindService returned false.");
                    }
                    Log.d(TAG, "bind completed successfully.");
                } catch (final Exception e) {
                    Log.e(TAG, "bind error: " + e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }

                // Registered even when binding failed; in that case the unbind attempt's exception
                // is only logged.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        try {
                            unbindService(connection);
                            Log.d(TAG, "unbound service when all unsubscribed.");
                        } catch (final Exception e) {
                            Log.e(TAG, "failed to unbind service: " + e);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Emits once right away when Bluetooth is on or turning on. Otherwise it polls every 50 ms on
     * the main looper. With numTries at 20, getAndIncrement returns 0 to 19 on the first twenty
     * polls and 20 on the next, so about a second passes before it emits false. While the adapter
     * is changing state, the limit rises to 40, or about two seconds.
     */
    private Observable<Void> enableBt() {
        final Observable<Void> enableBt;

        if (isBtEnabledOrEnabling(this)) {
            enableBt = Observable.just((Void) null);
        } else {
            final AtomicInteger numTries = new AtomicInteger(20);
            final AtomicInteger tries = new AtomicInteger();
            final Handler handler = new Handler(Looper.getMainLooper());
            enableBt = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    // A finishing activity stops the polling with an error instead of posting more
                    // retries.
                    if (isFinishing()) {
                        subscriber.onError(new RuntimeException("activity finishing."));
                        return;
                    }
                    final boolean enabled = isBtEnabledOrEnabling(OAuthActivity.this);
                    // Raised from 20 to 40 on any poll that sees a state change in progress. tries
                    // keeps counting, so earlier polls still count toward the new limit.
                    if (!enabled && isBtChangingStates(OAuthActivity.this)) {
                        numTries.set(40);
                    }
                    if (!enabled && tries.getAndIncrement() < numTries.get()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enters this same call with the same subscriber, so the
                                // counters persist across polls.
                                call(subscriber);
                            }
                        }, 50);
                    } else {
                        subscriber.onNext(enabled);
                        subscriber.onCompleted();
                    }
                }
            }).flatMap(new Func1<Boolean, Observable<Void>>() {
                @Override
                public Observable<Void> call(Boolean enabled) {
                    if (enabled) {
                        return Observable.just((Void) null);
                    } else {
                        Log.e("TESTO", "bt dialog from oauthactivity " + numTries.get());
                        // A false poll result leads to a yes/no dialog. Its emission then triggers
                        // BtCycler.cycle with 0 and TimeUnit.SECONDS, and that observable's result
                        // becomes enableBt's result.
                        return ViewUtil.yesNoAlert(OAuthActivity.this, R.style.Theme_AlertDialog, "Enable Bluetooth",
                                "Communicating with Vinli devices requires Bluetooth. Enable now?")
                                .flatMap(new Func1<Void, Observable<Void>>() {
                                    @Override
                                    public Observable<Void> call(Void aVoid) {
                                        return BtCycler.cycle(OAuthActivity.this, 0, TimeUnit.SECONDS);
                                    }
                                });
                    }
                }
            });
        }

        return enableBt;
    }

    /**
     * True only while the adapter reports TURNING_OFF or TURNING_ON. Any exception, such as a
     * missing manager or adapter, yields false.
     */
    static boolean isBtChangingStates(final Context ctx) {
        boolean changingBtState = false;

        try {
            final BluetoothManager btManager = (BluetoothManager) ctx.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter btAdapter = btManager.getAdapter();

            changingBtState =
                    btAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF ||
                            btAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON;
        } catch (final Exception ignored) {
            // This method is a convenience best effort and should not throw even
            // if the BLE API is not available.
        }

        return changingBtState;
    }

    /**
     * True when the adapter is enabled, turning on or on. As in isBtChangingStates, an exception
     * yields false, which enableBt treats as Bluetooth being off.
     */
    static boolean isBtEnabledOrEnabling(final Context ctx) {
        boolean enabledOrEnabling = false;

        try {
            final BluetoothManager btManager = (BluetoothManager) ctx.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            final BluetoothAdapter btAdapter = btManager.getAdapter();

            // Bluetooth that is turning on counts as enabled.
            enabledOrEnabling = btAdapter.isEnabled() ||
                    btAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON ||
                    btAdapter.getState() == BluetoothAdapter.STATE_ON;
        } catch (final Exception ignored) {
            // This method is a convenience best effort and should not throw even
            // if the BLE API is not available.
        }

        return enabledOrEnabling;
    }
}
