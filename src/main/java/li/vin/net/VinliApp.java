package li.vin.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * An app signed in to the platform API with an access token. Every call is a cold Observable that
 * sends its request, with the token as a bearer Authorization header, on the io scheduler when
 * subscribed; a response that is not 2xx fails it with a RetrofitError.
 */
public final class VinliApp {

    /**
     * The charset is given so the posted JSON is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String accessToken;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = Vinli.gsonBuilder().create();

    VinliApp(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * A builder set up to read and write the model types, for callers that keep them in a cache.
     */
    public GsonBuilder gsonBuilder() {
        return Vinli.gsonBuilder();
    }

    public Observable<Page<Device>> devices() {
        return read(url("devices"), Types.DEVICE_PAGE);
    }

    public Observable<Device> device(String deviceId) {
        return item(url("devices/" + deviceId), Device.class);
    }

    public Observable<Trip> trip(String tripId) {
        return item(url("trips/" + tripId), Trip.class);
    }

    static HttpUrl.Builder url(String path) {
        // setBaseUrl must have run first, as parse returns null for a missing or invalid URL.
        // Paths must be relative: "/devices" resolves against the host root.
        HttpUrl base = HttpUrl.parse(Vinli.baseUrl());
        return base.resolve(path).newBuilder();
    }

    /**
     * Adds the query parameters that are not null.
     */
    static HttpUrl.Builder query(HttpUrl.Builder url, Object... namesAndValues) {
        // namesAndValues alternates a String name and its value, and an odd count throws.
        // query(url, "limit", 20, "until", null) adds only limit=20.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                url.addQueryParameter((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
            }
        }
        return url;
    }

    <T> Observable<T> read(HttpUrl.Builder url, Type type) {
        return read(url.build().toString(), type);
    }

    /**
     * Reads the whole response body as the given type (a Page or TimeSeries).
     */
    <T> Observable<T> read(String url, final Type type) {
        // type must be a full generic type such as Types.DEVICE_PAGE; the list adapter reads the
        // item type from it.
        return send("GET", url, null).map(new Func1<JsonObject, T>() {
            @Override
            public T call(JsonObject body) {
                return gson.fromJson(body, type);
            }
        });
    }

    /**
     * Reads the one item of the response body, held under its key ({"device": {...}}).
     */
    <T> Observable<T> item(HttpUrl.Builder url, final Class<T> cls) {
        return send("GET", url.build().toString(), null).map(unwrap(cls));
    }

    /**
     * Posts {key: seed} and reads back the created item under the same key.
     */
    <T> Observable<T> create(HttpUrl.Builder url, Object seed, final Class<T> cls) {
        JsonObject body = new JsonObject();
        // Gson leaves null fields out, so seed fields that were never set are not sent.
        body.add(Vinli.itemKey(cls), gson.toJsonTree(seed));
        return send("POST", url.build().toString(), body).map(unwrap(cls));
    }

    Observable<Void> delete(HttpUrl.Builder url) {
        return send("DELETE", url.build().toString(), null).map(new Func1<JsonObject, Void>() {
            @Override
            public Void call(JsonObject body) {
                return null;
            }
        });
    }

    private <T> Func1<JsonObject, T> unwrap(final Class<T> cls) {
        return new Func1<JsonObject, T>() {
            @Override
            public T call(JsonObject body) {
                return gson.fromJson(body.get(Vinli.itemKey(cls)), cls);
            }
        };
    }

    private Observable<JsonObject> send(final String method, final String url, final JsonElement body) {
        // defer sends the request once per subscription, not when the Observable is built; execute
        // blocks, hence the io scheduler.
        return Observable.defer(new Func0<Observable<JsonObject>>() {
            @Override
            public Observable<JsonObject> call() {
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .header("Authorization", "Bearer " + accessToken)
                            .header("Accept", "application/json")
                            .method(method, body == null ? null : RequestBody.create(JSON, gson.toJson(body)))
                            .build();
                    Response response = client.newCall(request).execute();
                    // The body is read in full before the status check so that the error carries
                    // it.
                    String str = response.body().string();
                    if (!response.isSuccessful()) {
                        return Observable.error(RetrofitError.httpError(url, new retrofit.client.Response(url,
                                response.code(), response.message(), Collections.<Header>emptyList(),
                                new TypedString(str)), null, null));
                    }
                    // An empty body emits null: delete ignores it, while item and create then end
                    // in a NullPointerException.
                    return Observable.just(str.isEmpty() ? null : gson.fromJson(str, JsonObject.class));
                } catch (Exception e) {
                    // Network and parse failures reach onError instead of being thrown at
                    // subscribe.
                    return Observable.error(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Full generic types of the lists, which the list adapter needs to know the item type.
     */
    static final class Types {
        /**
         * Anonymous TypeToken subclasses keep the type argument, which a class literal such as
         * Page.class would lose.
         */
        static final Type DEVICE_PAGE = new com.google.gson.reflect.TypeToken<Page<Device>>() {}.getType();
        static final Type SUBSCRIPTION_PAGE = new com.google.gson.reflect.TypeToken<Page<Subscription>>() {}.getType();
        static final Type TRIP_SERIES = new com.google.gson.reflect.TypeToken<TimeSeries<Trip>>() {}.getType();
        static final Type LOCATION_SERIES = new com.google.gson.reflect.TypeToken<TimeSeries<Location>>() {}.getType();
    }
}
