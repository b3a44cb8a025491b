/*
 * Robolectric tests that start EnableBluetoothActivity and check the result it finishes with.
 * Before each test, StandInDevice's static state is reset and the shadow Bluetooth adapter is
 * turned on, so only the third test switches it off. The tests cover three outcomes: a granted
 * location permission yields RESULT_OK and a broadcast, a denied permission yields result code 2
 * with an error message, and Bluetooth being off first shows a dialog whose two buttons lead to
 * the error or to turning Bluetooth on.
 */
package li.vin.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.concurrent.TimeUnit;

import li.vin.my.deviceservice.StandInDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * EnableBluetoothActivity as another app starts it for a result.
 */
@RunWith(RobolectricTestRunner.class)
public class EnableBluetoothActivityTest {

    private Application app;

    @Before
    public void bluetoothOn() throws Exception {
        // StandInDevice keeps static state, so it is reset before every test to keep earlier tests
        // from leaking into this one.
        StandInDevice.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    @Test
    public void bluetoothOnAndTheLocationPermissionGrantedReturnsOk() {
        // The permission is granted before the activity is built, so it can finish during setup
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        final EnableBluetoothActivity activity = Robolectric.buildActivity(EnableBluetoothActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("li.vin.action.BLUETOOTH_ENABLED", shadowOf(activity).getResultIntent().getAction());
        // The same action goes out both as the result intent and as the app's first broadcast.
        assertEquals("li.vin.action.BLUETOOTH_ENABLED", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aDeniedLocationPermissionReturnsTheError() {
        final EnableBluetoothActivity activity = Robolectric.buildActivity(EnableBluetoothActivity.class).setup().get();
        // Without the grant, setup requests fine location, and that request is the last one
        // recorded.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The test delivers the denial itself, with request code 66, as the system would after the
        // user refused.
        activity.onRequestPermissionsResult(66, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        // Errors finish with result code 2, and the text sits under the key read from
        // `R.string.key_error_message`.
        assertEquals(2, shadowOf(activity).getResultCode());
        final Intent result = shadowOf(activity).getResultIntent();
        assertEquals("no location permission.", result.getStringExtra(app.getString(R.string.key_error_message)));
    }

    @Test
    public void bluetoothOffAsksFirstNoReturnsTheErrorAndOkTurnsItOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);

        final EnableBluetoothActivity activity = Robolectric.buildActivity(EnableBluetoothActivity.class).setup().get();
        // The dialog is posted to the main looper, so the looper must run before the latest dialog
        // can be read.
        ShadowLooper.idleMainLooper();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The spinner stays hidden while the user is being asked.
        assertEquals(View.GONE, activity.findViewById(R.id.spinner).getVisibility());

        // Declining leaves the adapter off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("Could not enable Bluetooth.", shadowOf(activity).getResultIntent()
                .getStringExtra(app.getString(R.string.key_error_message)));

        // A second activity in the same test still sees Bluetooth off, so the same dialog appears
        // again.
        final EnableBluetoothActivity again = Robolectric.buildActivity(EnableBluetoothActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After OK the spinner shows while the adapter is being enabled.
        assertEquals(View.VISIBLE, again.findViewById(R.id.spinner).getVisibility());
        // Advancing the looper one second lets the enabling finish; the test then checks that the
        // activity finished with RESULT_OK and that the adapter is really on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(adapter.isEnabled());
    }
}
