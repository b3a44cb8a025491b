/*
 * Stand-in for the backend servers the app talks to (see StubServer): the kinds of kit a device
 * comes in. The case of a self-service kit is activated with a PIN on its provider's page instead
 * of being claimed in the app; and a device may be served by a provider other than the one every
 * device gets (StubServer.VINLI_PROVIDER_ID), which changes how the app deletes and replaces it.
 */
package li.vin.stub.server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class DeviceKitRoutes extends RouteSupport {

    private final Set<String> selfServiceCases = new HashSet<>();

    DeviceKitRoutes(StubServer server) {
        super(server);
    }

    void addSelfServiceCase(String caseId) {
        selfServiceCases.add(caseId);
    }

    boolean isSelfService(String caseId) {
        return caseId != null && selfServiceCases.contains(caseId);
    }

    /** Has the device served by the provider of this name, which is made the first time it is named. */
    void serveByProvider(String deviceId, String providerName) {
        JsonObject provider = null;
        for (JsonObject p : server.providers.values()) {
            if (providerName.equals(str(p, "name"))) provider = p;
        }
        if (provider == null) {
            provider = new JsonObject();
            provider.addProperty("id", "provider-" + providerName);
            provider.addProperty("name", providerName);
            provider.add("settings", new JsonObject());
            server.providers.put(str(provider, "id"), provider);
        }
        appFields(server.devices.get(deviceId)).addProperty("providerId", str(provider, "id"));
    }
}
