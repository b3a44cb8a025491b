/*
 * Key-to-object store for the in-memory tier; RxUtil's implementations treat storing null as
 * removal.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface RxUtil$MemStorage {
    @Nullable Object getStoredObject(@NonNull String key);
    void storeObject(@NonNull String key, @Nullable Object obj);
    void clearAll();
}
