/*
 * Calls that need the user start from currentSessionObs, which emits the stored session at
 * subscription or fails, and flatMap it into a service call carrying the session's cookie. Calls
 * on the selected device add currentDeviceIdObs, which fails when no device is selected. Request
 * builders get a tag naming the request and an array of the values it depends on. gsonCache,
 * backed by the prefs and a concurrent memory cache, is the shared state: sign-in writes the
 * session there, and clearSession empties it along with the builders' shared observables.
 * deleteGcmToken must run before clearSession for the token's deletion to be sent ahead of the
 * session's end.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import li.vin.my.app.util.RxUtil;
import li.vin.my.app.util.RxUtil$GsonCache;
import li.vin.net.ReportCard;

import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Function;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's view of the backend: the session, the selected device and every request
 * the screens make. Requests that a screen may retry or read from cache come back as request
 * builders; the rest as observables. The session, the device list and the selected device are
 * kept in the prefs, so they outlive the process.
 */
public class SessionManager {
    /**
     * The class name prefixes every storage key below, keeping them apart from other keys in the
     * same preferences.
     */
    private static final String TAG = SessionManager.class.getName();

    static final String SESSION_KEY = TAG + ".session";
    static final String LAST_DEVICES_WRAPPER_KEY = TAG + ".lastDevicesWrapper";
    static final String LAST_DEVICE_DETAILS_WRAPPER_KEY = TAG + ".lastDeviceDetailsWrapper.";
    /**
     * selectDevice writes this entry, clearDevice writes null to it, and currentDevice reads it.
     */
    static final String CURRENT_DEVICE_KEY = TAG + ".currentDevice";
    /**
     * This is a prefix, and each device gets its own flag under the prefix plus its id. The flag
     * is read and written straight through prefs, not through gsonCache.
     */
    static final String DEVICE_PROXYING_KEY = TAG + ".deviceProxying.";

    /**
     * How many trips one trips request asks for.
     */
    static final long TRIPS_LIMIT = 100;

    /**
     * Not thread-safe; used only by the comparators below.
     */
    static final SimpleDateFormat DATE_STR_PARSE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
    /**
     * Both comparators are static, so one instance of each is shared by every manager, together
     * with the one date format they use.
     */
    static final Comparator<DtcCode> DATE_STR_CMP = new SessionManager$111();
    static final Comparator<Venue> VENUE_DIST_CMP = new SessionManager$112();

    /**
     * Compares the calling thread with the main looper's thread and throws a RuntimeException on
     * any other thread.
     */
    static void assertUiThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("must be on ui thread.");
        }
    }

    /**
     * Backs the persistent layer of gsonCache and holds the per-device proxying flags.
     */
    final SharedPreferences prefs;
    /**
     * Serializes cache entries, feeds BackendError.PARSER and builds the theft alert JSON.
     */
    final Gson gson;
    /**
     * The main backend. Every call on it that needs the user passes the session's cookie.
     */
    final MyVinliService service;
    final StripeService stripeService;
    final MapboxService mapboxService;
    final TosService tosService;
    final CompatibilityService compatService;
    final MyVinliServiceV2 myVinliServiceV2;
    /**
     * Sent as a bearer token to the payment service when a card is tokenised.
     */
    final String stripePublicKey;
    final String mapboxPublicKey;
    final String vinliAppClientId;
    final DataPlanManager dataPlanManager;
    /**
     * Base URL of MyVinliService; its host is the one the web views get the session cookie for.
     */
    final String netBaseUri;
    /**
     * Each read or write first picks an entry with key(...), for example key(SESSION_KEY).
     */
    final RxUtil$GsonCache gsonCache;
    /**
     * The push token's deletion last sent; it needs the session, so the session ends after it.
     */
    Observable<Response> gcmTokenDeletion = Observable.empty();

    /**
     * Only stores its collaborators and builds the cache. No request is made here.
     */
    SessionManager(SharedPreferences prefs, Gson gson, MyVinliService service,
                   StripeService stripeService, MapboxService mapboxService, TosService tosService,
                   CompatibilityService compatService, MyVinliServiceV2 myVinliServiceV2,
                   String stripePublicKey, String mapboxPublicKey, String vinliAppClientId,
                   DataPlanManager dataPlanManager, String netBaseUri) {
        this.prefs = prefs;
        this.gson = gson;
        this.service = service;
        this.stripeService = stripeService;
        this.mapboxService = mapboxService;
        this.tosService = tosService;
        this.compatService = compatService;
        this.myVinliServiceV2 = myVinliServiceV2;
        this.stripePublicKey = stripePublicKey;
        this.mapboxPublicKey = mapboxPublicKey;
        this.vinliAppClientId = vinliAppClientId;
        this.dataPlanManager = dataPlanManager;
        this.netBaseUri = netBaseUri;
        // This must come after gson is assigned, because defaultCache reads the gson field; built
        // earlier, the cache would get a null Gson.
        this.gsonCache = defaultCache()
                .prefs(RxUtil.prefs(prefs))
                .memCache(RxUtil.concurrentMemCache());
    }

    /**
     * A cache with this manager's Gson and no storage yet.
     */
    @NonNull
    public RxUtil$GsonCache defaultCache() {
        // Returns a new cache on every call, so changes a caller makes to its copy do not reach
        // gsonCache.
        return new RxUtil$GsonCache().gson(gson);
    }

    // ---------------------------------------------------------------------------------------------
    // session and account

    @Nullable
    public Session currentSession() {
        // Null before sign-in and after clearSession.
        return gsonCache.key(SESSION_KEY).getFromCache(Session.class);
    }

    /**
     * Emits the current session, read on the main thread, or fails when there is none.
     */
    @NonNull
    public Observable<Session> currentSessionObs() {
        // Observable.create defers the work of CurrentSessionOnSubscribe to each subscription. A
        // chain built before sign-in therefore sees the session current when it is subscribed.
        return Observable.create(new CurrentSessionOnSubscribe(this));
    }

    /**
     * Signs in; the session is stored on the main thread before it is emitted. A backend error
     * arrives as a BackendError, an unreachable server as UnknownHostException.
     */
    @NonNull
    public Observable<Session> createSession(@NonNull String email, @NonNull String password) {
        // The error parser sits on the inner request, inside afterHostResolves. A failure of the
        // host check therefore never passes through it and keeps its own type. The sign-in
        // transform sees parsed errors, and observeOn comes before the storing action so that the
        // action runs on the main thread.
        return afterHostResolves(new SessionCreator$Builder()
                .email(email)
                .password(password)
                .service(service)
                .gson(gson)
                .build()
                .createSession()
                .onErrorResumeNext(BackendError.<Session>PARSER(gson)))
                .compose(AnswersTransformers.signIn())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new SessionManager$3(this));
    }

    /**
     * Signs up, and so in; errors as for createSession.
     */
    @NonNull
    public Observable<Session> createUser(@NonNull String firstName, @NonNull String lastName,
                                          @NonNull String phone, @NonNull String email,
                                          @NonNull String password, @Nullable MeasurementUnit unit) {
        // Follows the same order as createSession, and the same host check. The unit may be null
        // and goes to the builder as given. The session is stored by CacheSessionAction on the
        // main thread.
        return afterHostResolves(new SessionCreator$Builder()
                .firstName(firstName)
                .lastName(lastName)
                .phone(phone)
                .email(email)
                .password(password)
                .unit(unit)
                .service(service)
                .gson(gson)
                .buildUser()
                .createUser()
                .onErrorResumeNext(BackendError.<Session>PARSER(gson)))
                .compose(AnswersTransformers.signUp())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new CacheSessionAction(this));
    }

    /**
     * The user's data fresh from the server, merged into the stored session.
     */
    @NonNull
    public SessionManager$RequestBuilder<Session> getCurrentUserInfo() {
        // Takes no arguments beyond its tag.
        return new SessionManager$6(this, "getCurrentUserInfo");
    }

    @NonNull
    public Observable<Session> updateUser(@NonNull final String firstName, @NonNull final String lastName,
                                          @NonNull final String email, @NonNull final String phone,
                                          @Nullable final MeasurementUnit unit) {
        // single() makes the call fail when the service emits no user or more than one. The
        // doOnNext action runs on the main thread, before the user wrapper is mapped to the
        // Session that is emitted.
        return currentSessionObs().flatMap(new Func1<Session, Observable<Session>>() {
            @Override
            public Observable<Session> call(Session session) {
                return service.updateUser(Session.userSeed(firstName, lastName, email, phone, unit), session.getCookie())
                        .onErrorResumeNext(BackendError.<UserWrapper>PARSER(gson))
                        .single()
                        .compose(AnswersTransformers.<UserWrapper>updateProfile(session))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new SessionManager$24(SessionManager.this))
                        .map(new SessionManager$23(SessionManager.this));
            }
        });
    }

    /**
     * Changes only the unit; the rest of the user's data is read from the server first.
     */
    @NonNull
    public Observable<Session> updateUserUnits(@NonNull final MeasurementUnit unit) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Session>>() {
            @Override
            public Observable<Session> call(Session session) {
                // The user's current data comes first, so SessionManager$22 can send it back with
                // only the unit changed. single() rejects an empty or repeated answer.
                return service.getCurrentSession(session.getCookie())
                        .single()
                        .flatMap(new SessionManager$22(SessionManager.this, unit, session));
            }
        });
    }

    @NonNull
    public Observable<Boolean> updatePassword(@NonNull final String newPassword, @NonNull final String currentPassword) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // The new password is the first argument to Password.seed and the current one the
                // second. SessionManager$25 turns the response into the Boolean that is emitted.
                return service.updatePassword(Password.seed(newPassword, currentPassword), session.getCookie())
                        .compose(AnswersTransformers.<Response>changePassword(session))
                        .map(new SessionManager$25(SessionManager.this));
            }
        });
    }

    /**
     * Needs no session.
     */
    @NonNull
    public Observable<Boolean> postForgotPassword(@NonNull String email) {
        // No cookie is sent, since the user has not signed in.
        return service.postForgotPassword(EmailWrapper.seed(email))
                .compose(AnswersTransformers.<Response>forgotPassword(email))
                .map(new SessionManager$26(this));
    }

    @NonNull
    public SessionManager$RequestBuilder<Void> deleteAccount() {
        // An anonymous builder with only a tag and no argument array, following the same session,
        // retry and map steps as the alert deletion request.
        return new SessionManager$RequestBuilderNoCache<Void>("deleteAccount") {
            @NonNull
            @Override
            public Observable<Void> buildRequest() {
                // The response is checked by ResponseStatusCheckVoidFunc and emitted as Void. The
                // stored session is not touched here.
                return sharedSource(Response.class, currentSessionObs())
                        .flatMap(RxUtil.compositeComposition(Response.class)
                                .add(retry(Response.class))
                                .composeNested())
                        .map(new ResponseStatusCheckVoidFunc(SessionManager.this));
            }

            @NonNull
            @Override
            protected Function sourceFunc() {
                return new Func1<Session, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Session session) {
                        // errorIfNull turns a null response into an error before the analytics
                        // transform sees it.
                        return service.deleteUser(session.getCookie())
                                .map(RxUtil.<Response>errorIfNull())
                                .compose(AnswersTransformers.<Response>deleteAccount(session));
                    }
                };
            }
        };
    }

    /**
     * Signs out: the server session is ended (after a push token's deletion) without waiting for
     * the answer, and everything stored for the user is dropped, cookies included.
     */
    public void clearSession(@NonNull Context context) {
        // The session is read before the cache is cleared, because clearing removes it.
        final Session session = currentSession();
        if (session != null && session.getCookie() != null) {
            // ignoreElements then concatWith sends the session's end only after the token deletion
            // completes. deleteGcmToken eats that deletion's errors, so a failed deletion does not
            // stop the sign-out. Being cached, a deletion already finished is replayed, not sent
            // again.
            ErrorEater.runRequestIgnoreResponse(gcmTokenDeletion.ignoreElements()
                    .concatWith(service.deleteCurrentSession(session.getCookie())));
            // Reset so a later sign-out does not wait on this token again.
            gcmTokenDeletion = Observable.empty();
        }
        // Both cache layers are emptied, so the session, the device list and the selected device
        // are all gone after this.
        gsonCache.mem.clearAll();
        gsonCache.prefs.clearAll();
        SessionManager$RequestBuilder.clearSharedObservables();
        // createInstance must come before CookieSyncManager.getInstance, which throws
        // IllegalStateException when no instance was created. That holds here and in
        // syncWebViewCookies.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Gives the web views the session cookie for the backend's host.
     */
    public void syncWebViewCookies(@NonNull Context context) {
        // Cookies are accepted even without a session, but one is set only when the session has a
        // cookie. The cookie's URL is netBaseUri.
        final Session session = currentSession();
        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (session != null && session.getCookie() != null) {
            cookieManager.setCookie(netBaseUri, session.getCookie());
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Registers the push token for the user; a token already registered (409) counts as done.
     */
    @NonNull
    public Observable<Void> updateGcmToken(@NonNull final String token) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Void>>() {
            @Override
            public Observable<Void> call(Session session) {
                // SessionManager$2 handles the error case before ResponseToVoid maps the response
                // to Void.
                return service.updateGcmToken(GcmToken.seed(token), session.getCookie())
                        .onErrorResumeNext(new SessionManager$2(SessionManager.this))
                        .map(new ResponseToVoid(SessionManager.this));
            }
        });
    }

    /**
     * Fire and forget; does nothing without a session.
     */
    public void deleteGcmToken(@NonNull String token) {
        // Reads the session at the time of the call, not at subscription.
        final Session session = currentSession();
        if (session == null || session.getCookie() == null) {
            return;
        }
        // cache() lets clearSession subscribe again to this same request without sending it a
        // second time. onErrorReturn with ErrorEater keeps a failure from reaching clearSession's
        // chain. The field is set before the request runs.
        gcmTokenDeletion = service.deleteGcmToken(token, session.getCookie()).onErrorReturn(new ErrorEater()).cache();
        ErrorEater.runRequestIgnoreResponse(gcmTokenDeletion);
    }

    // ---------------------------------------------------------------------------------------------
    // devices

    /**
     * With autoSelect, the selected device is kept if still listed, else the first one is
     * selected. The list is stored, and comes from storage when the request fails.
     */
    @NonNull
    public SessionManager$RequestBuilder<List<Device>> getDevices(boolean autoSelect) {
        // The argument array is empty; autoSelect goes to the builder separately and is not part
        // of it.
        return new SessionManager$9(this, "getDevices", new Object[0], autoSelect);
    }

    /**
     * The devices of the last device list fetched; empty when none was.
     */
    @NonNull
    public List<Device> lastDevices() {
        // unwrapPage gives the devices of the stored wrapper. When nothing is stored, a new empty
        // list is returned.
        final DevicesWrapper devicesWrapper = gsonCache.key(LAST_DEVICES_WRAPPER_KEY).getFromCache(DevicesWrapper.class);
        return devicesWrapper == null ? new ArrayList<Device>() : devicesWrapper.unwrapPage();
    }

    @NonNull
    public SessionManager$RequestBuilder<Device> getDeviceDetails(@NonNull Device device) {
        return getDeviceDetails(device.getId());
    }

    @NonNull
    public SessionManager$RequestBuilder<Device> getDeviceDetails(@NonNull String deviceId) {
        // The device id is both the only argument and the builder's own field.
        return new DeviceDetailsRequest(this, "getDeviceDetails", new Object[] {deviceId}, deviceId);
    }

    /**
     * The icon, if any, is sent as a PNG data URI.
     */
    @NonNull
    public Observable<Device> createDevice(@NonNull final Device device, @Nullable final InputStream icon) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Device>>() {
            @Override
            public Observable<Device> call(Session session) {
                // The icon's data URI is read first and handed to AddDeviceFunc with the device
                // and session. It is null when no icon was given.
                return iconDataUri(icon).flatMap(new AddDeviceFunc(SessionManager.this, device, session));
            }
        });
    }

    /**
     * Sends the device's name and case id, and the icon if one is given.
     */
    @NonNull
    public Observable<Device> updateDevice(@NonNull final Device device, @Nullable final InputStream icon) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Device>>() {
            @Override
            public Observable<Device> call(Session session) {
                // Same path as createDevice, through UpdateDeviceFunc.
                return iconDataUri(icon).flatMap(new UpdateDeviceFunc(SessionManager.this, device, session));
            }
        });
    }

    /**
     * A null icon still emits one null item, so the flatMap in the callers runs once without an
     * icon. A real stream is read on the io scheduler, off the caller's thread.
     */
    private static Observable<String> iconDataUri(@Nullable InputStream icon) {
        return icon == null
                ? Observable.just((String) null)
                : Observable.create(new IconDataUriOnSubscribe(icon)).subscribeOn(Schedulers.io());
    }

    @NonNull
    public Observable<Boolean> deleteDevice(@NonNull final Device device) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // SessionManager$27 turns the response into the Boolean emitted.
                return service.deleteDevice(device.getId(), session.getCookie())
                        .compose(AnswersTransformers.<Response>deleteDevice(device))
                        .map(new SessionManager$27(SessionManager.this));
            }
        });
    }

    /**
     * Moves the device's service to the device of the given case.
     */
    @NonNull
    public Observable<Boolean> replaceDevice(@NonNull final Device device, @NonNull final String caseId) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // The case id goes in the body and the old device's id in the path.
                return service.replaceDevice(CaseId.seed(caseId), device.getId(), session.getCookie())
                        .map(new SessionManager$28(SessionManager.this));
            }
        });
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> requestDeletion(@NonNull String deviceId) {
        return new DeviceDeletionRequest(this, "requestDeletion", new Object[] {deviceId}, deviceId);
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> requestReplacement(@NonNull String deviceId, @NonNull String caseId) {
        // The constructor takes caseId before deviceId, the reverse of the argument array.
        return new ReplacementRequest(this, "requestReplacement", new Object[] {deviceId, caseId}, caseId, deviceId);
    }

    @NonNull
    public SessionManager$RequestBuilder<List<CarrierIdentification>> getCarrierIdentifications(
            @NonNull String deviceId, @Nullable String replacementCaseId) {
        // A null replacementCaseId is allowed and goes into the argument array as null.
        return new CarrierIdentificationRequest(this, "getCarrierIdentifications",
                new Object[] {deviceId, replacementCaseId}, deviceId, replacementCaseId);
    }

    @NonNull
    public SessionManager$RequestBuilder<Claimed> getCaseIdClaimed(@NonNull String caseId) {
        return new SessionManager$7(this, "getCaseIdClaimed", new Object[] {caseId}, caseId);
    }

    @NonNull
    public SessionManager$RequestBuilder<Valid> getActivationValid(@NonNull String activationId) {
        return new SessionManager$8(this, "getActivationValid", new Object[] {activationId}, activationId);
    }

    @NonNull
    public SessionManager$RequestBuilder<ExternalLink> activateDevice(@NonNull String caseId, @NonNull String pin) {
        // The constructor takes pin before caseId, the reverse of the argument array.
        return new SessionManager$30(this, "activateDevice", new Object[] {caseId, pin}, pin, caseId);
    }

    @NonNull
    public SessionManager$RequestBuilder<ExternalLink> getExternalLink(@NonNull String type, @NonNull String id) {
        // Same as the three-argument form with no pin, so its argument array ends in null.
        return getExternalLink(type, id, null);
    }

    @NonNull
    public SessionManager$RequestBuilder<ExternalLink> getExternalLink(@NonNull String type, @NonNull String id,
                                                                       @Nullable String pin) {
        return new ExternalLinkRequest(this, "getExternalLink", new Object[] {type, id, pin}, type, id, pin);
    }

    @Nullable
    public Device currentDevice() {
        return gsonCache.key(CURRENT_DEVICE_KEY).getFromCache(Device.class);
    }

    @Nullable
    public String currentDeviceId() {
        final Device device = currentDevice();
        // Null when no device is selected.
        return device == null ? null : device.getId();
    }

    public void selectDevice(@NonNull Device device) {
        // Overwrites any earlier selection.
        gsonCache.key(CURRENT_DEVICE_KEY).putInCache(device);
    }

    public void clearDevice() {
        // Writing null stands for no device, so currentDevice gives null afterwards.
        gsonCache.key(CURRENT_DEVICE_KEY).putInCache(null);
    }

    /**
     * Whether the phone sends its position for this device; off until set.
     */
    public boolean isDeviceProxying(@NonNull Device device) {
        // An unset flag reads as false. For device "abc" the key is DEVICE_PROXYING_KEY followed
        // by "abc".
        return prefs.getBoolean(DEVICE_PROXYING_KEY + device.getId(), false);
    }

    public void setDeviceProxying(@NonNull Device device, boolean proxying) {
        // apply() changes the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean(DEVICE_PROXYING_KEY + device.getId(), proxying).apply();
    }

    @NonNull
    public SessionManager$RequestBuilder<Signal> getDeviceSignal(@NonNull Device device) {
        return new SessionManager$16(this, "getDeviceSignal", new Object[] {device.getId()}, device.getId());
    }

    /**
     * The device's provider; a device the server knows no provider for has Provider.VINLI.
     */
    @NonNull
    public SessionManager$RequestBuilder<Provider> getProvider(@NonNull Device device) {
        // The builder gets the whole device, while only its id goes into the argument array.
        return new SessionManager$67(this, "getProvider", new Object[] {device.getId()}, device);
    }

    /**
     * The provider last fetched for the device, or null.
     */
    @Nullable
    public Provider currentProvider(@NonNull Device device) {
        // Builds the same request as getProvider and reads only its cached value through cacheGet.
        return getProvider(device).cacheGet();
    }

    // ---------------------------------------------------------------------------------------------
    // vehicles

    @NonNull
    public SessionManager$RequestBuilder<VehicleStatus> getCurrentVehicleStatus(@NonNull String vehicleId,
                                                                                @NonNull String deviceId) {
        // The vehicle id comes first, both in the argument array and in the constructor.
        return new VehicleStatusRequest(this, "getCurrentVehicleStatus", new Object[] {vehicleId, deviceId},
                vehicleId, deviceId);
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> updateVehicle(@NonNull String year, @NonNull String make,
                                                                @NonNull String model, @NonNull String vehicleId,
                                                                @NonNull String deviceId) {
        // All five values go into the argument array, in the order of the constructor.
        return new VehicleUpdateRequest(this, "updateVehicle", new Object[] {year, make, model, vehicleId, deviceId},
                year, make, model, vehicleId, deviceId);
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> createVehicleOdometer(@NonNull String reading, @NonNull String unit,
                                                                        @NonNull String vehicleId) {
        // The reading and its unit are passed as the caller's strings.
        return new OdometerRequest(this, "createVehicleOdometer", new Object[] {reading, unit, vehicleId},
                reading, unit, vehicleId);
    }

    @NonNull
    public SessionManager$RequestBuilder<List<CompatYear>> getCompatYears() {
        // The first step of the compatibility lookup: years, then the makes of a year, then the
        // models of a year and make.
        return new SessionManager$69(this, "getCompatYears");
    }

    @NonNull
    public SessionManager$RequestBuilder<List<CompatMake>> getCompatMakes(@NonNull String year) {
        return new SessionManager$70(this, "getCompatMakes", new Object[] {year}, year);
    }

    @NonNull
    public SessionManager$RequestBuilder<List<CompatModel>> getCompatModels(@NonNull String year, @NonNull String make) {
        return new SessionManager$71(this, "getCompatModels", new Object[] {year, make}, year, make);
    }

    // ---------------------------------------------------------------------------------------------
    // trips and telemetry of the selected device

    /**
     * Fails when no device is selected.
     */
    private Observable<String> currentDeviceIdObs() {
        // The id is read when this method is called. The callers call it inside their session
        // flatMap, so that is after the session is emitted.
        final String deviceId = currentDeviceId();
        return deviceId == null
                ? Observable.<String>error(new RuntimeException("no device selected."))
                : Observable.just(deviceId);
    }

    @NonNull
    public Observable<List<Trip>> getTrips(long since) {
        // Same as the full form with joining and preview thinning both off.
        return getTrips(since, false, false);
    }

    /**
     * Trips since the given time, newest first. connectConsecutive joins each trip to the one
     * before it when they are close; simplifyPreviews thins the preview lines.
     */
    @NonNull
    public Observable<List<Trip>> getTrips(final long since, final boolean connectConsecutive,
                                           final boolean simplifyPreviews) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<List<Trip>>>() {
            @Override
            public Observable<List<Trip>> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<List<Trip>>>() {
                    @Override
                    public Observable<List<Trip>> call(String deviceId) {
                        // Asks for at most TRIPS_LIMIT trips, that is 100. SessionManager$61 runs
                        // first, then SessionManager$62 with the two flags.
                        return service.getTrips(deviceId, since, TRIPS_LIMIT, session.getCookie())
                                .map(new SessionManager$61(SessionManager.this))
                                .map(new SessionManager$62(SessionManager.this, connectConsecutive, simplifyPreviews));
                    }
                });
            }
        });
    }

    @NonNull
    public Observable<TripScore> getTripScore(final long since) {
        // Like getTripStats and the bucket calls below, nests the session and the selected
        // device's id, then asks for the data since the given time. It fails at either step when
        // there is no session or no device.
        return currentSessionObs().flatMap(new Func1<Session, Observable<TripScore>>() {
            @Override
            public Observable<TripScore> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<TripScore>>() {
                    @Override
                    public Observable<TripScore> call(String deviceId) {
                        return service.getTripScore(deviceId, since, session.getCookie());
                    }
                });
            }
        });
    }

    @NonNull
    public Observable<TripStats> getTripStats(final long since) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<TripStats>>() {
            @Override
            public Observable<TripStats> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<TripStats>>() {
                    @Override
                    public Observable<TripStats> call(String deviceId) {
                        return service.getTripStats(deviceId, since, session.getCookie());
                    }
                });
            }
        });
    }

    @NonNull
    public Observable<List<RpmBucket>> getRpmBuckets(final long since) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<List<RpmBucket>>>() {
            @Override
            public Observable<List<RpmBucket>> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<List<RpmBucket>>>() {
                    @Override
                    public Observable<List<RpmBucket>> call(String deviceId) {
                        // SessionManager$63 maps the answer to the list emitted. The load buckets
                        // use SessionManager$64 the same way.
                        return service.getRpmBuckets(deviceId, since, session.getCookie())
                                .map(new SessionManager$63(SessionManager.this));
                    }
                });
            }
        });
    }

    @NonNull
    public Observable<List<LoadBucket>> getLoadBuckets(final long since) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<List<LoadBucket>>>() {
            @Override
            public Observable<List<LoadBucket>> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<List<LoadBucket>>>() {
                    @Override
                    public Observable<List<LoadBucket>> call(String deviceId) {
                        return service.getLoadBuckets(deviceId, since, session.getCookie())
                                .map(new SessionManager$64(SessionManager.this));
                    }
                });
            }
        });
    }

    /**
     * Trouble codes of the selected device's vehicle since the given time, newest first; state
     * "active" limits them to those not cleared, null gives all.
     */
    @NonNull
    public Observable<List<DtcCode>> getLatestVehicleDtcs(final long since, @Nullable final String state) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<List<DtcCode>>>() {
            @Override
            public Observable<List<DtcCode>> call(Session session) {
                // The device is read once the session is emitted. The codes belong to its latest
                // vehicle, so the vehicle's id is sent, not the device's.
                final Device device = currentDevice();
                if (device == null || device.getLatestVehicle() == null) {
                    return Observable.error(new RuntimeException("no vehicle."));
                }
                return service.getDtcCodes(device.getLatestVehicle().getId(), since, state, session.getCookie())
                        .map(new SessionManager$60(SessionManager.this));
            }
        });
    }

    /**
     * The selected device's last reported position; a Location without coordinates when it has
     * none.
     */
    @NonNull
    public Observable<Location> getLatestLocation() {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Location>>() {
            @Override
            public Observable<Location> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<Location>>() {
                    @Override
                    public Observable<Location> call(String deviceId) {
                        // SessionManager$66 flatMaps the answer into the Location emitted.
                        return service.getLocations(deviceId, 0, 1, session.getCookie())
                                .flatMap(new SessionManager$66(SessionManager.this));
                    }
                });
            }
        });
    }

    /**
     * The device's last position as the platform has it; null when it has none.
     */
    @NonNull
    public SessionManager$RequestBuilder<li.vin.net.Location> getLatestSdkLocation(@NonNull Context context,
                                                                                  @NonNull String deviceId) {
        // The context is held through a WeakReference, so a pending builder does not keep an
        // activity from being collected.
        return new LocationRequest(this, "getLatestSdkLocation", new Object[] {deviceId},
                new WeakReference<>(context), deviceId);
    }

    // ---------------------------------------------------------------------------------------------
    // wifi and data plans

    @NonNull
    public SessionManager$RequestBuilder<WifiSetting> getWifiSetting(@NonNull Device device) {
        // The device id is both the only argument and the builder's own field.
        return new SessionManager$20(this, "getWifiSetting", new Object[] {device.getId()}, device.getId());
    }

    /**
     * Emits the setting the server holds afterwards, failing if it differs from the one sent.
     * bingeOn null leaves that part alone.
     */
    @NonNull
    public SessionManager$RequestBuilder<WifiSetting> updateWifiSetting(@NonNull Device device, boolean enabled,
                                                                        @Nullable String ssid, @Nullable String password,
                                                                        @Nullable Boolean bingeOn) {
        // The builder gets the device and every setting, with the device id repeated last.
        return new SessionManager$21(this, "updateWifiSetting",
                new Object[] {device.getId(), enabled, ssid, password, bingeOn},
                device, enabled, ssid, password, bingeOn, device.getId());
    }

    @NonNull
    public SessionManager$RequestBuilder<WifiUsage> getWifiUsage(@NonNull Device device) {
        return new SessionManager$18(this, "getWifiUsage", new Object[] {device.getId()}, device.getId());
    }

    @NonNull
    public SessionManager$RequestBuilder<WifiUsageHistory> getWifiUsageHistory(@NonNull Device device,
                                                                               @NonNull String group) {
        // group goes into the argument array after the device id.
        return new SessionManager$19(this, "getWifiUsageHistory", new Object[] {device.getId(), group},
                device.getId(), group);
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> getDeviceDataPlanIsRecurring(@NonNull Device device) {
        return new SessionManager$11(this, "getDeviceDataPlanIsRecurring", new Object[] {device.getId()},
                device.getId());
    }

    /**
     * Turning it on first buys the smallest plan when the device has little data left; modal
     * confirms that purchase with the user. Emits the state the server holds afterwards.
     */
    @NonNull
    public SessionManager$RequestBuilder<Boolean> setDeviceDataPlanIsRecurring(
            @NonNull Device device, boolean recurring,
            @Nullable Func1<PlanPurchaseInfo, Observable<Void>> modal) {
        // The argument array holds the device id and the flag, but not modal, which the builder
        // still receives.
        return new SessionManager$12(this, "setDeviceDataPlanIsRecurring",
                new Object[] {device.getId(), recurring}, recurring, modal, device, device.getId());
    }

    /**
     * Buys the plan with the known card, or with the user's card when knownCard is null; modal
     * confirms with the user before the charge. Emits whether the purchase went through.
     */
    @NonNull
    public SessionManager$RequestBuilder<Boolean> purchaseData(@NonNull Device device, boolean recurring,
                                                               @NonNull DataPlan dataPlan,
                                                               @NonNull Func1<PlanPurchaseInfo, Observable<Void>> modal,
                                                               @Nullable CreditCard knownCard) {
        // The argument array leaves out knownCard and modal; only the device id, the flag and the
        // plan id are in it.
        return new SessionManager$15(this, "purchaseData",
                new Object[] {device.getId(), recurring, dataPlan.getId()},
                knownCard, dataPlan, modal, recurring, dataPlan.getId(), device.getId());
    }

    /**
     * The plans the device may buy.
     */
    @NonNull
    public SessionManager$RequestBuilder<List<BingeOnPlan>> getBingeOnPlans(@NonNull Device device) {
        return new SessionManager$80(this, "getBingeOnPlans", new Object[] {device.getId()}, device, device.getId());
    }

    /**
     * Emits the device as the server holds it afterwards; fails unless one of the plans became
     * its current or next plan.
     */
    @NonNull
    public SessionManager$RequestBuilder<Device> purchaseBingeOnPlan(@NonNull Device device, @NonNull BingeOnPlan... plans) {
        // The ids are copied in the order given, so an empty argument list gives an empty array. A
        // null plan throws a NullPointerException here, before any builder exists.
        final String[] planIds = new String[plans.length];
        for (int i = 0; i < plans.length; i++) {
            planIds[i] = plans[i].getId();
        }
        // The array of ids, not the plans, goes into the argument array.
        return new SessionManager$14(this, "purchaseBingeOnPlan", new Object[] {device.getId(), planIds},
                device, plans, planIds, device.getId());
    }

    /**
     * Emits the device as the server holds it afterwards.
     */
    @NonNull
    public SessionManager$RequestBuilder<Device> cancelCurrentBingeOnPlan(@NonNull Device device) {
        // The device id is the only argument.
        return new SessionManager$83(this, "cancelCurrentBingeOnPlan", new Object[] {device.getId()},
                device, device.getId());
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> getIsDeviceTmoPostPaid(@NonNull Device device) {
        return new SessionManager$82(this, "getIsDeviceTmoPostPaid", new Object[] {device.getId()}, device.getId());
    }

    /**
     * Sends the carrier's authorisation code; emits whether the device is then post-paid.
     */
    @NonNull
    public SessionManager$RequestBuilder<Boolean> postCodeForDeviceTmoPostPaid(@NonNull Device device,
                                                                               @NonNull String code) {
        // The code goes into the argument array after the device id.
        return new SessionManager$81(this, "postCodeForDeviceTmoPostPaid", new Object[] {device.getId(), code},
                code, device.getId());
    }

    // ---------------------------------------------------------------------------------------------
    // billing

    @NonNull
    public SessionManager$RequestBuilder<List<CreditCard>> getCreditCards() {
        // An anonymous builder with only a tag, following the same session, retry and map steps as
        // deleteAccount.
        return new SessionManager$RequestBuilderNoCache<List<CreditCard>>("getCreditCards") {
            @NonNull
            @Override
            public Observable<List<CreditCard>> buildRequest() {
                // CreditCardsUnwrapFunc turns the wrapper into the list emitted.
                return sharedSource(CreditCardsWrapper.class, currentSessionObs())
                        .flatMap(RxUtil.compositeComposition(CreditCardsWrapper.class)
                                .add(retry(CreditCardsWrapper.class))
                                .composeNested())
                        .map(new CreditCardsUnwrapFunc(SessionManager.this));
            }

            @NonNull
            @Override
            protected Function sourceFunc() {
                return new Func1<Session, Observable<CreditCardsWrapper>>() {
                    @Override
                    public Observable<CreditCardsWrapper> call(Session session) {
                        // A null wrapper becomes an error here, before it reaches the retry
                        // composition.
                        return service.getCreditCards(session.getCookie())
                                .map(RxUtil.<CreditCardsWrapper>errorIfNull());
                    }
                };
            }
        };
    }

    /**
     * The user's card; fails with NoCardsException when there is none or the cards cannot be
     * read.
     */
    @NonNull
    public Observable<CreditCard> getSingleCreditCard() {
        // buildRequest is called directly, so this goes through the builder's shared source and
        // retry. Errors are replaced by CreditCardsOnErrorFunc before FirstCreditCardFunc picks
        // the card.
        return getCreditCards()
                .buildRequest()
                .onErrorReturn(new CreditCardsOnErrorFunc(this))
                .map(new FirstCreditCardFunc(this));
    }

    /**
     * The card goes to the payment service for a token, which is what the backend gets.
     */
    @NonNull
    public Observable<CreditCard> addCreditCard(final String number, final String expMonth, final String expYear,
                                                final String cvc, final String name, final String addressLine1,
                                                final String city, final String state, final String zip) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<CreditCard>>() {
            @Override
            public Observable<CreditCard> call(Session session) {
                // The number and CVC go only to the payment service, with the public key as a
                // bearer token. CreditCardSeedFromStripeFunc turns its token into the seed that
                // AddCreditCardFunc sends with the session.
                return stripeService.createStripeToken("Bearer " + stripePublicKey, number, expMonth, expYear,
                        cvc, name, addressLine1, city, state, zip)
                        .map(new CreditCardSeedFromStripeFunc(SessionManager.this))
                        .flatMap(new AddCreditCardFunc(SessionManager.this, session));
            }
        });
    }

    /**
     * Replaces the user's card; the card goes to the payment service as for addCreditCard.
     */
    @NonNull
    public Observable<CreditCard> updateCreditCard(final String number, final String expMonth, final String expYear,
                                                   final String cvc, final String name, final String addressLine1,
                                                   final String city, final String state, final String zip) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<CreditCard>>() {
            @Override
            public Observable<CreditCard> call(Session session) {
                // Same token path as addCreditCard, ending in UpdateCreditCardFunc.
                return stripeService.createStripeToken("Bearer " + stripePublicKey, number, expMonth, expYear,
                        cvc, name, addressLine1, city, state, zip)
                        .map(new CreditCardSeedFromStripeFunc(SessionManager.this))
                        .flatMap(new UpdateCreditCardFunc(SessionManager.this, session));
            }
        });
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> deleteCreditCard() {
        return new SessionManager$RequestBuilderNoCache<Boolean>("deleteCreditCard") {
            @NonNull
            @Override
            public Observable<Boolean> buildRequest() {
                // SuccessResponseCheckFunc turns the response into the Boolean emitted.
                return sharedSource(Response.class, currentSessionObs())
                        .flatMap(RxUtil.compositeComposition(Response.class)
                                .add(retry(Response.class))
                                .composeNested())
                        .map(new SuccessResponseCheckFunc(SessionManager.this));
            }

            @NonNull
            @Override
            protected Function sourceFunc() {
                return new Func1<Session, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Session session) {
                        return service.deleteCreditCard(session.getCookie())
                                .map(RxUtil.<Response>errorIfNull())
                                .compose(AnswersTransformers.<Response>deleteCreditCard(session));
                    }
                };
            }
        };
    }

    // ---------------------------------------------------------------------------------------------
    // premium services

    /**
     * Every service on offer.
     */
    @NonNull
    public SessionManager$RequestBuilder<List<PremiumService>> getAllPremiumServices() {
        // Takes no arguments beyond its tag.
        return new PremiumServicesRequest(this, "getAllPremiumServices");
    }

    /**
     * Every service on offer, those the device has carrying its id as owner.
     */
    @NonNull
    public SessionManager$RequestBuilder<List<PremiumService>> getPremiumServices(@NonNull Device device) {
        // The device id is both the only argument and the builder's own field.
        return new DeviceServicesRequest(this, "getPremiumServices", new Object[] {device.getId()}, device.getId());
    }

    /**
     * Emits the services bought, now owned by the device.
     */
    @NonNull
    public SessionManager$RequestBuilder<List<PremiumService>> purchaseService(@NonNull Device device,
                                                                              @NonNull PremiumService... premiumServices) {
        // The ids are copied in order, as in purchaseBingeOnPlan, and a null service throws here.
        final String[] serviceIds = new String[premiumServices.length];
        for (int i = 0; i < premiumServices.length; i++) {
            serviceIds[i] = premiumServices[i].getId();
        }
        return new SessionManager$13(this, "purchaseService", new Object[] {device.getId(), serviceIds},
                premiumServices, device.getId(), serviceIds);
    }

    /**
     * Emits the service, no longer owned by the device.
     */
    @NonNull
    public Observable<PremiumService> deletePremiumService(@NonNull final Device device,
                                                           @NonNull final PremiumService premiumService) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<PremiumService>>() {
            @Override
            public Observable<PremiumService> call(Session session) {
                // PremiumServiceWithoutOwnerFunc keeps the service passed in and maps it to the
                // one emitted.
                return service.deletePremiumServiceForDevice(device.getId(), premiumService.getId(), session.getCookie())
                        .map(new PremiumServiceWithoutOwnerFunc(SessionManager.this, premiumService));
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // contacts and ecall

    /**
     * The selected device's emergency contacts.
     */
    @NonNull
    public Observable<List<Contact>> getContacts() {
        return currentSessionObs().flatMap(new Func1<Session, Observable<List<Contact>>>() {
            @Override
            public Observable<List<Contact>> call(final Session session) {
                return currentDeviceIdObs().flatMap(new Func1<String, Observable<List<Contact>>>() {
                    @Override
                    public Observable<List<Contact>> call(String deviceId) {
                        // A new holder is made for each device id, so concurrent calls do not
                        // share a start time. An AtomicLong makes the time written at subscription
                        // visible to the mapping, whichever thread it runs on.
                        final AtomicLong timeRequested = new AtomicLong();
                        return service.getContacts(deviceId, session.getCookie())
                                .doOnSubscribe(new ContactsStartTimeAction(SessionManager.this, timeRequested))
                                .map(new ContactsTimeStampFunc(SessionManager.this, timeRequested));
                    }
                });
            }
        });
    }

    @NonNull
    public Observable<Contact> createContact(@NonNull final Device device, @NonNull final Contact contact) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Contact>>() {
            @Override
            public Observable<Contact> call(Session session) {
                final AtomicLong timeRequested = new AtomicLong();
                // doOnSubscribe comes after the analytics transform, so the start time is taken
                // when this whole chain is subscribed.
                return service.createContact(Contact.seed(device, contact), session.getCookie())
                        .compose(AnswersTransformers.<ContactWrapper>addECallContact(session))
                        .doOnSubscribe(new ContactStartTimeAction(SessionManager.this, timeRequested))
                        .map(new ContactWrapperTimeFunc(SessionManager.this, timeRequested));
            }
        });
    }

    /**
     * Emits a copy of the contact as sent.
     */
    @NonNull
    public Observable<Contact> updateContact(@NonNull final Device device, @NonNull final Contact contact) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Contact>>() {
            @Override
            public Observable<Contact> call(Session session) {
                final AtomicLong timeRequested = new AtomicLong();
                // ContactUpdateResponseFunc gets the contact sent and the start time, and builds
                // the emitted contact from them.
                return service.updateContact(Contact.seed(device, contact), contact.getId(), session.getCookie())
                        .doOnSubscribe(new ContactUpdateStartTimeAction(SessionManager.this, timeRequested))
                        .flatMap(new ContactUpdateResponseFunc(SessionManager.this, contact, timeRequested));
            }
        });
    }

    /**
     * Sends the contact a test alert.
     */
    @NonNull
    public Observable<Boolean> testContact(@NonNull final Device device, @NonNull final Contact contact) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // The contact is sent as seeded for the device, under its own id.
                return service.testContact(Contact.seed(device, contact), contact.getId(), session.getCookie())
                        .compose(AnswersTransformers.<Response>testECallContact(session))
                        .map(new SuccessResponseFunc(SessionManager.this));
            }
        });
    }

    /**
     * A contact already gone (404) counts as deleted.
     */
    @NonNull
    public Observable<Boolean> deleteContact(@NonNull final Contact contact) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // The 404 handling comes before the analytics transform, so that transform sees a
                // missing contact as a success.
                return service.deleteContact(contact.getId(), session.getCookie())
                        .onErrorResumeNext(new NotFoundAsEmptyResponseFunc(SessionManager.this))
                        .compose(AnswersTransformers.<Response>deleteECallContact(session))
                        .map(new SuccessResponseFunc(SessionManager.this));
            }
        });
    }

    @NonNull
    public Observable<Boolean> createECallPremiumContacts(@NonNull final Device device,
                                                          @NonNull final ECallPremiumContacts contacts) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // The contacts object is sent as given, under the device's id. SessionManager$56
                // turns the response into the Boolean emitted, and the update below uses
                // SessionManager$57.
                return service.createECallPremiumContacts(contacts, device.getId(), session.getCookie())
                        .map(new SessionManager$56(SessionManager.this));
            }
        });
    }

    @NonNull
    public Observable<Boolean> updateECallPremiumContacts(@NonNull final Device device,
                                                          @NonNull final ECallPremiumContacts contacts) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                return service.updateECallPremiumContacts(contacts, device.getId(), session.getCookie())
                        .map(new SessionManager$57(SessionManager.this));
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // alerts and support

    @NonNull
    public SessionManager$RequestBuilder<Void> dismissAlert(@NonNull String alertId) {
        // The alert id is the only argument.
        return new SessionManager$108(this, "dismissAlert", new Object[] {alertId}, alertId);
    }

    /**
     * An alert already gone counts as deleted.
     */
    @NonNull
    public SessionManager$RequestBuilder<Void> deleteAlert(@NonNull String alertId) {
        return new DeleteAlertRequest(this, "deleteAlert", new Object[] {alertId}, alertId);
    }

    @NonNull
    public SessionManager$RequestBuilder<Void> submitSupportRequest(@Nullable Device device, @NonNull String subject,
                                                                    @NonNull String message) {
        // A null device puts a null id into the argument array, while the device itself goes to
        // the builder.
        return new SessionManager$65(this, "submitSupportRequest",
                new Object[] {device == null ? null : device.getId(), subject, message},
                device, subject, message);
    }

    // ---------------------------------------------------------------------------------------------
    // apps, config and terms

    /**
     * The apps the user has let use the account.
     */
    @NonNull
    public SessionManager$RequestBuilder<List<VinliApp>> getApps() {
        // Takes no arguments beyond its tag.
        return new SessionManager$17(this, "getApps");
    }

    @NonNull
    public Observable<Boolean> revokeApp(@NonNull final VinliApp vinliApp) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Session session) {
                // SessionManager$29 turns the response into the Boolean emitted.
                return service.revokeApp(vinliApp.getId(), session.getCookie())
                        .compose(AnswersTransformers.<Response>revokeApp(session, vinliApp.getId()))
                        .map(new SessionManager$29(SessionManager.this));
            }
        });
    }

    @NonNull
    public SessionManager$RequestBuilder<Config> getConfig() {
        // Takes no arguments beyond its tag.
        return new SessionManager$68(this, "getConfig");
    }

    @NonNull
    public SessionManager$RequestBuilder<Terms> getTerms(@NonNull String termId) {
        return new SessionManager$72(this, "getTerms", new Object[] {termId}, termId);
    }

    /**
     * The terms of the type: the config names which, else they are found by name.
     */
    @NonNull
    public SessionManager$RequestBuilder<Terms> getTerms(@NonNull Terms.TermsType termsType) {
        // Its tag differs from that of the id form, so the two overloads never carry the same tag.
        return new SessionManager$74(this, "getTermsOfType", new Object[] {termsType}, termsType);
    }

    @NonNull
    public SessionManager$RequestBuilder<List<Terms>> getAllTerms() {
        return new SessionManager$73(this, "getAllTerms");
    }

    @NonNull
    public SessionManager$RequestBuilder<String> getTermsHtml(@NonNull Terms terms) {
        // Only the id of the terms goes into the argument array, while the builder gets the whole
        // object.
        return new SessionManager$75(this, "getTermsHtml", new Object[] {terms.getId()}, terms);
    }

    /**
     * Having agreed already (409) counts as done.
     */
    @NonNull
    public SessionManager$RequestBuilder<Void> agreeToTerms(@NonNull Terms terms) {
        return new SessionManager$76(this, "agreeToTerms", new Object[] {terms.getId()}, terms);
    }

    @NonNull
    public SessionManager$RequestBuilder<Void> agreeToTerms(@NonNull Terms.TermsType termsType) {
        // Each by-type form below has its own tag, apart from its by-object form.
        return new SessionManager$77(this, "agreeToTermsOfType", new Object[] {termsType}, termsType);
    }

    /**
     * The user's newest agreement covering the terms; null when there is none.
     */
    @NonNull
    public SessionManager$RequestBuilder<Terms.Agreement> getTermsAgreement(@NonNull Terms terms) {
        return new SessionManager$78(this, "getTermsAgreement", new Object[] {terms.getId()}, terms);
    }

    @NonNull
    public SessionManager$RequestBuilder<Terms.Agreement> getTermsAgreement(@NonNull Terms.TermsType termsType) {
        return new SessionManager$79(this, "getTermsAgreementOfType", new Object[] {termsType}, termsType);
    }

    // ---------------------------------------------------------------------------------------------
    // maps and places

    @NonNull
    public SessionManager$RequestBuilder<android.location.Address> mapboxGeocode(double lat, double lon) {
        // Latitude comes first here, while the query built from it puts longitude first.
        return new SessionManager$84(this, "mapboxGeocode", new Object[] {lat, lon}, lat, lon);
    }

    @NonNull
    public SessionManager$RequestBuilder<MapboxDirections> mapboxDirections(double lat1, double lon1,
                                                                            double lat2, double lon2) {
        // Passes false for alternative routes.
        return new SessionManager$85(this, "mapboxDirections", new Object[] {lat1, lon1, lat2, lon2},
                lat1, lon1, lat2, lon2, false);
    }

    /**
     * locs holds latitude, longitude pairs; alts asks for alternative routes too.
     */
    @NonNull
    public SessionManager$RequestBuilder<MapboxDirections> mapboxDirections(@NonNull double[] locs, boolean alts) {
        // Arrays.toString puts the array's contents, not its identity, into the argument array.
        // For example {32.7, -96.8} becomes "[32.7, -96.8]", so equal arrays give equal arguments.
        return new SessionManager$86(this, "mapboxDirections", new Object[] {java.util.Arrays.toString(locs), alts},
                locs, alts);
    }

    @NonNull
    public SessionManager$RequestBuilder<MapboxDurMatrixCoords> mapboxDuration(double lat1, double lon1,
                                                                               double lat2, double lon2) {
        return new SessionManager$87(this, "mapboxDuration", new Object[] {lat1, lon1, lat2, lon2},
                lat1, lon1, lat2, lon2);
    }

    @NonNull
    public SessionManager$RequestBuilder<MeinekeStore> getMeinekeStore(double lat, double lng) {
        // Its tag differs from that of the by-name form.
        return new SessionManager$88(this, "getMeinekeStore", new Object[] {lat, lng}, lat, lng);
    }

    /**
     * The store of the given name nearest the point, asked of the newer service first.
     */
    @NonNull
    public SessionManager$RequestBuilder<MeinekeStore> getMeinekeStore(@NonNull Context context, @NonNull String name,
                                                                       double lat, double lng) {
        // The name comes before the point in the argument array. The context is held weakly.
        return new MeinekeStoreRequest(this, "getMeinekeStoreNamed", new Object[] {name, lat, lng},
                new WeakReference<>(context), name, lat, lng);
    }

    /**
     * Places matching the query within radius of the point, nearest first, those without a phone
     * left out. When the server refuses the providerId parameter the query is sent again without
     * it.
     */
    @NonNull
    public Observable<List<Venue>> getVenues(final double lat, final double lng, @NonNull final String query,
                                             final int radius, @Nullable final String providerId) {
        return currentSessionObs().flatMap(new Func1<Session, Observable<List<Venue>>>() {
            @Override
            public Observable<List<Venue>> call(Session session) {
                // The point is sent as "[lat,lng]": 32.7767 and -96.797 give "[32.7767,-96.797]".
                // SessionManager$59 gets what it needs to send the query again, and
                // SessionManager$58 shapes the final list.
                return service.getVenues("[" + lat + "," + lng + "]", query, radius, providerId, session.getCookie())
                        .onErrorResumeNext(new SessionManager$59(SessionManager.this, lat, lng, query, radius, session))
                        .map(new SessionManager$58(SessionManager.this));
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // security

    @NonNull
    public SessionManager$RequestBuilder<SecurityStatus> getSecurityStatus(@NonNull Context context,
                                                                           @NonNull String deviceId,
                                                                           double lat, double lng, long timestamp) {
        // The context is held weakly. The point and the time join the device id in the argument
        // array.
        return new SecurityStatusRequest(this, "getSecurityStatus", new Object[] {deviceId, lat, lng, timestamp},
                new WeakReference<>(context), deviceId, lat, lng, timestamp);
    }

    @NonNull
    public SessionManager$RequestBuilder<Boolean> isTheftAlertEnabled(@NonNull Context context, @NonNull Device device) {
        // The whole device goes to the builder, and only its id to the argument array.
        return new TheftAlertStatusRequest(this, "isTheftAlertEnabled", new Object[] {device.getId()},
                new WeakReference<>(context), device);
    }

    /**
     * Removes the device's theft alert subscriptions.
     */
    @NonNull
    public SessionManager$RequestBuilder<Void> disableTheftAlert(@NonNull Context context, @NonNull Device device) {
        return new TheftAlertRequest(this, "disableTheftAlert", new Object[] {device.getId()},
                new WeakReference<>(context), device);
    }

    /**
     * Replaces any theft alert subscription of the device with a new one.
     */
    @NonNull
    public SessionManager$RequestBuilder<Void> enableTheftAlert(@NonNull Context context, @NonNull Device device) {
        return new TheftAlertDisableRequest(this, "enableTheftAlert", new Object[] {device.getId()},
                new WeakReference<>(context), device);
    }

    /**
     * Where the platform posts a device's startup events for the theft alert.
     */
    @NonNull
    public String theftAlertSubUrl() {
        return netBaseUri + "/api/v1/theftAlerts";
    }

    /**
     * What the theft alert subscription carries for the backend: who to tell, and how.
     */
    @NonNull
    public String theftAlertAppData(@NonNull String deviceId, @Nullable String userId,
                                    @NonNull String to, @NonNull String subject) {
        // A LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are
        // put. Gson by default leaves out null values, so a null userId is left out of the JSON.
        final Map<String, Object> appData = new LinkedHashMap<>();
        appData.put("isAntiTheft", true);
        appData.put("deviceId", deviceId);
        appData.put("userId", userId);
        appData.put("to", to);
        appData.put("subject", subject);
        return gson.toJson(appData);
    }

    @NonNull
    public SessionManager$RequestBuilder<Void> sendSecurityLog(@NonNull Context context, @NonNull String log) {
        // The log text is the only argument.
        return new SecurityLogRequest(this, "sendSecurityLog", new Object[] {log}, new WeakReference<>(context), log);
    }

    @NonNull
    public SessionManager$RequestBuilder<Void> sendSecurityPush(@NonNull Context context, @NonNull String titleText,
                                                                @NonNull String bodyText, @NonNull String deviceId,
                                                                @NonNull String userId, @NonNull String timestamp) {
        // Every value goes into the argument array, in the order of the constructor.
        return new SecurityPushRequest(this, "sendSecurityPush",
                new Object[] {titleText, bodyText, deviceId, userId, timestamp},
                new WeakReference<>(context), titleText, bodyText, deviceId, userId, timestamp);
    }

    // ---------------------------------------------------------------------------------------------
    // platform client

    /**
     * The platform client, started with a token for this session; the token is stored, so later
     * calls need no request.
     */
    @NonNull
    public SessionManager$RequestBuilder<li.vin.net.VinliApp> getSdkVinliApp(@NonNull Context context) {
        // The argument array is empty and the context is held weakly.
        return new SessionManager$89(this, "getSdkVinliApp", new Object[0], new WeakReference<>(context));
    }

    @NonNull
    public SessionManager$RequestBuilder<li.vin.net.Device> getSdkDevice(@NonNull li.vin.net.VinliApp vinliApp,
                                                                        @NonNull String deviceId) {
        // The platform client goes to the builder but not into the argument array, which holds
        // only the device id. The trip and report card requests below do the same with the trip
        // id.
        return new SessionManager$90(this, "getSdkDevice", new Object[] {deviceId}, vinliApp, deviceId);
    }

    @NonNull
    public SessionManager$RequestBuilder<li.vin.net.Trip> getSdkTrip(@NonNull li.vin.net.VinliApp vinliApp,
                                                                    @NonNull String tripId) {
        return new SessionManager$91(this, "getSdkTrip", new Object[] {tripId}, vinliApp, tripId);
    }

    @NonNull
    public SessionManager$RequestBuilder<ReportCard> getSdkReportCard(@NonNull li.vin.net.VinliApp vinliApp,
                                                                     @NonNull String tripId) {
        return new SessionManager$92(this, "getSdkReportCard", new Object[] {tripId}, vinliApp, tripId);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Runs the request once the backend's host name resolves, so an unreachable network fails
     * with UnknownHostException before anything is sent.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> afterHostResolves(Observable<T> obs) {
        // obs is subscribed once for each item SessionManager$110 emits, so only after it emits.
        // If it fails, obs is never subscribed. The raw cast is needed because that source's item
        // type differs from T.
        return (Observable<T>) ((Observable) Observable.create(new SessionManager$110(this)))
                .flatMap(new SessionManager$109(this, obs));
    }

    /**
     * The card and plan of a purchase the user is asked to confirm.
     */
    public static final class PlanPurchaseInfo {
        /**
         * Public and final, read by the confirmation functions passed to the purchase calls.
         */
        public final CreditCard card;
        public final DataPlan plan;

        PlanPurchaseInfo(CreditCard card, DataPlan plan) {
            this.card = card;
            this.plan = plan;
        }
    }

    /**
     * The message is fixed and no cause is kept.
     */
    public static class NoCardsException extends RuntimeException {
        public NoCardsException() {
            super("no cards.");
        }
    }
}
