package li.vin.my.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.vin.my.app.AppMainActivity;
import li.vin.my.app.AppRun;
import li.vin.my.app.R;
import li.vin.my.app.SafetyRun;
import li.vin.my.app.net.Contact;
import li.vin.my.app.net.Tests;
import li.vin.my.app.screen.AntiTheftScreen;
import li.vin.my.app.screen.ContactScreen;
import li.vin.my.app.screen.RSAScreen;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AntiTheftView$Mode;
import li.vin.my.app.view.RSAView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the safety jobs rest on: a contact needs a phone, places come nearest first, and a
 * triggered security status raises the anti-theft alert.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyRulesTest {

    private SafetyRun run;
    private AppMainActivity activity;

    @Before
    public void start() throws Exception {
        run = SafetyRun.start();
        activity = run.launchSignedIn();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    /** A country code alone, or too few digits, is no phone: nothing is sent. */
    @Test
    public void aContactWithoutAWholePhoneIsRefused() {
        // "555" has too few digits to be a phone, so saving must show the toast, stay on the
        // screen and send nothing.
        run.show(new ContactScreen(Contact.empty()));
        AppRun.type(activity, R.id.contact_name, "Dad");
        AppRun.type(activity, R.id.contact_phone, "555");
        AppRun.click(activity, R.id.contact_save);
        assertEquals(activity.getString(R.string.contact_provide_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof ContactScreen);
        // The server is asked too, so a contact that was sent but not shown would still fail the
        // test.
        assertTrue(Tests.await(run.sessionManager().getContacts()).isEmpty());
    }

    /**
     * When the provider lookup fails the VINLI provider stands in; the server refuses its id, so
     * the places are asked for again without it: every towing place near the device with a phone,
     * nearest first.
     */
    @Test
    public void placesComeNearestFirst() {
        run.show(new RSAScreen());
        RSAPresenter presenter = AppRun.find(activity, RSAView.class).getPresenter();
        // The observer's onError is called directly, which takes the failure path without making
        // the lookup itself fail.
        new ProvidersObserver(presenter).onError(new RuntimeException("provider lookup failed"));
        AppRun.settle(3000);

        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.rsa_card_container);
        List<String> names = new ArrayList<>();
        List<Double> miles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            names.add(((TextView) card.findViewById(R.id.service_location_name)).getText().toString());
            String distance = ((TextView) card.findViewById(R.id.service_location_distance)).getText().toString();
            // The distance text must end in " mi"; any other form makes parseDouble throw.
            miles.add(Double.parseDouble(distance.replace(" mi", "")));
        }
        assertEquals(Arrays.asList("Downtown Towing", "Uptown Tow & Recovery", "Richardson Roadside"), names);
        // The distances only have to be non-decreasing, so equal ones pass; the message lists them
        // all.
        for (int i = 1; i < miles.size(); i++) {
            assertTrue(miles.toString(), miles.get(i - 1) <= miles.get(i));
        }
    }

    /**
     * The theft alert is on and the car started; with the phone five kilometres from the car the
     * server's status is triggered and the alert shows, until dismissed.
     */
    @Test
    public void aTriggeredSecurityStatusShowsTheAlert() {
        // 0.05 degrees of latitude is about 5.6 km, at roughly 111 km per degree.
        AntiTheftView view = antiTheftWithPhoneAt(SafetyRun.CAR_LAT + 0.05, SafetyRun.CAR_LON, AntiTheftView$Mode.ENABLED_ALERT);
        assertEquals(AntiTheftView$Mode.ENABLED_ALERT, view.getMode());
        assertEquals(View.VISIBLE, view.getStartedAlert().getVisibility());
        assertEquals(View.VISIBLE, view.getCtaContainer().getVisibility());
        // take(1) lets await end on the first value instead of waiting for the Observable to
        // complete.
        assertTrue(Tests.await(AntiTheftPresenter.alertedObs(activity, run.deviceId).take(1)));

        // Dismissing returns the view to ENABLED and clears the device's alerted flag.
        AppRun.click(activity, R.id.anti_theft_dismiss);
        assertEquals(AntiTheftView$Mode.ENABLED, view.getMode());
        assertEquals(Boolean.FALSE, Tests.await(AntiTheftPresenter.alertedObs(activity, run.deviceId).take(1)));
    }

    private AntiTheftView antiTheftWithPhoneAt(double lat, double lon, AntiTheftView$Mode expected) {
        long now = System.currentTimeMillis();
        // A trip that started ten minutes ago and ran for five minutes, ending where the car is,
        // so the car's last stop is CAR_LAT, CAR_LON.
        run.server.addTrip(run.deviceId, now - 600_000, 300_000, new double[]{32.7700, -96.8100},
                new double[]{SafetyRun.CAR_LAT, SafetyRun.CAR_LON}, 1500f, null);
        // The alert is enabled and the phone is placed before the screen is shown, so the first
        // status the screen reads already has both.
        Tests.await(run.sessionManager().enableTheftAlert(activity, run.device()).buildRequest());
        SafetyRun.phoneAt(lat, lon);
        run.show(new AntiTheftScreen(run.device()));
        AppRun.settle(5000);
        AntiTheftView view = AppRun.find(activity, AntiTheftView.class);
        // The status comes over the network: a loaded machine gets up to 10 more seconds.
        for (long end = System.currentTimeMillis() + 10000; view.getMode() != expected && System.currentTimeMillis() < end; ) {
            AppRun.settle(100);
        }
        return view;
    }
}
