/*
 * Generic immutable holder for one possibly-null item, with equality and hashing delegated to that
 * item.
 */
package li.vin.net;

import android.support.annotation.Nullable;

final class AutoParcel_Wrapped<T> extends Wrapped<T> {

    private final T item;

    AutoParcel_Wrapped(
            T item) {
        this.item = item;
    }

    @Nullable
    @Override public T item() {
        return item;
    }

    @Override
    public String toString() {
        return "Wrapped{"
                + "item=" + item
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any Wrapped whatever its type argument, since generics are erased at run time,
        // and two wrappers of null are equal.
        if (o instanceof Wrapped) {
            Wrapped<?> that = (Wrapped<?>) o;
            return ((this.item == null) ? (that.item() == null) : this.item.equals(that.item()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.item == null) ? 0 : this.item.hashCode();
        return h;
    }

}
