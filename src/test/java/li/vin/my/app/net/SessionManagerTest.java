/*
 * Two checks on SessionManager against a new StubServer per test. A password change made before
 * any session exists must end in an error. A venue search whose provider id the server refuses
 * must still return the venues.
 */
package li.vin.my.app.net;

import static li.vin.my.app.net.Tests.await;
import static li.vin.my.app.net.Tests.awaitError;
import static org.junit.Assert.assertEquals;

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
public class SessionManagerTest {

    private StubServer server;
    private SessionManager sessionManager;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        sessionManager = Tests.sessionManager(Tests.netModule(server));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aRequestThatNeedsASessionFailsWithoutOne() {
        // No user has been created or signed in here; awaitError fails the test if this call
        // succeeds.
        awaitError(sessionManager.updatePassword("newsecret1", "secret12"));
    }

    @Test
    public void theVenuesQueryIsSentAgainWithoutAProviderIdTheServerRefuses() {
        await(sessionManager.createUser("Ann", "Lee", "5555550101", "ann@example.com", "secret12",
                MeasurementUnit.METRIC));
        // The server refuses the provider id "no-such-provider", so these two names can only come
        // from the query sent again without it.
        List<Venue> venues = await(sessionManager.getVenues(32.7800, -96.7970, "tow", 5000, "no-such-provider"));
        List<String> names = new ArrayList<>();
        for (Venue venue : venues) names.add(venue.getName());
        assertEquals(Arrays.asList("Downtown Towing", "Uptown Tow & Recovery"), names);
    }
}
