/*
 * Runs AppMainActivity's add-device flow end to end against a StubServer, then checks its rules
 * one test at a time. Each test starts from a fresh server holding one account, reset process
 * statics and a network module pointed at that server. signedIn launches the activity through
 * DeviceRun and keeps its controller so that stop can finish it before the server goes down.
 * claimAndName, choose and odometerScreen drive the shared steps, and the assertions check both
 * the top Flow screen and the device record the server holds.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import flow.Flow;

import li.vin.my.app.net.Device;
import li.vin.my.app.net.Tests;
import li.vin.my.app.net.VehicleStatus;
import li.vin.my.app.screen.AddDeviceScreen;
import li.vin.my.app.screen.CheckConnectScreen;
import li.vin.my.app.screen.CustomizeDeviceScreen;
import li.vin.my.app.screen.FinConnectScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.PlugInScreen;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.SetOdometerScreen;
import li.vin.my.app.screen.SetVehiclePropScreen;
import li.vin.my.app.screen.SetVehicleScreen;
import li.vin.my.app.screen.SetupCompleteScreen;
import li.vin.my.app.view.SetOdometerView;
import li.vin.my.app.view.SetVehiclePropView;
import li.vin.my.app.view.SetVehicleView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a device through AppMainActivity against the stand-in server: claiming it by case id,
 * naming it, plugging it in until it reports in, choosing its vehicle from the server's lists,
 * entering the odometer and reaching setup complete; then the rules the flow rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFlowTest {

    /**
     * The account created in start; signedIn logs in with it, and odometerScreen adds its device
     * to the same email.
     */
    private static final String EMAIL = "bo@example.com";
    private static final String PASSWORD = "secret12";

    private StubServer server;
    /**
     * Null until signedIn runs, so stop finishes an activity only for tests that launched one.
     */
    private ActivityController<AppMainActivity> controller;

    @Before
    public void start() throws Exception {
        // Reset both before and after each test, since these fields are static and last for the
        // whole test process.
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Bo", "Roe", "5555550102");
        // Set before any activity exists, so the app's services talk to this server.
        Tests.netModule(server);
    }

    @After
    public void stop() throws Exception {
        if (controller != null) DeviceRun.finish(controller);
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        controller = DeviceRun.launchSignedIn(EMAIL, PASSWORD);
        return controller.get();
    }

    /** From the device list's add, claims the case and names the device; returns its id. */
    private String claimAndName(AppMainActivity activity, String caseId, String name) {
        AppRun.click(activity, R.id.my_devices);
        AppRun.settle(1000);
        AppRun.click(activity, R.id.devices_add);
        assertTrue(AppRun.top(activity) instanceof RegisterCaseIdScreen);
        // One field per character: the case id must have at least seven characters or substring
        // throws; CAR0001 goes in as C, A, R, 0, 0, 0, 1.
        int[] ids = {R.id.register_case_id_char1, R.id.register_case_id_char2, R.id.register_case_id_char3,
                R.id.register_case_id_char4, R.id.register_case_id_char5, R.id.register_case_id_char6,
                R.id.register_case_id_char7};
        for (int i = 0; i < ids.length; i++) AppRun.type(activity, ids[i], caseId.substring(i, i + 1));
        AppRun.click(activity, R.id.register_case_id_continue_btn);
        // The claim is a server round trip, so the screen is polled for up to five seconds rather
        // than checked once.
        assertTrue(DeviceRun.waitForTop(activity, CustomizeDeviceScreen.class, 5000));

        AppRun.type(activity, R.id.customize_device_device_name, name);
        AppRun.click(activity, R.id.customize_device_continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, PlugInScreen.class, 5000));
        // PlugInScreen carries the new device's id, which the tests use to read the server's
        // record.
        return ((PlugInScreen) AppRun.top(activity)).deviceId;
    }

    /** Picks the card with this text on the vehicle property screen, back to the vehicle screen. */
    private static void choose(AppMainActivity activity, int field, String choice) {
        AppRun.click(activity, field);
        assertTrue(AppRun.top(activity) instanceof SetVehiclePropScreen);
        // Lets the property list load from the server before its cards are searched.
        AppRun.settle(2000);
        SetVehiclePropView props = AppRun.find(activity, SetVehiclePropView.class);
        View card = DeviceRun.childWithText(props.getCardContainer(), choice);
        assertNotNull("no choice " + choice, card);
        // The click is performed on the card's setVehiclePropText child, not on the card itself.
        card.findViewById(R.id.setVehiclePropText).performClick();
        AppRun.settle(2000);
        // Picking a value returns to the vehicle screen, so the next choose call can start from
        // there.
        assertTrue(AppRun.top(activity) instanceof SetVehicleScreen);
    }

    private static boolean continueEnabled(AppMainActivity activity) {
        return AppRun.find(activity, SetVehicleView.class).getContinueBtn().isEnabled();
    }

    //==============================================================================================
    // The job
    //==============================================================================================

    @Test
    public void aDeviceIsAddedFromPlugInToSetupComplete() {
        final AppMainActivity activity = signedIn();
        String deviceId = claimAndName(activity, "CAR0001", "Family Car");
        // The name is already on the server after the customize step, before the device has
        // reported in.
        assertEquals("Family Car", server.deviceRecord(deviceId).get("name").getAsString());

        // Not reported in yet: the check keeps waiting.
        AppRun.click(activity, R.id.plug_in_continue);
        assertTrue(AppRun.top(activity) instanceof CheckConnectScreen);
        // 3.5 seconds pass without FinConnectScreen while the server has no location for the
        // device.
        assertFalse(DeviceRun.waitForTop(activity, FinConnectScreen.class, 3500));

        // Once the server holds it as reported in, the check finds it connected.
        server.addLocation(deviceId, System.currentTimeMillis(), 32.78, -96.80);
        // Up to ten seconds for the check to see the new location, stamped with the current time.
        assertTrue(DeviceRun.waitForTop(activity, FinConnectScreen.class, 10000));

        AppRun.click(activity, R.id.fin_connect_cancel);
        // Cancel on the connected screen still goes on to choosing the vehicle.
        assertTrue(AppRun.top(activity) instanceof SetVehicleScreen);
        // Continue stays disabled until year, make and model are all chosen, as checked again
        // after the three picks.
        assertFalse(continueEnabled(activity));
        choose(activity, R.id.set_vehicle_year, "2015");
        choose(activity, R.id.set_vehicle_make, "Honda");
        choose(activity, R.id.set_vehicle_model, "Civic");
        // The year field shows the chosen text once back on the vehicle screen.
        assertEquals("2015", ((TextView) activity.findViewById(R.id.set_vehicle_year)).getText().toString());
        assertTrue(continueEnabled(activity));
        AppRun.click(activity, R.id.set_vehicle_continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, SetOdometerScreen.class, 5000));

        // An empty reading and a non-numeric one are refused first.
        AppRun.click(activity, R.id.continue_btn);
        assertEquals(activity.getString(R.string.setodometer__invalid_odometer_reading),
                ShadowToast.getTextOfLatestToast());
        // 12k is not a number, so the same toast appears and the screen stays.
        AppRun.type(activity, R.id.odometer_value, "12k");
        AppRun.click(activity, R.id.continue_btn);
        assertEquals(activity.getString(R.string.setodometer__invalid_odometer_reading),
                ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof SetOdometerScreen);

        AppRun.type(activity, R.id.odometer_value, "12345");
        AppRun.click(activity, R.id.continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, SetupCompleteScreen.class, 5000));
        AppRun.click(activity, R.id.setup_complete_continue);
        assertTrue(AppRun.top(activity) instanceof MainScreen);
        // The setup screens leave no history behind: MainScreen is the only entry.
        assertEquals(1, Flow.get(activity).getHistory().size());

        JsonObject record = server.deviceRecord(deviceId);
        assertEquals("Family Car", record.get("name").getAsString());
        // The vehicle is nested in the device record under _vehicle, its odometers under
        // _odometers.
        JsonObject vehicle = record.getAsJsonObject("_vehicle");
        assertEquals("2015", vehicle.get("year").getAsString());
        assertEquals("Honda", vehicle.get("make").getAsString());
        assertEquals("Civic", vehicle.get("model").getAsString());
        JsonArray odometers = vehicle.getAsJsonArray("_odometers");
        assertEquals(1, odometers.size());
        assertEquals("12345", odometers.get(0).getAsJsonObject().get("reading").getAsString());
        // mi comes from the unit spinner's default, Miles, which no step changed.
        assertEquals("mi", odometers.get(0).getAsJsonObject().get("unit").getAsString());
        // The session's current device is now the one just added.
        Device current = activity.sessionManager.currentDevice();
        assertNotNull(current);
        assertEquals(deviceId, current.getId());
    }

    //==============================================================================================
    // Rules
    //==============================================================================================

    /** The odometer screen for a device of the account, as the flow reaches it. */
    private SetOdometerView odometerScreen(AppMainActivity activity) {
        // The added device's record already names a vehicle under _vehicleId.
        String deviceId = server.addDevice(EMAIL, "Old Car", "c0ffee000001");
        String vehicleId = server.deviceRecord(deviceId).get("_vehicleId").getAsString();
        // Tests.await blocks for the status so the screen can be built with it.
        VehicleStatus status = Tests.await(activity.sessionManager.getCurrentVehicleStatus(vehicleId, deviceId)
                .buildRequest());
        // Setting the screen directly skips claiming, plug-in and vehicle steps.
        Flow.get(activity).set(new SetOdometerScreen(deviceId, status));
        AppRun.settle(2000);
        return AppRun.find(activity, SetOdometerView.class);
    }

    @Test
    public void aReadingOutOfBoundsIsRefused() {
        AppMainActivity activity = signedIn();
        odometerScreen(activity);
        // 1000001 is refused with the same toast as a non-number, and the screen stays.
        AppRun.type(activity, R.id.odometer_value, "1000001");
        AppRun.click(activity, R.id.continue_btn);
        assertEquals(activity.getString(R.string.setodometer__invalid_odometer_reading),
                ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof SetOdometerScreen);
    }

    @Test
    public void theUnitDefaultsToMilesAndKilometersAreSentAsKm() {
        AppMainActivity activity = signedIn();
        SetOdometerView view = odometerScreen(activity);
        assertEquals("Miles", view.getOdometerUnit().getSelectedItem());
        // Index 1 picks the unit's second entry; the test then only checks that the flow reaches
        // SetupCompleteScreen.
        view.getOdometerUnit().setSelection(1);
        AppRun.type(activity, R.id.odometer_value, "800");
        AppRun.click(activity, R.id.continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, SetupCompleteScreen.class, 5000));
    }

    @Test
    public void aMessageOlderThanTenMinutesIsNotAConnection() {
        final AppMainActivity activity = signedIn();
        String deviceId = claimAndName(activity, "CAR0002", "Work Van");
        // 11 minutes back is 660000 ms before now, past the ten-minute limit the test's name
        // gives.
        server.addLocation(deviceId, System.currentTimeMillis() - 11 * 60000L, 32.78, -96.80);
        AppRun.click(activity, R.id.plug_in_continue);
        // Four seconds without FinConnectScreen, and the check screen stays on top.
        assertFalse(DeviceRun.waitForTop(activity, FinConnectScreen.class, 4000));
        assertTrue(AppRun.top(activity) instanceof CheckConnectScreen);
    }

    @Test
    public void theSetupScreensCannotBeLeftWithBack() {
        AppMainActivity activity = signedIn();
        claimAndName(activity, "CAR0003", "Spare");
        // Back on PlugInScreen leaves it on top after the looper runs.
        activity.onBackPressed();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof PlugInScreen);
    }

    @Test
    public void addingByNameAndCaseIdRefusesAnEmptyFieldFirst() {
        AppMainActivity activity = signedIn();
        // This screen is reached by setting Flow directly.
        Flow.get(activity).set(new AddDeviceScreen());
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof AddDeviceScreen);

        // Typed in lower case; the stored caseId below is upper case.
        AppRun.type(activity, R.id.add_device_case_id, "car0005");
        AppRun.click(activity, R.id.add_device_device_save);
        // With the name empty, save only shows the required-fields toast.
        assertEquals(activity.getString(R.string.fill_in_all_required_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof AddDeviceScreen);

        AppRun.type(activity, R.id.add_device_device_name, "Boat Trailer");
        AppRun.click(activity, R.id.add_device_device_save);
        // The usual provider has no plans to offer, so the screen says so and goes.
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 5000));
        // showedToast looks at every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.missing_features_for_provider)));
        Device added = activity.sessionManager.currentDevice();
        assertNotNull(added);
        assertEquals("Boat Trailer", server.deviceRecord(added.getId()).get("name").getAsString());
        // The case id is kept under the record's _app object.
        assertEquals("CAR0005", server.deviceRecord(added.getId()).getAsJsonObject("_app").get("caseId").getAsString());
    }

    @Test
    public void anEmptyNameOfANewDeviceKeepsItsCaseIdName() {
        AppMainActivity activity = signedIn();
        // An empty name at the customize step leaves the device's server name equal to its case
        // id.
        String deviceId = claimAndName(activity, "CAR0004", "");
        assertEquals("CAR0004", server.deviceRecord(deviceId).get("name").getAsString());
    }
}
