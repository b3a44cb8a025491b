package li.vin.my.app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import li.vin.my.app.R;
import li.vin.net.Vinli;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Network bindings: the backend services, the keys and ids the app presents, and the managers
 * built on them. Every base URL is net_host, the environment and the service's path, all from
 * string resources unless the EnvOverrider holds another host or environment.
 */
@Module
public class NetModule {

    /**
     * Names that tell the String bindings apart, since all of them are bound by the one type
     * String.
     */
    public static final String STRIPE_PUBLIC_KEY   = "stripePublicKey";
    public static final String MAPBOX_PUBLIC_KEY   = "mapboxPublicKey";
    public static final String VINLI_APP_CLIENT_ID = "vinliAppClientId";
    public static final String VINLI_APP_ID        = "vinliAppId";
    public static final String NET_ENV             = "netEnv";

    /**
     * Also the stem of both preferences files: TAG for the app's prefs and TAG + ".env" for the
     * overrides, so the two never share keys.
     */
    private static final String TAG = NetModule.class.getName();

    private final Context appContext;
    private final EnvOverrider envOverrider;

    public NetModule(@NonNull Context context) {
        // Keeps only the application context, so an activity passed in is not held.
        this.appContext = context.getApplicationContext();
        // Built before the base URL below, since baseUrl reads it.
        this.envOverrider = new EnvOverrider(
                appContext.getSharedPreferences(TAG + ".env", Context.MODE_PRIVATE));
        // Also here, at the process's start, for the sign-in activity that other apps start without
        // the native app's session manager; that sets it again for an override made since.
        Vinli.setBaseUrl(baseUrl(R.string.net_path_platform));
    }

    /**
     * Base URL of one service, e.g. "http://localhost:8080/prod/my". Read when the service is
     * built, so an override made before then applies.
     */
    public final String baseUrl(int pathRes) {
        // Read on every call rather than held, so the next URL built sees a changed override. The
        // path resource is appended as is and carries its own leading slash.
        final String host = envOverrider.getHost();
        return (host != null ? host : appContext.getString(R.string.net_host))
                + "/" + provideNetEnv() + appContext.getString(pathRes);
    }

    private RestAdapter restAdapter(int pathRes, Gson gson) {
        // Each adapter gets a new OkClient, and all of them share the one Gson.
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl(pathRes))
                .setClient(new OkClient())
                .setConverter(new GsonConverter(gson))
                .build();
    }

    /**
     * The app's own prefs. The overrides live in a separate file.
     */
    @Provides @Singleton
    SharedPreferences providePrefs() {
        return appContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    @Provides @Singleton
    Gson provideGson() {
        return new Gson();
    }

    /**
     * A singleton, so its URL is fixed at first injection. An override made after that does not
     * reach this service.
     */
    @Provides @Singleton
    MyVinliService provideMyVinliService(Gson gson) {
        return restAdapter(R.string.net_path_my_vinli, gson).create(MyVinliService.class);
    }

    @Provides @Singleton
    MyVinliServiceV2 provideMyVinliServiceV2(Gson gson) {
        return restAdapter(R.string.net_path_my_vinli_v2, gson).create(MyVinliServiceV2.class);
    }

    @Provides @Singleton
    TosService provideTosService(Gson gson) {
        return restAdapter(R.string.net_path_tos, gson).create(TosService.class);
    }

    @Provides @Singleton
    CompatibilityService provideCompatibilityService(Gson gson) {
        return restAdapter(R.string.net_path_compat, gson).create(CompatibilityService.class);
    }

    @Provides @Singleton
    InputService provideInputService(Gson gson) {
        return restAdapter(R.string.net_path_input, gson).create(InputService.class);
    }

    @Provides @Singleton
    StripeService provideStripeService(Gson gson) {
        return restAdapter(R.string.net_path_stripe, gson).create(StripeService.class);
    }

    /**
     * Built on the same host and environment as the backend services, although its calls carry
     * only the public key.
     */
    @Provides @Singleton
    MapboxService provideMapboxService(Gson gson) {
        return restAdapter(R.string.net_path_mapbox, gson).create(MapboxService.class);
    }

    @Provides @Singleton @Named(STRIPE_PUBLIC_KEY)
    String provideStripePublicKey() {
        return appContext.getString(R.string.cred_stripe_public_key);
    }

    @Provides @Singleton @Named(MAPBOX_PUBLIC_KEY)
    String provideMapboxPublicKey() {
        return appContext.getString(R.string.cred_mapbox_public_key);
    }

    @Provides @Singleton @Named(VINLI_APP_CLIENT_ID)
    String provideVinliAppClientId() {
        return appContext.getString(R.string.cred_vinli_app_client_id);
    }

    @Provides @Singleton @Named(VINLI_APP_ID)
    String provideVinliAppId() {
        return appContext.getString(R.string.cred_vinli_app_id);
    }

    /**
     * The environment's name, e.g. "prod": the overridden one, else env_active.
     */
    @Provides @Named(NET_ENV)
    String provideNetEnv() {
        // Not a singleton, so each injection reads the override afresh. baseUrl also calls this
        // directly.
        final String env = envOverrider.getEnv();
        return env != null ? env : appContext.getString(R.string.env_active);
    }

    @Provides @Singleton @Nullable
    EnvOverrider provideEnvOverrider() {
        return envOverrider;
    }

    /**
     * Also points the platform client at its base URL, since the session manager is what starts
     * it.
     */
    @Provides @Singleton
    SessionManager provideSessionManager(SharedPreferences prefs, Gson gson,
            MyVinliService service, StripeService stripeService, MapboxService mapboxService,
            TosService tosService, CompatibilityService compatService,
            MyVinliServiceV2 myVinliServiceV2,
            @Named(STRIPE_PUBLIC_KEY) String stripePublicKey,
            @Named(MAPBOX_PUBLIC_KEY) String mapboxPublicKey,
            @Named(VINLI_APP_CLIENT_ID) String vinliAppClientId,
            DataPlanManager dataPlanManager) {
        Vinli.setBaseUrl(baseUrl(R.string.net_path_platform));
        // netBaseUri is the my_vinli base URL. It is the host the web views' cookie is set for and
        // the stem of the theft alert URL.
        return new SessionManager(prefs, gson, service, stripeService, mapboxService, tosService,
                compatService, myVinliServiceV2, stripePublicKey, mapboxPublicKey,
                vinliAppClientId, dataPlanManager, baseUrl(R.string.net_path_my_vinli));
    }

    @Provides @Singleton
    AppCatalogManager provideAppCatalogManager(SharedPreferences prefs, Gson gson,
            MyVinliService service) {
        return new AppCatalogManager(prefs, gson, service);
    }

    @Provides @Singleton
    DataPlanManager provideDataPlanManager(SharedPreferences prefs, Gson gson,
            MyVinliService service) {
        return new DataPlanManager(prefs, gson, service);
    }

    @Provides @Singleton
    InputManager provideInputManager(InputService service, SessionManager sessionManager) {
        return new InputManager(service, sessionManager);
    }

    /**
     * Holds, in its own preferences, a host and an environment that replace net_host and
     * env_active, so a build setting or a test can point the app at another server. Services
     * built after a change use it.
     */
    public static class EnvOverrider {
        /**
         * Keys built from NetModule's TAG, kept in the overrides' own file.
         */
        static final String HOST_KEY = TAG + ".host";
        static final String ENV_KEY = TAG + ".env";

        private final SharedPreferences prefs;

        EnvOverrider(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * Scheme, host and port, e.g. "http://localhost:8080"; null when not overridden.
         */
        @Nullable
        public String getHost() {
            // Its form is not checked: whatever is stored goes in front of every base URL.
            return prefs.getString(HOST_KEY, null);
        }

        /**
         * Null removes the override.
         */
        public void setHost(@Nullable String host) {
            // commit stores the value before returning, unlike apply.
            prefs.edit().putString(HOST_KEY, host).commit();
        }

        @Nullable
        public String getEnv() {
            return prefs.getString(ENV_KEY, null);
        }

        /**
         * Null removes the override.
         */
        public void setEnv(@Nullable String env) {
            prefs.edit().putString(ENV_KEY, env).commit();
        }
    }
}
