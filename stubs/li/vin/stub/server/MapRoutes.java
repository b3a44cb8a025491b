/*
 * Stand-in for the map service's geocoding, directions and travel-time API (see StubServer).
 * Everything is computed from the points asked about: an address is that of the nearest of the
 * places the server holds, a route runs in straight lines between its waypoints, and distances are
 * great-circle ones driven at a steady 13.4 m/s (30 mph). Any access token is taken.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MapRoutes extends RouteSupport {

    /** Driving speed, m/s. */
    static final double SPEED = 13.4;

    /** Farthest a point may be from a place to get its address, metres. */
    private static final double REACH = 100000;

    /** Places: house number, street, town, postcode, region, lat, lon. */
    private static final String[][] PLACES = {
            {"1500", "Main Street", "Dallas", "75201", "Texas", "32.7810", "-96.7990"},
            {"2200", "Ross Avenue", "Dallas", "75201", "Texas", "32.7880", "-96.7990"},
            {"3100", "McKinney Avenue", "Dallas", "75204", "Texas", "32.8000", "-96.7990"},
            {"4800", "Greenville Avenue", "Dallas", "75206", "Texas", "32.8380", "-96.7710"},
            {"6100", "Park Lane", "Dallas", "75225", "Texas", "32.8690", "-96.7730"},
            {"900", "Central Expressway", "Richardson", "75080", "Texas", "32.9480", "-96.7300"},
            {"100", "Congress Avenue", "Austin", "78701", "Texas", "30.2630", "-97.7440"},
            {"200", "Broadway", "New York", "10038", "New York", "40.7110", "-74.0090"},
    };

    MapRoutes(StubServer server) {
        super(server);
        server.route("GET", "/v4/geocode/mapbox.places/{query}.json", this::geocode);
        server.route("GET", "/v4/directions/mapbox.driving/{waypoints}.json", this::directions);
        server.route("POST", "/distances/v1/mapbox/driving", this::durations);
    }

    /**
     * Reverse geocoding of "lon,lat": {features: [...]}, the most specific first, of the kinds
     * named in types (address, place, region, country); none when no place is near.
     */
    private MockResponse geocode(StubServer.Call call) {
        if (call.query("access_token") == null) return notAuthorized();
        double[] point = lonLat(call.param("query"));
        if (point == null) return mapError("Query must be a longitude and latitude.");
        String[] nearest = null;
        double best = REACH;
        // Only points within REACH (100 km) of one of these eight places get any feature; Mapbox
        // reverse-geocodes points anywhere it has coverage, so a point away from these cities gets
        // an empty features array here.
        for (String[] place : PLACES) {
            double d = meters(point[1], point[0], Double.parseDouble(place[5]), Double.parseDouble(place[6]));
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        List<String> types = call.query("types") == null ? Arrays.asList("address", "place", "region", "country")
                : Arrays.asList(call.query("types").split(","));
        JsonArray features = new JsonArray();
        if (nearest != null) {
            JsonArray context = new JsonArray();
            context.add(context("place", nearest[2], null));
            context.add(context("postcode", nearest[3], null));
            context.add(context("region", nearest[4], null));
            context.add(context("country", "United States", "us"));
            if (types.contains("address")) {
                JsonObject address = feature("address", nearest[1], nearest, context);
                address.addProperty("address", nearest[0]);
                address.addProperty("place_name", nearest[0] + " " + nearest[1] + ", " + nearest[2] + ", "
                        + nearest[4] + " " + nearest[3] + ", United States");
                features.add(address);
            }
            // Besides address, only these three levels are ever built. A postcode, locality,
            // neighborhood or poi entry in types, which Mapbox would answer with features of that
            // kind, yields nothing here; the postcode shows up only inside context.
            String[][] wider = {{"place", nearest[2]}, {"region", nearest[4]}, {"country", "United States"}};
            for (int i = 0; i < wider.length; i++) {
                if (!types.contains(wider[i][0])) continue;
                JsonArray above = new JsonArray();
                for (int j = i + 2; j < context.size(); j++) above.add(context.get(j));
                JsonObject feature = feature(wider[i][0], wider[i][1], nearest, above);
                feature.addProperty("place_name", wider[i][1]);
                features.add(feature);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("type", "FeatureCollection");
        body.add("features", features);
        return StubServer.json(200, body);
    }

    /**
     * Directions through "lon,lat;lon,lat;...": {routes: [{distance, duration, geometry}]}, the
     * geometry an encoded polyline (precision 5). With alternatives=true a second, longer route
     * bends out halfway along each leg.
     */
    private MockResponse directions(StubServer.Call call) {
        if (call.query("access_token") == null) return notAuthorized();
        List<double[]> points = new ArrayList<>();
        for (String waypoint : call.param("waypoints").split(";")) {
            double[] point = lonLat(waypoint);
            if (point == null) return mapError("Waypoints must be longitude,latitude pairs.");
            points.add(point);
        }
        if (points.size() < 2) return mapError("At least two waypoints are required.");
        JsonArray routes = new JsonArray();
        routes.add(route(points));
        // Mapbox adds an alternative route only when it finds one. Here alternatives=true always
        // adds exactly one, made by bending every leg, so it is longer than the first route.
        if ("true".equals(call.query("alternatives"))) {
            List<double[]> bent = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                double[] p = points.get(i);
                if (i > 0) {
                    double[] q = points.get(i - 1);
                    // a quarter of the leg out to the side of its middle
                    bent.add(new double[]{(p[0] + q[0]) / 2 - (p[1] - q[1]) / 4, (p[1] + q[1]) / 2 + (p[0] - q[0]) / 4});
                }
                bent.add(p);
            }
            routes.add(route(bent));
        }
        JsonObject body = new JsonObject();
        body.add("routes", routes);
        return StubServer.json(200, body);
    }

    /** {coordinates: [[lon, lat], ...]} to the same with durations: seconds from each to each. */
    private MockResponse durations(StubServer.Call call) {
        if (call.query("access_token") == null) return notAuthorized();
        JsonObject request = body(call);
        JsonElement coordinates = request == null ? null : request.get("coordinates");
        if (coordinates == null || !coordinates.isJsonArray() || coordinates.getAsJsonArray().size() < 2) {
            return mapError("At least two coordinates are required.");
        }
        JsonArray from = coordinates.getAsJsonArray();
        JsonArray durations = new JsonArray();
        // Great-circle times make the matrix symmetric, with zeros on the diagonal, whereas
        // Mapbox's road durations from A to B and from B to A can differ.
        for (JsonElement a : from) {
            JsonArray row = new JsonArray();
            for (JsonElement b : from) {
                JsonArray p = a.getAsJsonArray(), q = b.getAsJsonArray();
                row.add(Math.round(meters(p.get(1).getAsDouble(), p.get(0).getAsDouble(),
                        q.get(1).getAsDouble(), q.get(0).getAsDouble()) / SPEED));
            }
            durations.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", "Ok");
        body.add("coordinates", from);
        body.add("durations", durations);
        return StubServer.json(200, body);
    }

    // ---------------------------------------------------------------------------------------------

    /** Straight segments through the points ({lon, lat}). */
    private static JsonObject route(List<double[]> points) {
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] p = points.get(i - 1), q = points.get(i);
            distance += meters(p[1], p[0], q[1], q[0]);
        }
        StringBuilder geometry = new StringBuilder();
        long prevLat = 0, prevLon = 0;
        for (double[] p : points) {
            long lat = Math.round(p[1] * 1e5), lon = Math.round(p[0] * 1e5);
            encode(lat - prevLat, geometry);
            encode(lon - prevLon, geometry);
            prevLat = lat;
            prevLon = lon;
        }
        JsonObject route = new JsonObject();
        route.addProperty("distance", Math.round(distance));
        route.addProperty("duration", Math.round(distance / SPEED));
        route.addProperty("geometry", geometry.toString());
        return route;
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** {lon, lat} of "lon,lat", or null. */
    private static double[] lonLat(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            double[] point = {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            return parts.length == 2 && Math.abs(point[0]) <= 180 && Math.abs(point[1]) <= 90 ? point : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject feature(String type, String text, String[] place, JsonArray context) {
        JsonArray center = new JsonArray();
        center.add(Double.parseDouble(place[6]));
        center.add(Double.parseDouble(place[5]));
        JsonObject feature = new JsonObject();
        feature.addProperty("id", type + "." + Math.abs((text + place[2]).hashCode()));
        feature.addProperty("type", "Feature");
        feature.addProperty("text", text);
        feature.add("center", center);
        feature.add("context", context);
        return feature;
    }

    private static JsonObject context(String type, String text, String shortCode) {
        JsonObject context = new JsonObject();
        context.addProperty("id", type + "." + Math.abs(text.hashCode()));
        context.addProperty("text", text);
        if (shortCode != null) context.addProperty("short_code", shortCode);
        return context;
    }

    private static MockResponse notAuthorized() {
        JsonObject body = new JsonObject();
        body.addProperty("message", "Not Authorized - No Token");
        return StubServer.json(401, body).setStatus("HTTP/1.1 401 Unauthorized");
    }

    private static MockResponse mapError(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return StubServer.json(422, body).setStatus("HTTP/1.1 422 Unprocessable Entity");
    }
}
