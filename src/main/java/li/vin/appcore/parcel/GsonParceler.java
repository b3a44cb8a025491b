package li.vin.appcore.parcel;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

/**
 * Turns Flow keys (screens) into Parcelables and back, as JSON made by Gson together with the key's
 * class name, so the history survives in an activity's saved state. Keys must be plain enough for
 * Gson to write and read back.
 */
public class GsonParceler {

    private static final String KEY_CLASS = "class";
    private static final String KEY_JSON = "json";

    private final Gson gson;

    public GsonParceler(@NonNull Gson gson) {
        this.gson = gson;
    }

    @NonNull
    public Parcelable wrap(@NonNull Object key) {
        Bundle bundle = new Bundle();
        // The runtime class is stored, so a subclass key comes back as that subclass.
        bundle.putString(KEY_CLASS, key.getClass().getName());
        bundle.putString(KEY_JSON, gson.toJson(key));
        return bundle;
    }

    /**
     * @throws IllegalArgumentException when the Parcelable was not made by {@link #wrap}, or its
     *                                  class is gone
     */
    @NonNull
    public Object unwrap(@NonNull Parcelable parcelable) {
        Bundle bundle = (Bundle) parcelable;
        String className = bundle.getString(KEY_CLASS);
        try {
            // Gson needs the concrete class to read the JSON back, which is why the name is stored
            // next to it.
            return gson.fromJson(bundle.getString(KEY_JSON), Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + className, e);
        }
    }
}
