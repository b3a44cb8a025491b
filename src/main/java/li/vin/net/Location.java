package li.vin.net;

import android.support.annotation.Nullable;

import rx.Observable;

/**
 * A position a device reported, with its ISO-8601 UTC time.
 */
public final class Location implements VinliItem {

    /**
     * Locations of a device between since and until (epoch milliseconds), at most limit of them,
     * newest first unless sortDir is "asc"; null arguments are left out and the server's defaults
     * apply.
     */
    public static Observable<TimeSeries<Location>> locationsWithDeviceId(String deviceId, @Nullable Long since,
            @Nullable Long until, @Nullable Integer limit, @Nullable String sortDir) {
        // Boxed arguments let null mean "leave out". Device.latestlocation passes null, null, 1,
        // "desc" to get the single newest location.
        return Vinli.curApp().read(VinliApp.query(VinliApp.url("devices/" + deviceId + "/locations"),
                "since", since, "until", until, "limit", limit, "sortDir", sortDir),
                VinliApp.Types.LOCATION_SERIES);
    }

    private String id;
    /**
     * Kept as the ISO-8601 string. Nothing here parses it.
     */
    private String timestamp;
    private Coordinate coordinate;

    /**
     * No code here sets the fields. They stay null unless a deserializer fills them.
     */
    Location() {
    }

    @Override
    public String id() {
        return id;
    }

    public String timestamp() {
        return timestamp;
    }

    public Coordinate coordinate() {
        return coordinate;
    }

    @Override
    public String toString() {
        return "Location{id=" + id + ", timestamp=" + timestamp + ", coordinate=" + coordinate + "}";
    }
}
