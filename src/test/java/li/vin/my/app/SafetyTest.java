/*
 * Drives the emergency contact, roadside assistance and anti-theft screens of a signed-in
 * AppMainActivity under Robolectric, then checks both what is on screen and what the server holds.
 * Each test gets a fresh SafetyRun from start() and releases it in stop(), so no run state is
 * shared between tests. Screens are pushed with run.show and worked through AppRun helpers.
 * AppRun.settle is called after each action that navigates or reaches the server, before anything
 * is asserted. Server state is read back through the session manager with Tests.await, separately
 * from the UI.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import li.vin.my.app.net.Contact;
import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.AntiTheftScreen;
import li.vin.my.app.screen.ContactScreen;
import li.vin.my.app.screen.ECallScreen;
import li.vin.my.app.screen.RSAScreen;
import li.vin.my.app.screen.RSAShopScreen;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AntiTheftView$Mode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The safety jobs through AppMainActivity against the stand-in server, signed in with a device:
 * emergency contacts, roadside assistance and anti-theft.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    /**
     * Per-test harness that supplies the session manager and the signed-in device used by the
     * server checks.
     */
    private SafetyRun run;
    /**
     * The activity from launchSignedIn; all view lookups and string resources go through it.
     */
    private AppMainActivity activity;

    @Before
    public void start() throws Exception {
        // The run must be started before launchSignedIn can be called on it.
        run = SafetyRun.start();
        activity = run.launchSignedIn();
    }

    @After
    public void stop() throws Exception {
        // Being an @After method, this runs even when a test's assertions fail.
        run.stop();
    }

    /** Added (a save with a long country code and one with an empty phone refused first), listed, tested and deleted, each on the server. */
    @Test
    public void anEmergencyContactIsAddedListedTestedAndDeleted() {
        // A newly signed-in account has no contacts, so the empty-state text is expected first.
        run.show(new ECallScreen());
        assertTrue(AppRun.visibleTexts(activity).contains(activity.getString(R.string.ecall_no_contacts)));

        AppRun.click(activity, R.id.e_call_contact_add);
        assertTrue(AppRun.top(activity) instanceof ContactScreen);
        // A country code too long for an int no longer crashes the save; its checks still run.
        AppRun.type(activity, R.id.contact_phone_country_code, "12345678901");
        // With the name still blank, the refusal is the name toast, which shows validation went on
        // past the long country code.
        AppRun.click(activity, R.id.contact_save);
        assertEquals(activity.getString(R.string.contact_provide_name), ShadowToast.getTextOfLatestToast());
        // The country code is set to 1 so the saved number comes out as "+1" followed by the ten
        // digits typed later.
        AppRun.type(activity, R.id.contact_phone_country_code, "1");
        AppRun.type(activity, R.id.contact_name, "Mom");
        // The name is now set but the phone is empty, so the phone toast appears, the screen
        // stays, and nothing reaches the server.
        AppRun.click(activity, R.id.contact_save);
        assertEquals(activity.getString(R.string.contact_provide_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof ContactScreen);
        assertTrue(contactsOnServer().isEmpty());

        AppRun.type(activity, R.id.contact_phone, "2145550199");
        AppRun.type(activity, R.id.contact_message, "My car needs help.");
        // The country code "1" and phone "2145550199" are expected to be stored as "+12145550199"
        // with contact type "sms".
        AppRun.click(activity, R.id.contact_save);
        assertEquals(activity.getString(R.string.contact_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof ECallScreen);
        List<Contact> contacts = contactsOnServer();
        assertEquals(1, contacts.size());
        assertEquals("Mom", contacts.get(0).getName());
        assertEquals("+12145550199", contacts.get(0).getPhoneNumber());
        assertEquals("sms", contacts.get(0).getContactType());
        List<String> texts = AppRun.visibleTexts(activity);
        // The message argument prints every visible text if the name is missing.
        assertTrue(texts.toString(), texts.contains("Mom"));
        assertTrue(texts.contains("+12145550199"));

        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.container_card);
        // Tapping the saved contact's card reopens ContactScreen, where the test-message button is
        // expected to be visible.
        cards.getChildAt(0).performClick();
        AppRun.settle(3000);
        assertTrue(AppRun.top(activity) instanceof ContactScreen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contact_test).getVisibility());
        AppRun.click(activity, R.id.contact_test);
        assertEquals(activity.getString(R.string.contact_test_sent), ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        AppRun.settle(3000);
        assertTrue(AppRun.top(activity) instanceof ECallScreen);
        cards = (ViewGroup) activity.findViewById(R.id.container_card);
        cards.getChildAt(0).findViewById(R.id.map_overflow_button).performClick();
        AppRun.settle(100);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the item whose id is
        // R.string.menu_delete.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.menu_delete));
        AppRun.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(3000);
        // This toast is matched as a literal string, not a resource.
        assertEquals("Contact deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(contactsOnServer().isEmpty());
        texts = AppRun.visibleTexts(activity);
        assertFalse(texts.toString(), texts.contains("Mom"));
        assertTrue(texts.contains(activity.getString(R.string.ecall_no_contacts)));
    }

    /** The server's places near the device, and a place's page with its details. */
    @Test
    public void roadsideAssistanceListsThePlacesNearTheDeviceAndOpensOne() {
        run.show(new RSAScreen());
        AppRun.settle(2000);
        // Only cards that have a location-name view are counted, in the order they appear.
        List<String> names = venueNames();
        // The device's provider narrows the search to its partners.
        assertEquals(java.util.Arrays.asList("Downtown Towing"), names);
        // The loading indicator is expected to be hidden once the results are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.rsa_loading).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.rsa_card_container)).getChildAt(0).performClick();
        AppRun.settle(3000);
        assertTrue(AppRun.top(activity) instanceof RSAShopScreen);
        assertEquals("Downtown Towing", text(R.id.rsashop_name));
        // The address is expected as street and city lines joined by a newline.
        assertEquals("1400 Commerce Street\nDallas, TX 75201", text(R.id.rsashop_address));
        assertEquals("(214) 555-0110", text(R.id.rsashop_phone));
        assertFalse(text(R.id.rsashop_hours).isEmpty());
    }

    /** The switch turns the theft alert on and off on the server. */
    @Test
    public void theAntiTheftSwitchTurnsTheTheftAlertOnAndOff() {
        // The phone is placed at the car's coordinates before the screen is shown; after that the
        // switch starts enabled, unchecked and in DISABLED mode.
        SafetyRun.phoneAt(SafetyRun.CAR_LAT, SafetyRun.CAR_LON);
        run.show(new AntiTheftScreen(run.device()));
        AntiTheftView view = AppRun.find(activity, AntiTheftView.class);
        assertTrue(view.getAntiTheftSwitch().isEnabled());
        assertFalse(view.getAntiTheftSwitch().isChecked());
        assertEquals(AntiTheftView$Mode.DISABLED, view.getMode());

        // The first click turns the alert on: the server reports true, and both the mode and the
        // switch text change.
        view.getAntiTheftSwitch().performClick();
        AppRun.settle(3000);
        assertTrue(theftAlertOnServer());
        assertEquals(AntiTheftView$Mode.ENABLED, view.getMode());
        assertEquals(activity.getString(R.string.theft_alerts_are_enabled), view.getAntiTheftSwitch().getText().toString());
        assertTrue(view.getAntiTheftSwitch().isEnabled());

        // A second click turns it back off on the server and in the view.
        view.getAntiTheftSwitch().performClick();
        AppRun.settle(3000);
        assertFalse(theftAlertOnServer());
        assertEquals(AntiTheftView$Mode.DISABLED, view.getMode());
        assertEquals(activity.getString(R.string.theft_alerts_are_disabled), view.getAntiTheftSwitch().getText().toString());
    }

    private List<Contact> contactsOnServer() {
        // Reads the server directly, so the UI's own list is not what is being checked.
        return Tests.await(run.sessionManager().getContacts());
    }

    private boolean theftAlertOnServer() {
        // The request is built from the session manager call and then awaited for its boolean
        // result.
        return Tests.await(run.sessionManager().isTheftAlertEnabled(activity, run.device()).buildRequest());
    }

    private List<String> venueNames() {
        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.rsa_card_container);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView name = (TextView) cards.getChildAt(i).findViewById(R.id.service_location_name);
            // Children without the name view are skipped rather than failing the cast.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private String text(int id) {
        // Casts the found view to TextView, so the id must belong to a text view on the current
        // screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
