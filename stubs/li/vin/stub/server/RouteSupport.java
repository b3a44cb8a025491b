/*
 * Stand-in for the backend servers the app talks to (see StubServer): what the classes serving one
 * area of the API each (WifiRoutes, BillingRoutes, ...) share. Each of them adds its routes to the
 * server it is given and keeps its records in memory, as StubServer does.
 */
package li.vin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.UUID;

abstract class RouteSupport {

    final StubServer server;

    RouteSupport(StubServer server) {
        this.server = server;
    }

    /** The whole JSON body, or null when there is none. */
    static JsonObject body(StubServer.Call call) {
        String text = call.request.getBody().readUtf8();
        if (text.isEmpty()) return null;
        JsonElement e = new JsonParser().parse(text);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The string under key, or null; o may be null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The object under key, or null. */
    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    /** The keys a device sends through the app API alone (StubServer keeps them under "_app"). */
    static JsonObject appFields(JsonObject device) {
        if (object(device, "_app") == null) device.add("_app", new JsonObject());
        return device.getAsJsonObject("_app");
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static MockResponse noSession() {
        return StubServer.error(401, "Unauthorized", "No valid session.");
    }

    static MockResponse noToken() {
        return StubServer.error(401, "Unauthorized", "No valid access token.");
    }

    static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
