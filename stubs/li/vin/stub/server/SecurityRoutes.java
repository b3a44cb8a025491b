/*
 * Stand-in for the backend's anti-theft API (see StubServer), which the app reaches with the
 * platform's bearer token: a device's security status as of a time, worked out from its trips,
 * its positions and its theft alert subscription on the platform.
 */
package li.vin.stub.server;

import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

final class SecurityRoutes extends RouteSupport {

    /** How far the phone may be from the car, in metres, before a startup sets the alert off. */
    static final double NEAR = 200;

    SecurityRoutes(StubServer server) {
        super(server);
        server.route("GET", "/api/v1/devices/{deviceId}/securityStatus", this::status);
    }

    /**
     * lat, lon: where the phone was at timestamp (ms). {isTriggered, distanceInMeters, latestEvent:
     * {type, timestamp}} as of that time: the distance from the phone to the car's last position,
     * the car's last startup (the start of a trip), and triggered when the theft alert is on, the
     * car has started and the phone is not near it.
     */
    private MockResponse status(StubServer.Call call) {
        JsonObject device = server.ownDevice(call);
        if (device == null) return server.missing(call, "No such device.");
        double lat, lon;
        long time;
        try {
            lat = Double.parseDouble(call.query("lat"));
            lon = Double.parseDouble(call.query("lon"));
            time = Long.parseLong(call.query("timestamp"));
        } catch (RuntimeException e) {
            return StubServer.error(400, "Bad Request", "lat, lon and timestamp are required.");
        }
        String deviceId = str(device, "id");
        JsonObject position = null;
        for (JsonObject l : server.locations) {
            long t = l.get("_time").getAsLong();
            if (deviceId.equals(str(l, "deviceId")) && t <= time
                    && (position == null || t > position.get("_time").getAsLong())) position = l;
        }
        JsonObject startup = null;
        for (JsonObject trip : server.trips.values()) {
            long t = trip.get("_time").getAsLong();
            if (deviceId.equals(str(trip, "deviceId")) && t <= time
                    && (startup == null || t > startup.get("_time").getAsLong())) startup = trip;
        }
        boolean enabled = false;
        for (JsonObject sub : server.subscriptions.values()) {
            enabled |= deviceId.equals(str(sub, "deviceId")) && "startup".equals(str(sub, "eventType"))
                    && String.valueOf(str(sub, "appData")).contains("isAntiTheft");
        }
        JsonObject status = new JsonObject();
        double distance = Double.NaN;
        if (position != null) {
            JsonObject at = position.getAsJsonObject("coordinate");
            distance = meters(lat, lon, at.get("lat").getAsDouble(), at.get("lon").getAsDouble());
            status.addProperty("distanceInMeters", distance);
        }
        if (startup != null) {
            JsonObject event = new JsonObject();
            event.addProperty("type", "startup");
            event.addProperty("timestamp", str(startup, "start"));
            status.add("latestEvent", event);
        }
        status.addProperty("isTriggered", enabled && startup != null && distance > NEAR);
        return StubServer.json(200, status);
    }
}
