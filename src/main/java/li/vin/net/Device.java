package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * A device of the signed-in user, read from the platform API.
 */
public abstract class Device implements VinliItem, Parcelable {

    /**
     * A device made from the fields a device chooser keeps, with links built from its id.
     */
    static Device createDevice(String chipId, String id, String name, String icon) {
        // For id "d1", self ends in devices/d1. The links are then self + "/rules", self +
        // "/vehicles" and self + "/vehicles/_latest".
        String self = VinliApp.url("devices/" + id).build().toString();
        return new AutoParcel_Device(id, new AutoParcel_Device_Links(self, self + "/rules",
                self + "/vehicles", self + "/vehicles/_latest"), name, chipId, icon);
    }

    static String toListJson(List<Device> devices) {
        // The anonymous TypeToken keeps List<Device> at runtime despite erasure. The adapters from
        // Vinli.gsonBuilder() apply.
        return Vinli.gsonBuilder().create().toJson(devices, new TypeToken<List<Device>>() {}.getType());
    }

    static List<Device> fromListJson(String json) {
        // Gson gives null, not an empty list, for null or empty json.
        return Vinli.gsonBuilder().create().fromJson(json, new TypeToken<List<Device>>() {}.getType());
    }

    public abstract String id();

    abstract Links links();

    @Nullable
    public abstract String name();

    public abstract String chipId();

    @Nullable
    public abstract String icon();

    /**
     * The device's trips, newest first unless sortDir says "asc"; null arguments are left out and
     * the server's defaults apply.
     */
    public Observable<TimeSeries<Trip>> trips(@Nullable Long since, @Nullable Date until, int limit,
                                              @Nullable String sortDir) {
        VinliApp app = Vinli.curApp();
        // until is sent as epoch milliseconds. limit is an int, so it is always sent, even when 0.
        return app.read(VinliApp.query(VinliApp.url("devices/" + id() + "/trips"), "since", since,
                "until", until == null ? null : until.getTime(), "limit", limit, "sortDir", sortDir),
                VinliApp.Types.TRIP_SERIES);
    }

    /**
     * The device's newest location, or null when it has none.
     */
    public Observable<Location> latestlocation() {
        // Asks for one location, newest first. firstOrDefault emits null when the series has no
        // items, instead of an error.
        return Location.locationsWithDeviceId(id(), null, null, 1, "desc")
                .flatMap(TimeSeries.<Location>extractItems())
                .firstOrDefault(null);
    }

    @NonNull
    public Observable<Page<Subscription>> subscriptions() {
        // Reads the first page only. Page.allItems follows the rest.
        return Vinli.curApp().read(VinliApp.url("devices/" + id() + "/subscriptions"),
                VinliApp.Types.SUBSCRIPTION_PAGE);
    }

    public static abstract class Links implements Parcelable {

        public abstract String self();

        public abstract String rules();

        public abstract String vehicles();

        public abstract String latestVehicle();
    }
}
