/*
 * Key-to-string store for the JSON tier; RxUtil's implementations treat a null string as deleting
 * the key.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface RxUtil$StringStorage {
    @Nullable String getStoredString(@NonNull String key);
    void storeString(@NonNull String key, @Nullable String json);
    void clearAll();
}
