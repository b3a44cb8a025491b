/*
 * Drives the device screens through a launched, signed-in AppMainActivity, with a StubServer
 * holding two devices for the account, one with a recent location and a vehicle set. Helpers carry
 * the tests: signedIn launches the activity and keeps the controller for stop(), openDevices and
 * openDevice navigate and wait for data, pick and clickDialogButton drive popup menus and alert
 * dialogs, and waitForRecord polls the server's record. Outcomes are checked both in views and
 * toasts and in the server's device records. Private state of screens, presenters and the activity
 * is read by reflection through field and handledAlertTypes. Flow tests come first under Jobs,
 * refusals and declined choices under Rules.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import li.vin.my.app.net.Device;
import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.ConnectMeLinkScreen;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.CustomizeDeviceScreen;
import li.vin.my.app.screen.DeviceScreen;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.ReplaceDeviceScreen;
import li.vin.my.app.view.DeviceView;
import li.vin.my.app.view.DevicesView;
import li.vin.my.app.view.DrawerView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The device screens through AppMainActivity, signed in with two devices on the stand-in server:
 * the list, the current device, one device's detail and name, replacement and deletion, and
 * claiming a device by case id, with the PIN and link of a self-service kit.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "secret12";

    private StubServer server;
    private ActivityController<AppMainActivity> controller;
    /**
     * Ids returned by addDevice, used to look up server records and to match the drawer row's
     * Device.
     */
    private String redCar;
    private String blueVan;

    @Before
    public void start() throws Exception {
        AppRun.resetStatics();
        server = StubServer.start();
        server.createAccount(EMAIL, PASSWORD, "Ann", "Lee", "5555550101");
        redCar = server.addDevice(EMAIL, "Red Car", "a1b2c3d4e5f6");
        blueVan = server.addDevice(EMAIL, "Blue Van", "f6e5d4c3b2a1");
        // One minute old, so the detail screen has a last location for its map marker and a known
        // message time.
        server.addLocation(redCar, System.currentTimeMillis() - 60000L, 32.78, -96.80);
        // Sets the vehicle through the server's API, so cards and the detail show 2015 Ford Focus.
        DeviceRun.setVehicle(server, EMAIL, PASSWORD, redCar, "2015", "Ford", "Focus");
        Tests.netModule(server);
    }

    @After
    public void stop() throws Exception {
        // controller stays null when a test fails before signing in; otherwise the activity is
        // paused, stopped and destroyed before the server shuts down.
        if (controller != null) DeviceRun.finish(controller);
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity signedIn() {
        // Kept in the field so stop() can finish the activity on whatever screen the test leaves.
        controller = DeviceRun.launchSignedIn(EMAIL, PASSWORD);
        return controller.get();
    }

    private DevicesView openDevices(AppMainActivity activity) {
        // The screen is on top at once, but its cards load later, hence the wait for at least one
        // card.
        AppRun.click(activity, R.id.my_devices);
        assertTrue(AppRun.top(activity) instanceof DevicesScreen);
        final DevicesView view = AppRun.find(activity, DevicesView.class);
        assertNotNull(view);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return view.getCardContainer().getChildCount() > 0;
            }
        }, 5000));
        return view;
    }

    /** Opens the device of the card and waits for its details to come. */
    private static DeviceView openDevice(AppMainActivity activity, String name) {
        // card() asserts the card exists, so a missing name fails here with the name in the
        // message.
        card(AppRun.find(activity, DevicesView.class), name).performClick();
        AppRun.settle(500);
        assertTrue(AppRun.top(activity) instanceof DeviceScreen);
        final DeviceView view = AppRun.find(activity, DeviceView.class);
        // Waits until the presenter holds both the detailed device and the map, read by reflection
        // as neither is exposed; the settle after lets the views be filled.
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                return field(view.getPresenter(), "detailedDevice") != null && field(view.getPresenter(), "map") != null;
            }
        }, 5000));
        AppRun.settle(500);
        return view;
    }

    /** Back from the device screen, which saves its name as it goes, to the refreshed list. */
    private static DevicesView backToList(final AppMainActivity activity) {
        activity.onBackPressed();
        AppRun.settle(500);
        assertTrue(AppRun.top(activity) instanceof DevicesScreen);
        // The DevicesView is looked up again after going back instead of reusing one found
        // earlier.
        return AppRun.find(activity, DevicesView.class);
    }

    private static View card(DevicesView view, String name) {
        // childWithText looks through nested text views, so the name may sit anywhere inside a
        // card.
        View card = DeviceRun.childWithText(view.getCardContainer(), name);
        assertNotNull("no card " + name, card);
        return card;
    }

    /** Opens the card's overflow menu and picks the item with this text. */
    private static void pick(View card, String item) {
        card.findViewById(R.id.overflow).performClick();
        // The latest popup is the one the overflow click just built, so this lookup must follow
        // the click.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem menuItem = menu.getMenu().getItem(i);
            if (item.equals(menuItem.getTitle().toString())) {
                // Calls the menu's click listener with the matching item, as a tap would; the
                // settle lets the chosen action run.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menuItem);
                AppRun.settle(2000);
                return;
            }
        }
        // A title matching no item fails the test instead of silently doing nothing.
        throw new AssertionError("no menu item " + item);
    }

    private static void clickDialogButton(int which) {
        // Waits up to 3 seconds for a showing AlertDialog, since it may appear only after the
        // preceding action settles; which is a DialogInterface button constant.
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 3000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppRun.settle(500);
    }

    /** Waits for the server to hold what the condition asks of the device's record. */
    private void waitForRecord(final String deviceId, final String key, final boolean present) {
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                JsonObject record = server.deviceRecord(deviceId);
                // With present true the record must exist and have the key; with present false a
                // missing record also counts, as after a deletion.
                return present ? record != null && record.has(key) : record == null || !record.has(key);
            }
        }, 5000));
    }

    @SuppressWarnings("unchecked")
    private static Collection<String> handledAlertTypes() throws Exception {
        // HANDLED_ALERT_TYPES is a private static field, so get(null) reads it; the flow tests
        // check it includes the alert type their flow raises.
        Field field = AppMainActivity.class.getDeclaredField("HANDLED_ALERT_TYPES");
        field.setAccessible(true);
        return (Collection<String>) field.get(null);
    }

    //==============================================================================================
    // Jobs
    //==============================================================================================

    @Test
    public void theListShowsBothDevices() {
        DevicesView view = openDevices(signedIn());
        // Exactly two cards, one for each device added in start().
        assertEquals(2, view.getCardContainer().getChildCount());
        assertNotNull(card(view, "Red Car"));
        assertNotNull(card(view, "Blue Van"));
        // The provider_name line of the card is built from the year, make and model set in
        // start().
        assertEquals("Last Used in 2015 Ford Focus",
                ((TextView) card(view, "Red Car").findViewById(R.id.provider_name)).getText().toString());
    }

    @Test
    public void selectingADeviceMakesItCurrent() {
        AppMainActivity activity = signedIn();
        final ViewGroup rows = AppRun.find(activity, DrawerView.class).getDeviceSwitcherContainer();
        // A one-element array lets the anonymous Callable store the row it finds, since it can
        // only capture final locals.
        final View[] row = new View[1];
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                for (int i = 0; i < rows.getChildCount(); i++) {
                    Object tag = rows.getChildAt(i).getTag();
                    // Rows are matched by the Device in their tag, not by their text.
                    if (tag instanceof Device && blueVan.equals(((Device) tag).getId())) row[0] = rows.getChildAt(i);
                }
                return row[0] != null;
            }
        }, 5000));
        // Blue Van must not be current already, or the click would prove nothing.
        assertFalse(blueVan.equals(activity.sessionManager.currentDevice().getId()));
        View row1 = row[0];
        row1.performClick();
        AppRun.settle(1000);
        assertEquals(blueVan, activity.sessionManager.currentDevice().getId());
    }

    @Test
    public void theDetailShowsNameVehicleAndLastLocation() throws Exception {
        AppMainActivity activity = signedIn();
        openDevices(activity);
        DeviceView view = openDevice(activity, "Red Car");
        assertEquals("Red Car", view.getDeviceName().getText().toString());
        assertEquals(redCar, view.getDeviceId().getText().toString());
        assertEquals("2015 Ford Focus", view.getLastVehicle().getText().toString());
        // Only that some time is shown, since the location's time depends on when start() ran.
        assertFalse("Last Message Time Unknown".equals(view.getLastMessage().getText().toString()));

        // The map and its marker list are read by reflection; the single marker sits at the 32.78,
        // -96.80 location added in start(), within 1e-6.
        GoogleMap map = (GoogleMap) field(view.getPresenter(), "map");
        @SuppressWarnings("unchecked")
        List<Marker> markers = (List<Marker>) field(map, "markers");
        assertEquals(1, markers.size());
        assertEquals(32.78, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(-96.80, markers.get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void renamingIsKeptByTheServerAndShownAfterAnEmptyNameIsRefused() {
        final AppMainActivity activity = signedIn();
        openDevices(activity);

        // An empty name is not saved: the device keeps its name.
        openDevice(activity, "Red Car").getDeviceName().setText("");
        DevicesView list = backToList(activity);
        // Extra settle time, so a save of the empty name would already have reached the server
        // when the name is checked.
        AppRun.settle(3000);
        assertEquals("Red Car", server.deviceRecord(redCar).get("name").getAsString());
        assertNotNull(card(list, "Red Car"));

        // Second round: a real name, saved on leaving the detail screen.
        openDevice(activity, "Red Car").getDeviceName().setText("Red Coupe");
        final DevicesView shown = backToList(activity);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return DeviceRun.childWithText(shown.getCardContainer(), "Red Coupe") != null;
            }
        }, 5000));
        assertEquals("Red Coupe", server.deviceRecord(redCar).get("name").getAsString());
        // The old name is gone, so the card was renamed rather than a second one added.
        assertNull(DeviceRun.childWithText(shown.getCardContainer(), "Red Car"));
    }

    @Test
    public void aReplacementRequestReachesTheServer() throws Exception {
        // The provider set for Red Car leads to the provider's dialog checked below after the
        // request.
        server.setDeviceProvider(redCar, "meineke");
        AppMainActivity activity = signedIn();
        pick(card(openDevices(activity), "Red Car"), "Replace");
        assertTrue(AppRun.top(activity) instanceof ReplaceDeviceScreen);

        AppRun.type(activity, R.id.replace_device_case_id, "NEW4567");
        AppRun.click(activity, R.id.replace_device_replace);
        // The server stores the typed case id under _replacementCaseId once the request arrives.
        waitForRecord(redCar, "_replacementCaseId", true);
        assertEquals("NEW4567", server.deviceRecord(redCar).get("_replacementCaseId").getAsString());
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                // The dialog is told from others by its items container.
                return latest != null && latest.isShowing() && latest.findViewById(R.id.items) != null;
            }
        }, 5000));
        assertTrue(handledAlertTypes().contains("replacement"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.meineke_center_dialog_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The phone number of the device's SIM and the SIM id of the new case, each type then id.
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.items);
        // Two entries of a label and its id make four children, so the labels sit at 0 and 2.
        assertEquals(4, items.getChildCount());
        assertEquals("MSISDN", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("SIM ID", ((TextView) items.getChildAt(2)).getText().toString());
    }

    @Test
    public void aDeletionRequestReachesTheServer() throws Exception {
        // With a provider set, deletion is only requested, not carried out.
        server.setDeviceProvider(blueVan, "meineke");
        AppMainActivity activity = signedIn();
        pick(card(openDevices(activity), "Blue Van"), "Delete");
        // Kept so the wait below can tell the next dialog from this confirmation.
        final Dialog confirm = ShadowDialog.getLatestDialog();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The record gets _deletionRequestedAt and stays on the server, unlike
        // aDeviceOfTheUsualProviderIsDeletedAtOnce.
        waitForRecord(blueVan, "_deletionRequestedAt", true);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 5000));
        assertTrue(handledAlertTypes().contains("deletion"));
        AlertDialog gating = (AlertDialog) ShadowDialog.getLatestDialog();

        // Its button opens the provider's page for the deletion.
        gating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(1000);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The opened address is the server's delete link ending in Blue Van's id.
        assertEquals(server.url() + "/links/delete/" + blueVan, opened.getDataString());
    }

    @Test
    public void registeringACaseIdClaimsTheDeviceAfterAShortOneIsRefused() throws Exception {
        AppMainActivity activity = signedIn();
        openDevices(activity);
        AppRun.click(activity, R.id.devices_add);
        assertTrue(AppRun.top(activity) instanceof RegisterCaseIdScreen);

        // Five characters in seven boxes leave two empty; the code is refused with a toast and the
        // screen stays on top.
        typeCaseId(activity, "ABC12");
        AppRun.click(activity, R.id.register_case_id_continue_btn);
        assertEquals(activity.getString(R.string.err_register_caseid_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof RegisterCaseIdScreen);

        // Lower case is accepted; the case id and the device's name come back upper-cased as
        // ABC1234, on the screen's device and in the server's record.
        typeCaseId(activity, "abc1234");
        AppRun.click(activity, R.id.register_case_id_continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, CustomizeDeviceScreen.class, 5000));
        // The claimed device is read from the screen's private field by reflection.
        Device claimed = (Device) field(AppRun.top(activity), "device");
        assertEquals("ABC1234", claimed.getCaseId());
        JsonObject record = server.deviceRecord(claimed.getId());
        assertEquals("ABC1234", record.getAsJsonObject("_app").get("caseId").getAsString());
        assertEquals("ABC1234", record.get("name").getAsString());
    }

    @Test
    public void aSelfServiceKitGoesThroughThePinAndTheLink() throws Exception {
        // Registers this code as a self-service case, which sends the claim to the PIN screen
        // instead of customizing.
        server.addSelfServiceCase("SLF7654");
        AppMainActivity activity = signedIn();
        openDevices(activity);
        AppRun.click(activity, R.id.devices_add);
        typeCaseId(activity, "SLF7654");
        AppRun.click(activity, R.id.register_case_id_continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, CreatePinScreen.class, 5000));

        // Two digits in four boxes are refused with a toast.
        typePin(activity, "12");
        AppRun.click(activity, R.id.create_pin_continue_btn);
        assertEquals(activity.getString(R.string.please_provide_valid_pin), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof CreatePinScreen);

        typePin(activity, "4321");
        AppRun.click(activity, R.id.create_pin_continue_btn);
        assertTrue(AppRun.top(activity) instanceof ConnectMeLinkScreen);

        AppRun.click(activity, R.id.view_connect_me_continue);
        assertTrue(DeviceRun.waitForTop(activity, MainScreen.class, 5000));
        // The continue button opened the server's activate link in a viewer and the app went back
        // to the main screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString(), opened.getDataString().startsWith(server.url() + "/links/activate/"));
        assertTrue(handledAlertTypes().contains("activation"));
        assertTrue(AppRun.top(activity) instanceof MainScreen);
    }

    //==============================================================================================
    // Rules
    //==============================================================================================

    @Test
    public void aBlankReplacementCaseIdIsRefused() {
        server.setDeviceProvider(redCar, "meineke");
        AppMainActivity activity = signedIn();
        pick(card(openDevices(activity), "Red Car"), "Replace");
        // Only spaces count as blank: a toast shows and nothing reaches the server's record.
        AppRun.type(activity, R.id.replace_device_case_id, "   ");
        AppRun.click(activity, R.id.replace_device_replace);
        assertEquals("Please provide a valid case ID.", ShadowToast.getTextOfLatestToast());
        assertFalse(server.deviceRecord(redCar).has("_replacementCaseId"));
    }

    @Test
    public void aDeviceOfTheUsualProviderIsDeletedAtOnce() {
        AppMainActivity activity = signedIn();
        pick(card(openDevices(activity), "Blue Van"), "Delete");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return ShadowToast.showedToast("Device deleted.");
            }
        }, 5000));
        assertNull(server.deviceRecord(blueVan));
        final DevicesView list = AppRun.find(activity, DevicesView.class);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // One card is left once the list refreshes.
                return list.getCardContainer().getChildCount() == 1;
            }
        }, 5000));
        assertNotNull(card(list, "Red Car"));
    }

    @Test
    public void declinedDeletionLeavesTheDevice() {
        AppMainActivity activity = signedIn();
        pick(card(openDevices(activity), "Blue Van"), "Delete");
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(server.deviceRecord(blueVan));
        // Neither removed nor flagged for deletion.
        assertFalse(server.deviceRecord(blueVan).has("_deletionRequestedAt"));
    }

    @Test
    public void aClaimedCaseIdIsRefused() {
        AppMainActivity activity = signedIn();
        openDevices(activity);
        AppRun.click(activity, R.id.devices_add);
        // The first claim of this case succeeds and leads on to customizing.
        typeCaseId(activity, "TAK0001");
        AppRun.click(activity, R.id.register_case_id_continue_btn);
        assertTrue(DeviceRun.waitForTop(activity, CustomizeDeviceScreen.class, 5000));

        // Another start of the claim, for the same case: refused.
        show(activity, new RegisterCaseIdScreen());
        typeCaseId(activity, "TAK0001");
        AppRun.click(activity, R.id.register_case_id_continue_btn);
        // Read once, before the wait compares it with the latest toast.
        final String claimErr = activity.getString(R.string.device_claim_err);
        assertTrue(DeviceRun.waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return claimErr.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000));
        assertTrue(AppRun.top(activity) instanceof RegisterCaseIdScreen);
    }

    //==============================================================================================

    private static void show(AppMainActivity activity, Object screen) {
        // Sets the screen as Flow's top; the settle lets its view be built.
        flow.Flow.get(activity).set(screen);
        AppRun.settle(2000);
    }

    private static void typeCaseId(AppMainActivity activity, String caseId) {
        // Seven boxes, one character each; boxes past the end of the code are cleared, so ABC12
        // fills five and leaves two empty, and a longer code is cut to seven.
        int[] ids = {R.id.register_case_id_char1, R.id.register_case_id_char2, R.id.register_case_id_char3,
                R.id.register_case_id_char4, R.id.register_case_id_char5, R.id.register_case_id_char6,
                R.id.register_case_id_char7};
        for (int i = 0; i < ids.length; i++) {
            AppRun.type(activity, ids[i], i < caseId.length() ? caseId.substring(i, i + 1) : "");
        }
    }

    private static void typePin(AppMainActivity activity, String pin) {
        // Four PIN boxes filled as for the case id, so 12 leaves the last two empty.
        int[] ids = {R.id.create_pin_char1, R.id.create_pin_char2, R.id.create_pin_char3, R.id.create_pin_char4};
        for (int i = 0; i < ids.length; i++) {
            AppRun.type(activity, ids[i], i < pin.length() ? pin.substring(i, i + 1) : "");
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks the class and then each superclass, since getDeclaredField only sees fields
        // declared by that very class.
        Class<?> cls = owner.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }
}
