package li.vin.my.app.net;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.my.app.R;

/**
 * The unit system of a user's settings. The server holds it as its lower-case name, which is what
 * toString gives.
 */
public enum MeasurementUnit {
    /**
     * str is the stored form. Changing it would make settings already stored read back as
     * IMPERIAL.
     */
    METRIC("metric", R.string.metric),
    IMPERIAL("imperial", R.string.imperial);

    private final String str;
    private final int copyRes;

    MeasurementUnit(String str, int copyRes) {
        this.str = str;
        this.copyRes = copyRes;
    }

    /**
     * Unknown or missing names give IMPERIAL, the unit a user without settings sees.
     */
    @NonNull
    public static MeasurementUnit fromString(@Nullable String str) {
        for (MeasurementUnit unit : values()) {
            // Case is ignored, so "Metric" gives METRIC. Null matches nothing and falls through to
            // IMPERIAL.
            if (unit.str.equalsIgnoreCase(str)) {
                return unit;
            }
        }
        return IMPERIAL;
    }

    /**
     * The name shown to the user, e.g. in the settings spinner.
     */
    @NonNull
    public String toCopyString(@NonNull Resources res) {
        return res.getString(copyRes);
    }

    @Override
    public String toString() {
        return str;
    }
}
