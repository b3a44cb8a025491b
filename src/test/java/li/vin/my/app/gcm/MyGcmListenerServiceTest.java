/*
 * Drives MyGcmListenerService through the app's broadcast receiver against a stub platform server.
 * It then polls Robolectric's notification shadow and the anti-theft presenter's alerted flag to
 * see what the push produced. Before and after each test it resets the app statics and the
 * presenter's process-wide alerted map. It creates the service without starting it, and deliver()
 * later starts it with the intent the receiver handed on. One test signs in through the service's
 * own session manager first; the other pushes while signed out.
 */
package li.vin.my.app.gcm;

import static li.vin.my.app.net.Tests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import li.vin.my.app.AppRun;
import li.vin.my.app.net.Tests;
import li.vin.my.app.presenter.AntiTheftPresenter;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A pushed anti-theft message, as the security push the app sends delivers it, through MyGcmReceiver
 * to MyGcmListenerService.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret12";

    private Application app;
    private StubServer server;
    private String deviceId;
    private ServiceController<MyGcmListenerService> controller;

    @Before
    public void start() throws Exception {
        // Cleared before as well as after, so state left by an earlier test in the same process
        // cannot leak in.
        AppRun.resetStatics();
        resetAlerted();
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Ann", "Lee", "5555550101");
        deviceId = server.addDevice(EMAIL, "Blue car", "0123456789AB");
        // Called for its effect; the returned module is not kept.
        Tests.netModule(server);
        // Only onCreate runs here, and onStartCommand waits for deliver().
        controller = Robolectric.buildService(MyGcmListenerService.class).create();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        AppRun.resetStatics();
        resetAlerted();
    }

    @Test
    public void anAntiTheftPushShowsItsNotificationAndTheDeviceReadsAsAlerted() throws Exception {
        // The session is opened through the service's own sessionManager, so the push arrives
        // while signed in.
        await(controller.get().sessionManager.createSession(EMAIL, PASSWORD));

        deliver(push("Blue car moved", "Blue car started while you were away."));

        List<Notification> shown = waitForNotifications();
        // The count is exactly one; the extra wait in waitForNotifications gives a second
        // notification time to appear if one were posted.
        assertEquals(1, shown.size());
        assertEquals("Blue car moved", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Blue car started while you were away.", shadowOf(shown.get(0)).getContentText().toString());
        assertTrue(AntiTheftPresenter.alertedObs(app, deviceId).toBlocking().first());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void aPushWhileSignedOutIsDropped() throws Exception {
        deliver(push("Blue car moved", "Blue car started while you were away."));

        // No event marks the end of handling here, so a fixed half second gives background work
        // time to run before the checks for absence.
        Thread.sleep(500);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        assertFalse(AntiTheftPresenter.alertedObs(app, deviceId).toBlocking().first());
    }

    /** The appData of the security push, as the push service hands it on: strings. */
    private Intent push(String titleText, String bodyText) {
        // isAntiTheft is the string "true", not a boolean extra.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("titleText", titleText)
                .putExtra("bodyText", bodyText)
                .putExtra("deviceId", deviceId)
                .putExtra("userId", "user-1")
                .putExtra("isAntiTheft", "true")
                .putExtra("timestamp", "2016-03-01T08:15:00.000Z");
    }

    /** Through the app's receiver, which hands the message to the listener service. */
    private void deliver(Intent push) {
        new MyGcmReceiver().onReceive(app, push);
        // Takes the service intent the receiver started off the shadow's queue. The action check
        // shows the receiver kept the original action.
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.RECEIVE", handed.getAction());
        // Runs onStartCommand with flags 0 and start id 1.
        controller.withIntent(handed).startCommand(0, 1);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> waitForNotifications() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to 5 s, idling the main looper on each pass so work posted
        // there can run.
        while (shadowOf(notificationManager()).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One more pause and idle after the first notification lets later ones be counted too. On
        // timeout the returned list is empty.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        return shadowOf(notificationManager()).getAllNotifications();
    }

    /** The alerted flags are kept for the whole process. */
    private static void resetAlerted() throws ReflectiveOperationException {
        // Without this reset, the flag set by the signed-in test would make the signed-out test's
        // assertFalse fail.
        Class<?> holder = Class.forName("li.vin.my.app.presenter.AntiTheftPresenter$AlertedHolder");
        Field subjects = holder.getDeclaredField("ALERTED_SUBJECTS");
        subjects.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) subjects.get(null);
        // The map is cleared in place while its monitor is held.
        synchronized (map) {
            map.clear();
        }
        Field init = holder.getDeclaredField("INIT");
        init.setAccessible(true);
        init.setBoolean(null, false);
    }
}
