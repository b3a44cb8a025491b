/*
 * Stand-in for the backend's telemetry input API (see StubServer), which the app reaches through
 * InputService with the session cookie: the messages a phone posts for a device of the account
 * (its own position, sent for a nearby device set to proxy). Each message is kept as posted, and
 * one that carries a position also becomes the device's latest location.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class InputRoutes extends RouteSupport {

    /** The routes of each server, so that tests reach what a server holds. */
    private static final Map<StubServer, InputRoutes> OF = Collections.synchronizedMap(new WeakHashMap<StubServer, InputRoutes>());

    private final List<JsonObject> messages = new ArrayList<>();

    InputRoutes(StubServer server) {
        super(server);
        server.route("POST", "/api/v1/devices/{chipId}/messages", this::post);
        OF.put(server, this);
    }

    /** Copies of the messages the server holds for the device with this chip id, oldest first. */
    public static List<JsonObject> messages(StubServer server, String chipId) {
        InputRoutes routes = OF.get(server);
        List<JsonObject> found = new ArrayList<>();
        synchronized (server) {
            for (JsonObject message : routes.messages) {
                if (chipId.equals(str(message, "_chipId"))) found.add(new JsonParser().parse(message.toString()).getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * {timestamp, messages: [{messageType, timestamp, duration, payload: {lon, lat, hdop, stream,
     * accel?}}], meta: {source}}: kept with the chip id and the device it names, which must be the
     * account's.
     */
    private MockResponse post(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        String chipId = call.param("chipId");
        JsonObject device = null;
        for (JsonObject d : server.devices.values()) {
            if (chipId.equals(str(d, "chipId")) && StubServer.owns(account, d)) device = d;
        }
        if (device == null) return StubServer.error(404, "Not Found", "No such device.");
        JsonObject body = body(call);
        JsonElement list = body == null ? null : body.get("messages");
        if (list == null || !list.isJsonArray()) return StubServer.error(400, "Bad Request", "messages are required.");
        for (JsonElement e : (JsonArray) list) {
            if (!e.isJsonObject()) return StubServer.error(400, "Bad Request", "Each message is an object.");
        }
        for (JsonElement e : (JsonArray) list) {
            JsonObject message = e.getAsJsonObject();
            message.add("meta", object(body, "meta"));
            message.addProperty("_chipId", chipId);
            message.addProperty("_deviceId", str(device, "id"));
            messages.add(message);
            JsonObject payload = object(message, "payload");
            if (payload != null && payload.has("lat") && payload.has("lon") && message.has("timestamp")) {
                server.addLocation(str(device, "id"), message.get("timestamp").getAsLong(),
                        payload.get("lat").getAsDouble(), payload.get("lon").getAsDouble());
            }
        }
        return StubServer.json(201, new JsonObject());
    }
}
