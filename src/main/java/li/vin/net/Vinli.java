package li.vin.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Entry point of the platform client. The app sets the base URL of the platform API once, then
 * initialises an app with an access token; the static calls (ReportCard, Location, Subscription)
 * use the app initialised last.
 */
public final class Vinli {

    /**
     * volatile so that a base URL or app set on one thread is seen by requests on the io threads.
     */
    private static volatile String baseUrl;
    private static volatile VinliApp curApp;

    private Vinli() {
    }

    /**
     * Base URL of the platform API, e.g. "http://127.0.0.1:8080/platform/v1/". Relative paths of
     * every request are resolved against it.
     */
    public static void setBaseUrl(String url) {
        // Without the trailing slash, resolving drops the last segment: "devices" against
        // .../platform/v1 gives .../platform/devices.
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    static String baseUrl() {
        return baseUrl;
    }

    /**
     * Replaces any app set before; later static calls use the new token. context is not read.
     */
    public static VinliApp initApp(Context context, String accessToken) {
        curApp = new VinliApp(accessToken);
        return curApp;
    }

    static VinliApp curApp() {
        if (curApp == null) throw new IllegalStateException("Vinli.initApp has not been called.");
        return curApp;
    }

    /**
     * The JSON key of one item ("device") and of a list of them ("devices").
     */
    static String itemKey(Class<?> cls) {
        // Lowercases only the first letter: TimeSeries gives timeSeries. An anonymous class has an
        // empty simple name and throws here.
        String name = cls.getSimpleName();
        return name.substring(0, 1).toLowerCase(Locale.US) + name.substring(1);
    }

    /**
     * Appends "s" only: Subscription gives subscriptions.
     */
    static String listKey(Class<?> cls) {
        return itemKey(cls) + "s";
    }

    static GsonBuilder gsonBuilder() {
        return new GsonBuilder().registerTypeAdapterFactory(ADAPTERS);
    }

    /**
     * The model types are abstract, so each is read and written through its AutoParcel_
     * implementation (Device.Links through AutoParcel_Device_Links). Page and TimeSeries hold
     * their items under the list key of the item type, next to "meta".
     */
    private static final TypeAdapterFactory ADAPTERS = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Checked first, as Page and TimeSeries are abstract too. They must be requested with
            // their full generic type; a raw class fails the ParameterizedType cast.
            if (raw == Page.class || raw == TimeSeries.class) {
                return (TypeAdapter<T>) new ListAdapter(gson, type.getType());
            }
            // Returning null hands the type back to Gson's own adapters. AutoParcel_ classes are
            // concrete, so they are read by reflection and do not loop back here.
            if (!raw.getName().startsWith("li.vin.net.") || !Modifier.isAbstract(raw.getModifiers())
                    || raw.isInterface()) {
                return null;
            }
            try {
                // 11 is the length of "li.vin.net.": li.vin.net.Device$Links becomes
                // li.vin.net.AutoParcel_Device_Links.
                return (TypeAdapter<T>) gson.getAdapter(Class.forName(
                        "li.vin.net.AutoParcel_" + raw.getName().substring(11).replace('$', '_')));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    };

    @SuppressWarnings("unchecked")
    private static final class ListAdapter extends TypeAdapter<Object> {
        final Gson gson;
        final Type type;
        final boolean page;
        final Class<?> itemCls;
        final Type listType;

        ListAdapter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
            this.page = $Gson$Types.getRawType(type) == Page.class;
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            this.itemCls = $Gson$Types.getRawType(itemType);
            this.listType = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, itemType);
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            JsonObject o = new JsonObject();
            if (page) {
                o.add(listKey(itemCls), gson.toJsonTree(((Page) value).items(), listType));
                o.add("meta", gson.toJsonTree(((Page) value).meta(), Page.Meta.class));
            } else {
                o.add(listKey(itemCls), gson.toJsonTree(((TimeSeries) value).items(), listType));
                o.add("meta", gson.toJsonTree(((TimeSeries) value).meta(), TimeSeries.Meta.class));
            }
            gson.toJson(o, out);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            // Reads the whole object first, so the list and "meta" may come in either order; a
            // JSON null gives a null result.
            JsonElement e = gson.fromJson(in, JsonElement.class);
            if (e == null || e.isJsonNull()) return null;
            JsonObject o = e.getAsJsonObject();
            // A body without the list key gives null items, not an empty list.
            List items = gson.fromJson(o.get(listKey(itemCls)), listType);
            if (page) {
                return new AutoParcel_Page$Builder().items(items)
                        .meta(gson.fromJson(o.get("meta"), Page.Meta.class))
                        .type(type).className(itemCls.getName()).build();
            }
            return new AutoParcel_TimeSeries.Builder().items(items)
                    .meta(gson.fromJson(o.get("meta"), TimeSeries.Meta.class))
                    .type(type).className(itemCls.getName()).build();
        }
    }
}
