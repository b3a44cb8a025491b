/*
 * Abstract value type for the signed-in user, read through AutoParcel_User by Vinli's adapter
 * factory. The image, the settings and the settings' unit may be absent, while the other values
 * are marked non-null.
 */
package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The signed-in user as the platform API describes it.
 */
public abstract class User implements Parcelable {

    public abstract String id();

    @NonNull
    public abstract String firstName();

    @NonNull
    public abstract String lastName();

    @NonNull
    public abstract String email();

    @Nullable
    public abstract String image();

    @NonNull
    public abstract String phone();

    @NonNull
    public abstract String createdAt();

    @Nullable
    public abstract Settings settings();

    /**
     * Maps to AutoParcel_User_Settings.
     */
    public static abstract class Settings implements Parcelable {

        @Nullable
        public abstract String unit();
    }
}
