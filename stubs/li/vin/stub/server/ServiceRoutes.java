/*
 * Stand-in for the backend's premium services API (see StubServer): the services on offer and
 * those each device has. A service is bought through BillingRoutes and cancelled here; a device's
 * services are kept on its record under "_services".
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.squareup.okhttp.mockwebserver.MockResponse;

final class ServiceRoutes extends RouteSupport {

    /** {id, name, cost (cents), denomination, costRecurrance}. */
    static final JsonArray SERVICES = new JsonArray();

    static {
        SERVICES.add(service("service-ecall", "eCall Accident Response", 299));
        SERVICES.add(service("service-roadside", "Roadside Assistance Bundle", 499));
        SERVICES.add(service("service-theft", "Stolen Vehicle Locator", 199));
    }

    ServiceRoutes(StubServer server) {
        super(server);
        server.route("GET", "/api/v1/services", this::getAll);
        server.route("GET", "/api/v1/devices/{deviceId}/services", this::getOwned);
        server.route("DELETE", "/api/v1/devices/{deviceId}/services/{serviceId}", this::cancel);
    }

    static JsonObject find(String id) {
        return WifiRoutes.find(SERVICES, id == null ? "" : id);
    }

    static boolean owns(JsonObject device, String serviceId) {
        return device.has("_services") && device.getAsJsonArray("_services").contains(new JsonPrimitive(serviceId));
    }

    static void add(JsonObject device, String serviceId) {
        if (!device.has("_services")) device.add("_services", new JsonArray());
        device.getAsJsonArray("_services").add(serviceId);
    }

    /** {services: [...]}: every service on offer; needs no session. */
    private MockResponse getAll(StubServer.Call call) {
        return StubServer.json(200, "services", SERVICES);
    }

    /** {services: [...]}: those the device has. */
    private MockResponse getOwned(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        JsonArray owned = new JsonArray();
        for (JsonElement e : SERVICES) {
            if (owns(device, str(e.getAsJsonObject(), "id"))) owned.add(e);
        }
        return StubServer.json(200, "services", owned);
    }

    private MockResponse cancel(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        String id = call.param("serviceId");
        if (!owns(device, id)) return StubServer.error(404, "Not Found", "The device has no such service.");
        device.getAsJsonArray("_services").remove(new JsonPrimitive(id));
        return noContent();
    }

    private static JsonObject service(String id, String name, int cost) {
        JsonObject service = new JsonObject();
        service.addProperty("id", id);
        service.addProperty("name", name);
        service.addProperty("cost", cost);
        service.addProperty("denomination", "USD");
        service.addProperty("costRecurrance", "monthly");
        return service;
    }
}
