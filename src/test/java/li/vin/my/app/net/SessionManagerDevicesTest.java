/*
 * Each test gets a new StubServer and a new NetModule pointed at it, then creates an account
 * through the SessionManager before any device call. Devices are made with createDevice and read
 * back through getDevices, getDeviceDetails and the SDK calls. The @After step shuts the server
 * and clears the shared observables of SessionManager$RequestBuilder.
 */
package li.vin.my.app.net;

import static li.vin.my.app.net.Tests.await;
import static li.vin.my.app.net.Tests.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device rules the jobs rest on, through SessionManager as NetModule builds it, signed in to
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerDevicesTest {

    private StubServer server;
    private NetModule module;
    private SessionManager sessionManager;

    /**
     * Tests.await throws when createUser fails, so a failed sign-up fails the test here rather
     * than in a later device call.
     */
    @Before
    public void signUp() throws Exception {
        server = StubServer.start();
        module = Tests.netModule(server);
        sessionManager = Tests.sessionManager(module);
        await(sessionManager.createUser("Ann", "Lee", "5555550101", "ann@example.com", "secret12",
                MeasurementUnit.METRIC));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        SessionManager$RequestBuilder.clearSharedObservables();
    }

    @Test
    public void aDeviceCreatedIsListedAndItsDetailsComeBack() {
        // The account is new on a new server, so after this create the device list holds exactly
        // this one device.
        Device created = await(sessionManager.createDevice(Device.seed("Blue car", "CASE-1"), null));

        assertEquals(Collections.singletonList(created), await(sessionManager.getDevices(false).buildRequest()));
        Device details = await(sessionManager.getDeviceDetails(created.getId()).buildRequest());
        assertEquals("Blue car", details.getName());
        assertEquals("CASE-1", details.getCaseId());
        // The platform API has the same device.
        li.vin.net.VinliApp sdk = await(sessionManager.getSdkVinliApp(RuntimeEnvironment.getApplication())
                .buildRequest());
        assertEquals(created.getChipId(),
                await(sessionManager.getSdkDevice(sdk, created.getId()).buildRequest()).chipId());
    }

    @Test
    public void theServersErrorReachesTheCallerAsAnError() {
        // This first create must succeed; the next one reuses its case id CASE-1.
        await(sessionManager.createDevice(Device.seed("Blue car", "CASE-1"), null));

        // awaitError fails the test if this create succeeds; the server refuses the repeated case
        // id with status 409, and the manager passes it on as a BackendError.
        Throwable refused = awaitError(sessionManager.createDevice(Device.seed("Red car", "CASE-1"), null));
        assertTrue(refused instanceof BackendError);
        assertEquals(409, ((BackendError) refused).getStatusCode());
    }

    @Test
    public void theCachedDevicesComeBackWhenTheServerFails() throws Exception {
        Device created = await(sessionManager.createDevice(Device.seed("Blue car", "CASE-1"), null));
        // This fetch runs while the server is still up, so the manager has a device list to return
        // once the server is shut.
        await(sessionManager.getDevices(false).buildRequest());
        // @After calls shutdown again on this already shut server.
        server.shutdown();

        List<Device> cached = await(sessionManager.getDevices(false).buildRequest());
        assertEquals(Collections.singletonList(created), cached);
        assertEquals("Blue car", cached.get(0).getName());
    }

    @Test
    public void theSelectedDeviceIsKept() {
        await(sessionManager.createDevice(Device.seed("Blue car", "CASE-1"), null));
        Device red = await(sessionManager.createDevice(Device.seed("Red car", "CASE-2"), null));
        sessionManager.selectDevice(red);

        // The new manager is built from the same module, so it reads the same prefs; the selection
        // made on the first manager must come back from them.
        SessionManager restarted = Tests.sessionManager(module);
        assertEquals(red, restarted.currentDevice());
        // Fetching the devices again with true must keep the selected device rather than reset it.
        await(restarted.getDevices(true).buildRequest());
        assertEquals("Red car", restarted.currentDevice().getName());
    }
}
