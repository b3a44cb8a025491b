/*
 * Stand-in for the backend's app catalog and app grants (see StubServer): the apps the store
 * shows, and the apps each account has let use its data, which the user can revoke.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AppRoutes extends RouteSupport {

    /** The store: {id, name, description, category, linkUrlWeb, linkUrlAndroid, featured, rating, ordinal, platform}. */
    static final JsonArray CATALOG = new JsonArray();

    static {
        CATALOG.add(app("app-trip-log", "Trip Log", "Every drive on a map, with its distance and time.", "Driving", true, 1));
        CATALOG.add(app("app-fuel-diary", "Fuel Diary", "What each tank costs, and how far it goes.", "Savings", false, 2));
        CATALOG.add(app("app-car-care", "Car Care", "Reminders for oil, tyres and inspections.", "Maintenance", false, 3));
        CATALOG.add(app("app-teen-driver", "Teen Driver", "Speed and curfew alerts for new drivers.", "Family", false, 4));
    }

    private final Map<String, List<String>> grants = new HashMap<>(); // account id -> catalog app ids

    AppRoutes(StubServer server) {
        super(server);
        server.route("GET", "/api/v1/catalogApps", this::catalog);
        server.route("GET", "/api/v1/apps", this::granted);
        server.route("DELETE", "/api/v1/apps/{appId}", this::revoke);
    }

    /** The account lets the catalog app use its data. */
    void grant(String email, String appId) {
        String account = str(server.accountByEmail(email), "id");
        if (!grants.containsKey(account)) grants.put(account, new ArrayList<String>());
        if (!grants.get(account).contains(appId)) grants.get(account).add(appId);
    }

    /** {catalogApps: [...]}; needs no session. */
    private MockResponse catalog(StubServer.Call call) {
        return StubServer.json(200, "catalogApps", CatalogPageRoutes.withPage(server, CATALOG));
    }

    /** {apps: [{id, name, description, icon}]}: the apps the account let in. */
    private MockResponse granted(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonArray list = new JsonArray();
        List<String> ids = grants.get(str(account, "id"));
        for (JsonElement e : CATALOG) {
            JsonObject app = e.getAsJsonObject();
            if (ids == null || !ids.contains(str(app, "id"))) continue;
            JsonObject granted = new JsonObject();
            for (String key : new String[]{"id", "name", "description"}) granted.add(key, app.get(key));
            list.add(granted);
        }
        return StubServer.json(200, "apps", list);
    }

    private MockResponse revoke(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        List<String> ids = grants.get(str(account, "id"));
        if (ids == null || !ids.remove(call.param("appId"))) return StubServer.error(404, "Not Found", "No such app.");
        return noContent();
    }

    private static JsonObject app(String id, String name, String description, String category, boolean featured,
                                  int ordinal) {
        JsonObject app = new JsonObject();
        app.addProperty("id", id);
        app.addProperty("name", name);
        app.addProperty("description", description);
        app.addProperty("category", category);
        app.addProperty("featured", featured);
        app.addProperty("rating", 4);
        app.addProperty("ordinal", ordinal);
        app.addProperty("platform", "android");
        return app;
    }
}
