package li.vin.my.app.net;

import static li.vin.my.app.net.Tests.await;
import static li.vin.my.app.net.Tests.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerBillingAndVenuesTest {

    private StubServer server;
    private SessionManager sessionManager;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        sessionManager = Tests.sessionManager(Tests.netModule(server));
        await(sessionManager.createUser("Ann", "Lee", "5555550101", "ann@example.com", "secret12",
                MeasurementUnit.METRIC));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPurchaseIsRefusedWhileBillingIsUnpaidAndGoesThroughOnceTheTestSetsItPaid() {
        Device device = new Gson().fromJson("{\"id\":\"" + server.addDevice("ann@example.com", "My Car", "a1b2c3d4e5f6")
                + "\"}", Device.class);
        await(sessionManager.addCreditCard("4242424242424242", "12", "2030", "123", "Ann Lee", "1 Main St", "Dallas",
                "TX", "75201"));
        PremiumService eCall = PremiumService.findECall(await(sessionManager.getAllPremiumServices().buildRequest()));

        Throwable refused = awaitError(sessionManager.purchaseService(device, eCall).buildRequest());
        assertTrue(String.valueOf(refused), RetrofitErrors.isCode(refused, 402));

        server.setBillingPaid(true);
        List<PremiumService> bought = await(sessionManager.purchaseService(device, eCall).buildRequest());
        assertEquals(device.getId(), bought.get(0).getOwnerDeviceId());
        assertEquals(device.getId(),
                PremiumService.findECall(await(sessionManager.getPremiumServices(device).buildRequest())).getOwnerDeviceId());
    }

    @Test
    public void theVenuesQueryIsSentAgainWithoutAProviderIdTheServerRefuses() {
        List<Venue> venues = await(sessionManager.getVenues(32.7800, -96.7970, "tow", 5000, "no-such-provider"));
        List<String> names = new ArrayList<>();
        for (Venue venue : venues) names.add(venue.getName());
        assertEquals(Arrays.asList("Downtown Towing", "Uptown Tow & Recovery"), names);
    }
}
