/*
 * Keeps GCM registration tokens in a private SharedPreferences file named by TAG, under two keys:
 * the current token and a pending new one. checkForNewGcmToken fetches a token on a background
 * thread. It ignores a blank token or one equal to the current one; otherwise it stores the token
 * as new and broadcasts GCM_TOKEN_REFRESH_ACTION. Code receiving that broadcast can read
 * getNewGcmToken and then call makeGcmTokenCurrent, which moves it to current. onTokenRefresh
 * starts the same check, and clearGcmToken wipes both keys.
 */
package li.vin.my.app.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;

import li.vin.my.Log;
import li.vin.my.R;

public class MyInstanceIDListenerService extends InstanceIDListenerService {
    private static final String CURRENT_GCM_TOKEN = "CURRENT_GCM_TOKEN";
    public static final String GCM_TOKEN_REFRESH_ACTION = "li.vin.home.action.GCM_TOKEN_REFRESHED";
    private static final String NEW_GCM_TOKEN = "NEW_GCM_TOKEN";
    private static final String TAG = "MyInstanceIDLS";

    @Nullable
    public static String getCurrentGcmToken(@NonNull Context context) {
        // The application context is used so every caller, whatever context it passes, reaches the
        // same preferences file.
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(TAG, MODE_PRIVATE);
        return prefs.getString(CURRENT_GCM_TOKEN, null);
    }

    @Nullable
    public static String getNewGcmToken(@NonNull Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(TAG, MODE_PRIVATE);
        return prefs.getString(NEW_GCM_TOKEN, null);
    }

    public static void makeGcmTokenCurrent(@NonNull Context context, @NonNull String token) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(TAG, MODE_PRIVATE);
        // The current token is written and the pending one removed in a single edit, so both
        // changes are applied together; apply updates memory at once and writes to disk in the
        // background.
        prefs.edit().putString(CURRENT_GCM_TOKEN, token).remove(NEW_GCM_TOKEN).apply();
    }

    public static void checkForNewGcmToken(@NonNull final Context context) {
        // getToken blocks on a network call, so each check runs on its own new thread, and
        // concurrent calls are not coordinated.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final String token;
                try {
                    final InstanceID instanceID = InstanceID.getInstance(context.getApplicationContext());
                    // The sender id comes from a string resource; the null third argument passes
                    // no extra options.
                    token = instanceID.getToken(context.getString(R.string.gcm_defaultSenderId),
                            GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                            null);
                } catch (Exception e) {
                    // On any failure the error is logged and both stored tokens stay as they were.
                    Log.e(TAG, "failed onTokenRefresh", e);
                    return;
                }

                // A null, empty or whitespace-only token is dropped, so no broadcast is sent.
                if (token == null || TextUtils.getTrimmedLength(token) == 0) {
                    return;
                }

                // A token equal to the current one needs no action, but one equal to the pending
                // token is stored and broadcast again.
                if (token.equals(getCurrentGcmToken(context.getApplicationContext()))) {
                    return;
                }

                final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(TAG, MODE_PRIVATE);
                prefs.edit().putString(NEW_GCM_TOKEN, token).apply();

                // The intent carries only the action and no token, so receivers must read it
                // through getNewGcmToken.
                final Intent intent = new Intent();
                intent.setAction(GCM_TOKEN_REFRESH_ACTION);
                try {
                    context.getApplicationContext().sendBroadcast(intent);
                } catch (Exception e) {
                    // A failed broadcast is ignored; the new token stays stored.
                }

            }
        });
        thread.start();
    }

    @Override
    public void onTokenRefresh() {
        checkForNewGcmToken(getApplicationContext());
    }

    public static void clearGcmToken(@NonNull Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(TAG, MODE_PRIVATE);
        // clear removes every key in this file, both the current and the pending token.
        prefs.edit().clear().apply();
    }
}
