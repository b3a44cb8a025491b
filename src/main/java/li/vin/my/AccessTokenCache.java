/*
 * Caches one access token per client id and secret pair in a private SharedPreferences file, keyed
 * by the MD5 of the id followed by the secret. set stores the absolute expiry in milliseconds and
 * the token, joined by DELIM, or removes the entry when the token is null. get returns the token
 * only while that expiry is still in the future, and returns null otherwise.
 */
package li.vin.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public final class AccessTokenCache {

    private static final String TAG = AccessTokenCache.class.getSimpleName();
    private static final String DELIM = ":::---:::";

    @Nullable
    public static String get(@NonNull Context context, @NonNull String clientId, @NonNull String clientSecret) {
        String token = null;
        String tokenRaw = context.getApplicationContext().getSharedPreferences(TAG, 0)
            .getString(StrUtil.md5(clientId + clientSecret), null);

        if (tokenRaw != null) {
            try {
                // A stored value without DELIM splits into one part, so reading index 1 throws,
                // and get logs the error and returns null.
                String[] tokenParts = tokenRaw.split(DELIM);
                long expiryTimestampMs = Long.parseLong(tokenParts[0]);
                String tokenValue = tokenParts[1];
                if (expiryTimestampMs > System.currentTimeMillis())
                    token = tokenValue;
            } catch (Exception e) {
                Log.e(TAG, "get parse error", e);
            }
        }
        return token;
    }

    public static void set(
        @NonNull Context context,
        @NonNull String clientId,
        @NonNull String clientSecret,
        String token,
        @NonNull TimeUnit unit,
        long expiry
    ) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(TAG, 0);
        if (token == null) {
            sharedPreferences
                .edit()
                .remove(StrUtil.md5(clientId + clientSecret))
                .apply();
        } else {
            // For example, an expiry of 30 minutes set at time T stores T + 1800000 before the
            // delimiter.
            sharedPreferences
                .edit()
                .putString(StrUtil.md5(clientId + clientSecret), System.currentTimeMillis() + unit.toMillis(expiry) + DELIM + token)
                .apply();
        }
    }

    private AccessTokenCache() {}
}
