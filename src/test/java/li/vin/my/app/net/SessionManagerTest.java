package li.vin.my.app.net;

import static li.vin.my.app.net.Tests.await;
import static li.vin.my.app.net.Tests.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
    public void anAccountCreatedCanSignInAndAWrongPasswordIsRefused() {
        Session created = await(sessionManager.createUser("Ann", "Lee", "5555550101", "ann@example.com",
                "secret12", MeasurementUnit.METRIC));
        assertEquals("ann@example.com", created.getEmail());
        sessionManager.clearSession(org.robolectric.RuntimeEnvironment.getApplication());
        assertNull(sessionManager.currentSession());

        Throwable refused = awaitError(sessionManager.createSession("ann@example.com", "wrong"));
        assertTrue(refused instanceof BackendError);
        assertNull(sessionManager.currentSession());

        await(sessionManager.createSession("ann@example.com", "secret12"));
        assertNotNull(sessionManager.currentSession());
    }

    @Test
    public void aRequestThatNeedsASessionFailsWithoutOne() {
        awaitError(sessionManager.updatePassword("newsecret1", "secret12"));
    }
}
