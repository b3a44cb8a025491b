package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A vehicle a device was plugged into; data holds the decoded VIN details as sent.
 */
public abstract class Vehicle implements Parcelable {

    public abstract String id();

    @Nullable
    public abstract String make();

    @Nullable
    public abstract String model();

    @Nullable
    public abstract String year();

    @Nullable
    public abstract String trim();

    @Nullable
    public abstract String vin();

    @Nullable
    public abstract String lastStartup();

    /**
     * Gson's map for a JSON object read as Object; it keeps key order, and nested objects are
     * LinkedTreeMaps too.
     */
    @NonNull
    public abstract LinkedTreeMap<String, Object> data();
}
