/*
 * Stand-in for the backend's alerts API (see StubServer): the alerts an account has, which its
 * session lists as gating alerts until the user dismisses them; deleting one removes it for good.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class AlertRoutes extends RouteSupport {

    private final Map<String, JsonObject> alerts = new HashMap<>();

    AlertRoutes(StubServer server) {
        super(server);
        server.route("DELETE", "/api/v1/sessions/_current/alerts/{alertId}", this::dismiss);
        server.route("DELETE", "/api/v1/alerts/{alertId}", this::delete);
    }

    /** An alert for the account, about the device if one is given; returns its id. */
    String add(String email, String type, String titleText, String bodyText, String ctaText, String deviceId) {
        JsonObject account = server.accountByEmail(email);
        JsonObject alert = new JsonObject();
        alert.addProperty("id", newId());
        alert.addProperty("type", type);
        alert.addProperty("titleText", titleText);
        alert.addProperty("bodyText", bodyText);
        alert.addProperty("ctaText", ctaText);
        JsonObject data = new JsonObject();
        if (deviceId != null) data.addProperty("deviceId", deviceId);
        alert.add("data", data);
        alerts.put(str(alert, "id"), alert);
        alert.addProperty("_owner", str(account, "id"));
        account.getAsJsonArray("gatingAlerts").add(StubServer.pub(alert));
        return str(alert, "id");
    }

    /** Takes the alert off the session's list; the alert itself is kept. */
    private MockResponse dismiss(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        if (!unlist(account, call.param("alertId"))) return StubServer.error(404, "Not Found", "No such alert listed.");
        return noContent();
    }

    private MockResponse delete(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonObject alert = alerts.get(call.param("alertId"));
        if (alert == null || !StubServer.owns(account, alert)) return StubServer.error(404, "Not Found", "No such alert.");
        alerts.remove(call.param("alertId"));
        unlist(account, call.param("alertId"));
        return noContent();
    }

    private static boolean unlist(JsonObject account, String alertId) {
        JsonArray listed = account.getAsJsonArray("gatingAlerts");
        for (Iterator<JsonElement> it = listed.iterator(); it.hasNext(); ) {
            if (str(it.next().getAsJsonObject(), "id").equals(alertId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
