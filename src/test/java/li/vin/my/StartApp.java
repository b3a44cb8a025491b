/*
 * Boots three parts of the app under Robolectric and prints one line on what each shows. web
 * builds MainActivity and reads back the URL its WebView was handed. app starts a StubServer with
 * one seeded account, points the app's network at it before AppMainActivity exists, lets requests
 * finish and names the top Flow screen with its visible texts. device turns Bluetooth on, listens
 * for the connected broadcast, binds DevServ in-process to run a discovery, then opens a
 * DeviceConnection; every callback appends to one shared list printed at the end.
 */
package li.vin.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import li.vin.my.app.AppMainActivity;
import li.vin.my.app.AppRun;
import li.vin.my.app.view.SplashView;
import li.vin.my.deviceservice.DevServ;
import li.vin.my.deviceservice.DeviceConnection;
import li.vin.my.deviceservice.IDevServ;
import li.vin.my.deviceservice.IVinliServiceCallbackDtc;
import li.vin.my.deviceservice.Params;
import li.vin.my.deviceservice.StandInDevice;
import li.vin.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start commands: Robolectric plays the device, creates the activity and prints
 * what it shows. Not a test (surefire's default includes skip it); run it with -Dtest=StartApp#app
 * (the native app, against the stand-in server with its seeded account), -Dtest=StartApp#web or
 * -Dtest=StartApp#device (the device service with the stand-in car device).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void web() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The WebView renders nothing here; its shadow only remembers the last URL it was given,
        // which is what gets printed.
        System.out.println("MainActivity started; the WebView was given " + shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void app() throws Exception {
        StubServer server = StubServer.start();
        server.seed("demo@example.com", "password");
        // Must come before buildActivity: the host override is read when the network services are
        // built, which happens as the activity is set up.
        AppRun.pointAt(server);
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Three seconds of looper time, in small steps, so the first requests can come back from
        // the server.
        AppRun.settle(3000);
        String screen = AppRun.top(activity).getClass().getSimpleName();
        // A SplashView still in the window covers whatever Flow has on top, so the printed name
        // says both.
        if (AppRun.find(activity, SplashView.class) != null) screen = "SplashScreen over " + screen;
        System.out.println("AppMainActivity started against " + server.url() + " (seeded: demo@example.com / password); it shows "
                + screen + ": " + AppRun.visibleTexts(activity));
        server.shutdown();
    }

    @Test
    public void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The last argument is the chip id that DeviceConnection is later opened with.
        StandInDevice device = new StandInDevice(app, "00:11:22:AA:BB:CC", "OBD-0123456789AB", "0123456789AB");
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        List<String> said = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                said.add(intent.getAction() + " " + intent.getStringExtra("li.vin.my.chip_id"));
            }
        }, new IntentFilter("li.vin.my.action.DEVICE_CONNECTED"));

        // create() then onBind(null) hands back the service's binder, and asInterface wraps it so
        // discover runs in this process without a real bind.
        IDevServ.Stub.asInterface(Robolectric.buildService(DevServ.class).create().get().onBind(null)).discover(
                new IVinliServiceCallbackDtc.Stub() {
                    @Override public void onNext(List<String> chipIds) {
                        said.add("discover: " + chipIds);
                    }

                    @Override public void onCompleted() {
                    }

                    @Override public void onError(String errMsg) {
                        said.add("discover failed: " + errMsg);
                    }
                });
        // The device answers a scan only after this call, and the eight-second settle gives
        // discovery time to find it.
        device.advertiseWhenScanned();
        AppRun.settle(8000);

        new DeviceConnection(app, "0123456789AB").observe(Params.CONNECTION_STATUS)
                .subscribe(up -> said.add("connection status: " + up));
        // The connection first turns Bluetooth off and on again.
        AppRun.settle(1000);
        // Advertised again for the scan after the Bluetooth restart; awaitLink then waits for the
        // connection to reach the device before a status of "0" is pushed.
        device.advertiseWhenScanned();
        device.awaitLink();
        device.notifyStatus("0");
        System.out.println("The device service with a stand-in device nearby: " + String.join("; ", said));
    }
}
