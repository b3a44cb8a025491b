/*
 * Stand-in for the backend's places API (see StubServer): businesses near a point that match a
 * query (towing, repair, fuel, ...) and the nearest service shop of a chain. Distances are
 * computed from the places the server holds. A venue search may be narrowed to the partners of a
 * provider; a providerId the server knows no provider for is refused as not allowed.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class VenueRoutes extends RouteSupport {

    /** Venues: name, category, phone (or null), street, town line, lat, lng, opening, closing, provider id. */
    private static final String[][] VENUES = {
            {"Downtown Towing", "towing", "2145550110", "1400 Commerce Street", "Dallas, TX 75201", "32.7790", "-96.8010", "0000", "2359", StubServer.VINLI_PROVIDER_ID},
            {"Uptown Tow & Recovery", "towing", "2145550111", "2900 Cedar Springs Road", "Dallas, TX 75201", "32.8010", "-96.8050", "0600", "2200", null},
            {"Lakewood Towing", "towing", null, "6300 Gaston Avenue", "Dallas, TX 75214", "32.8150", "-96.7520", "0800", "1800", null},
            {"North Dallas Auto Repair", "auto repair", "2145550112", "5200 Lemmon Avenue", "Dallas, TX 75209", "32.8270", "-96.8180", "0730", "1800", StubServer.VINLI_PROVIDER_ID},
            {"Deep Ellum Garage", "auto repair", "2145550113", "2700 Elm Street", "Dallas, TX 75226", "32.7840", "-96.7830", "0800", "1730", null},
            {"Main Street Fuel", "gas station", "2145550114", "1700 Main Street", "Dallas, TX 75201", "32.7800", "-96.7970", "0000", "2359", null},
            {"Richardson Roadside", "towing", "9725550115", "1000 Belt Line Road", "Richardson, TX 75080", "32.9510", "-96.7330", "0000", "2359", null},
    };

    /** Service shops: name, phone, street, town line, lat, lng. */
    private static final String[][] SHOPS = {
            {"Meineke Car Care Center #101", "2145550120", "3400 Oak Lawn Avenue", "Dallas, TX 75219", "32.8100", "-96.8080"},
            {"Meineke Car Care Center #102", "2145550121", "8900 Skillman Street", "Dallas, TX 75243", "32.8780", "-96.7210"},
            {"Meineke Car Care Center #103", "9725550122", "500 Spring Valley Road", "Richardson, TX 75081", "32.9400", "-96.7110"},
            {"Nissan of North Dallas", "2145550123", "9100 Central Expressway", "Dallas, TX 75231", "32.8750", "-96.7680"},
    };

    VenueRoutes(StubServer server) {
        super(server);
        server.route("GET", "/api/v1/venues", this::venues);
        server.route("GET", "/api/v1/meineke", this::meineke);
        server.route("GET", "/api/v1/nearestLocation", this::nearestLocation);
    }

    /**
     * coordinates "[lat,lng]", query, radius (metres), providerId: {venues: [{id, name, contact,
     * location: {lat, lng, distance, formattedAddress}, hours}]}, nearest first.
     */
    private MockResponse venues(StubServer.Call call) {
        if (server.sessionAccount(call) == null) return noSession();
        String providerId = call.query("providerId");
        if (providerId != null && !server.providers.containsKey(providerId)) {
            return StubServer.error(400, "Bad Request", "\"providerId\" is not allowed: no provider " + providerId + ".");
        }
        String[] at = call.query("coordinates") == null ? new String[0]
                : call.query("coordinates").replaceAll("[\\[\\]\\s]", "").split(",");
        double lat, lng;
        int radius;
        try {
            lat = Double.parseDouble(at[0]);
            lng = Double.parseDouble(at[1]);
            radius = Integer.parseInt(call.query("radius"));
        } catch (RuntimeException e) {
            return StubServer.error(400, "Bad Request", "coordinates [lat,lng] and a radius are required.");
        }
        String query = call.query("query") == null ? "" : call.query("query").toLowerCase(Locale.US).trim();
        List<JsonObject> found = new ArrayList<>();
        for (String[] v : VENUES) {
            double distance = meters(lat, lng, Double.parseDouble(v[5]), Double.parseDouble(v[6]));
            if (distance > radius || !(v[0].toLowerCase(Locale.US).contains(query) || v[1].contains(query))) continue;
            if (providerId != null && !providerId.equals(v[9])) continue;
            found.add(venue(v, (int) Math.round(distance)));
        }
        found.sort(Comparator.comparingInt(v -> v.getAsJsonObject("location").get("distance").getAsInt()));
        JsonArray venues = new JsonArray();
        for (JsonObject v : found) venues.add(v);
        return StubServer.json(200, "venues", venues);
    }

    /** lat, lng: {store} of the nearest Meineke shop. */
    private MockResponse meineke(StubServer.Call call) {
        if (server.sessionAccount(call) == null) return noSession();
        return nearest("meineke", call);
    }

    /** name, lat, lng, with the platform's bearer token: {store} of the nearest shop so named; 404 for none. */
    private MockResponse nearestLocation(StubServer.Call call) {
        if (server.tokenAccount(call) == null) return noToken();
        if (call.query("name") == null) return StubServer.error(400, "Bad Request", "A name is required.");
        return nearest(call.query("name").toLowerCase(Locale.US), call);
    }

    private static MockResponse nearest(String name, StubServer.Call call) {
        double lat, lng;
        try {
            lat = Double.parseDouble(call.query("lat"));
            lng = Double.parseDouble(call.query("lng"));
        } catch (RuntimeException e) {
            return StubServer.error(400, "Bad Request", "lat and lng are required.");
        }
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] shop : SHOPS) {
            double d = meters(lat, lng, Double.parseDouble(shop[4]), Double.parseDouble(shop[5]));
            if (shop[0].toLowerCase(Locale.US).contains(name) && d < best) {
                best = d;
                nearest = shop;
            }
        }
        if (nearest == null) return StubServer.error(404, "Not Found", "No shop named " + name + ".");
        JsonArray lonLat = new JsonArray();
        lonLat.add(Double.parseDouble(nearest[5]));
        lonLat.add(Double.parseDouble(nearest[4]));
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", lonLat);
        JsonObject coordinates = new JsonObject();
        coordinates.addProperty("type", "Feature");
        coordinates.add("geometry", geometry);
        JsonObject store = new JsonObject();
        store.addProperty("name", nearest[0]);
        store.addProperty("phone", nearest[1]);
        store.addProperty("address", nearest[2] + ", " + nearest[3]);
        store.add("coordinates", coordinates);
        return StubServer.json(200, "store", store);
    }

    private static JsonObject venue(String[] v, int distance) {
        JsonObject contact = new JsonObject();
        if (v[2] != null) {
            contact.addProperty("phone", v[2]);
            contact.addProperty("formattedPhone", "(" + v[2].substring(0, 3) + ") " + v[2].substring(3, 6) + "-" + v[2].substring(6));
        }
        JsonArray address = new JsonArray();
        address.add(v[3]);
        address.add(v[4]);
        JsonObject location = new JsonObject();
        location.addProperty("lat", Double.parseDouble(v[5]));
        location.addProperty("lng", Double.parseDouble(v[6]));
        location.addProperty("distance", distance);
        location.add("formattedAddress", address);
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) days.add(day);
        JsonObject open = new JsonObject();
        open.addProperty("start", v[7]);
        open.addProperty("end", v[8]);
        JsonArray opens = new JsonArray();
        opens.add(open);
        JsonObject hours = new JsonObject();
        hours.add("days", days);
        hours.add("open", opens);
        JsonArray allHours = new JsonArray();
        allHours.add(hours);
        JsonObject venue = new JsonObject();
        venue.addProperty("id", "venue-" + Math.abs(v[0].hashCode()));
        venue.addProperty("name", v[0]);
        venue.addProperty("category", v[1]);
        venue.add("contact", contact);
        venue.add("location", location);
        venue.add("hours", allHours);
        return venue;
    }
}
