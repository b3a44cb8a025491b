/*
 * Exercises the Vinli client against a StubServer started fresh for each test and shut down after
 * it. Setup points Vinli at the server, creates one account with 22 devices, and adds 25 trips to
 * the first device. token() signs in through the REST session endpoint and uses the returned
 * cookie to ask for a platform token, which initApp takes. The test then reads devices and trips a
 * page at a time, and checks that the pages together yield all of them.
 */
package li.vin.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.Date;
import java.util.List;

import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VinliClientTest {

    private StubServer server;
    private String deviceId;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        Vinli.setBaseUrl(server.platformUrl());
        server.createAccount("ann@example.com", "secret1", "Ann", "Lee", "5555550101");
        // The only device that gets trips; it is also fetched by id below.
        deviceId = server.addDevice("ann@example.com", "Blue car", "0a1b2c3d");
        // 21 more devices make 22 in total, two more than the first page of 20.
        for (int i = 0; i < 21; i++) server.addDevice("ann@example.com", "Car " + i, "chip" + i);
        for (int i = 0; i < 25; i++) {
            // Trip i starts i × 3,600,000 ms (one hour) after the first, so the 25 start times are
            // distinct and ordered.
            server.addTrip(deviceId, 1_450_000_000_000L + i * 3_600_000L, 600_000L,
                    new double[] {32.7, -96.8}, new double[] {32.8, -96.7}, 5000f, "A");
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Signs in over the REST API and asks for a platform token, as a session does. */
    private String token() throws Exception {
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        Response session = http.newCall(new Request.Builder().url(server.url() + "/api/v1/sessions")
                .post(RequestBody.create(json, "{\"session\":{\"email\":\"ann@example.com\",\"password\":\"secret1\"}}"))
                .build()).execute();
        // Keeps only the name=value part before the first ";" to send back as the Cookie header.
        String cookie = session.header("Set-Cookie").split(";")[0];
        Response token = http.newCall(new Request.Builder().url(server.url() + "/api/v1/deprecated/clients/app/tokens")
                .header("Cookie", cookie).post(RequestBody.create(json, "{}")).build()).execute();
        // The platform token is the "id" inside the response's "token" object.
        return new JsonParser().parse(token.body().string()).getAsJsonObject()
                .getAsJsonObject("token").get("id").getAsString();
    }

    @Test
    public void readsTheAccountsDevicesAndPagesThroughItsTrips() throws Exception {
        VinliApp app = Vinli.initApp(RuntimeEnvironment.getApplication(), token());

        // The first page holds 20 of the 22 devices.
        assertEquals(20, app.devices().toBlocking().single().getItems().size());
        // allItems follows the pages, so all 22 devices arrive.
        List<Device> devices = app.devices().flatMap(Page.<Device>allItems()).toList().toBlocking().single();
        assertEquals(22, devices.size());
        Device device = app.device(deviceId).toBlocking().single();
        assertEquals("Blue car", device.name());

        TimeSeries<Trip> first = device.trips(null, null, 20, null).toBlocking().single();
        assertEquals(20, first.getItems().size());
        // 25 trips minus the 20 on this page leaves 5.
        assertEquals(5, first.meta().pagination().remaining());
        Trip oldestOfFirst = first.getItems().get(19);
        // The bound is one millisecond before that trip's start, parsed from its ISO-8601 text, so
        // the query gives the 5 trips not yet seen.
        Date before = new Date(java.time.Instant.parse(oldestOfFirst.start()).toEpochMilli() - 1);
        List<Trip> rest = device.trips(null, before, 20, null).toBlocking().single().getItems();
        assertEquals(5, rest.size());
        // Fetching a trip by its id gives back a trip with the same id.
        assertEquals(oldestOfFirst.id(), app.trip(oldestOfFirst.id()).toBlocking().single().id());
    }
}
