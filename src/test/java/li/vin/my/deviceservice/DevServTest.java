/*
 * The device service is started with Robolectric and bound through the component the app names. A
 * discover call then runs against a StandInDevice that answers the scan. The main looper is run in
 * steps, both by clock and by real time, so that the scan can start, run its seven seconds and
 * report to the callback.
 */
package li.vin.my.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import li.vin.my.R;

@RunWith(RobolectricTestRunner.class)
public class DevServTest {

    @Before
    public void setUp() throws Exception {
        // Clears the scanner, its results, the connections and the chip id store that an earlier
        // test in the same process may have left.
        StandInDevice.reset();
    }

    @Test
    public void bindingTheDeviceServiceAndDiscoveringReportsTheChipIdOfANearbyDevice() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The device gets no chip id of its own; the id reported at the end equals its advertised
        // name without the OBD- prefix.
        final StandInDevice device = new StandInDevice(app, "00:11:22:AA:BB:CC", "OBD-0123456789AB", null);

        // Bind the service by the component the app names, as OAuthActivity does.
        final Intent intent = new Intent().setClassName(
                app.getString(R.string.cls_service_package), app.getString(R.string.cls_service_class));
        // The binder comes from a service that was actually created, and is then handed to
        // Robolectric so that bindService returns it.
        final IBinder served = Robolectric.buildService(DevServ.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), served);
        final IBinder[] bound = new IBinder[1];
        assertTrue(app.bindService(intent, new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE));
        // The connection is delivered on the main looper, so bound[0] is set only after it runs.
        ShadowLooper.idleMainLooper();
        assertNotNull(bound[0]);

        // Arrays and lists let the callback, which runs on another turn, record what it was given.
        final List<List<String>> reported = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        final boolean[] completed = new boolean[1];
        IDevServ.Stub.asInterface(bound[0]).discover(new IVinliServiceCallbackDtc.Stub() {
            @Override public void onNext(List<String> chipIds) {
                reported.add(chipIds);
            }

            @Override public void onCompleted() {
                completed[0] = true;
            }

            @Override public void onError(String errMsg) {
                errors.add(errMsg);
            }
        });

        // The scan starts on the scanner's thread; the device then answers it.
        device.advertiseWhenScanned();
        ShadowLooper.idleMainLooper();

        // The scan runs its 7 seconds, then stops on the scanner's thread and reports.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // The stop and the report happen on the scanner's thread, so this polls in real time, up
        // to 5 seconds, until the callback completes or errs.
        final long until = System.currentTimeMillis() + 5000;
        while (!completed[0] && errors.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Collections.<String>emptyList(), errors);
        assertTrue(completed[0]);
        // Exactly one report, holding the single chip id 0123456789AB.
        assertEquals(Collections.singletonList(Collections.singletonList("0123456789AB")), reported);
    }
}
