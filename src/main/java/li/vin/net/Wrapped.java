package li.vin.net;

import android.support.annotation.Nullable;

/**
 * Holds one item of a response, which may be absent.
 */
public abstract class Wrapped<T> {

    /**
     * Null when the response carries no item; check before use.
     */
    @Nullable
    public abstract T item();
}
