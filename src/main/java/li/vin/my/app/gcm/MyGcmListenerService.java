package li.vin.my.app.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.AppComponent;
import li.vin.my.app.AppMainActivity;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.presenter.AntiTheftPresenter;

/**
 * Handles pushed messages. The anti-theft push (the data that SessionManager.sendSecurityPush
 * sends: titleText, bodyText, deviceId, isAntiTheft, and the timestamp of the startup) shows a
 * notification with its title and body and marks the device alerted, which the dashboard and the
 * anti-theft screen follow.
 */
public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = "MyGcmListenerService";

    @Inject
    SessionManager sessionManager;

    @Override
    public void onCreate() {
        // Injection must follow super.onCreate and come before any message arrives, because
        // onMessageReceived reads sessionManager.
        super.onCreate();
        ((AppComponent) DaggerService.getDaggerComponent(getApplicationContext())).inject(this);
    }

    /**
     * Runs off the main thread. Messages that come while no one is signed in, or without a title
     * and body, are dropped.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.i(TAG, "onMessageReceived from " + from + " " + data);
        if (sessionManager.currentSession() == null) return;
        final String titleText = data.getString("titleText");
        final String bodyText = data.getString("bodyText");
        if (TextUtils.isEmpty(titleText) || TextUtils.isEmpty(bodyText)) return;
        final String deviceId = data.getString("deviceId");
        // Push data comes as strings; "true" marks the anti-theft push.
        final boolean isAntiTheft = Boolean.parseBoolean(String.valueOf(data.get("isAntiTheft")));

        // isAntiTheft is true only for "true" in any case. A missing value reads as "null" and
        // counts as false.
        if (isAntiTheft && deviceId != null) {
            // The push's event timestamp is the startup that raised the alert.
            final String event = data.getString("timestamp");
            // A missing timestamp is passed as an empty string.
            AntiTheftPresenter.setAlerted(getApplicationContext(), deviceId, true, event == null ? "" : event);
        }
        // Pushes without a device id all share id 0, so each one replaces the last.
        showNotification(deviceId == null ? 0 : deviceId.hashCode(), titleText, bodyText);
    }

    /**
     * One notification per device: a later push about the same device replaces it. Tapping it
     * opens the app.
     */
    private void showNotification(int id, String titleText, String bodyText) {
        final Context context = getApplicationContext();
        // The notification id is also the request code. With the same intent, the pending intent
        // for a device is reused and updated rather than added again.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                new Intent(context, AppMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(titleText)
                .setContentText(bodyText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bodyText))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(id, builder.build());
    }
}
