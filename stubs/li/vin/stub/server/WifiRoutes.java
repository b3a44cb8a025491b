/*
 * Stand-in for the backend's in-car Wi-Fi and data plan API (see StubServer): a device's hotspot
 * setting, the data it has left and used, the plans on sale, its carrier plan (current, next and
 * cancelling) and its carrier's post-paid status. Plans are bought through BillingRoutes; each
 * device's state is kept on its record under "_" keys.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

final class WifiRoutes extends RouteSupport {

    private static final long DAY = 24 * 3600000L;

    /** The data bought by the byte: {dataPlans: [{id, description, cost (cents), currency, bytes}]}. */
    static final JsonArray DATA_PLANS = new JsonArray();
    /** The carrier's monthly plans; the device's current and next plan are ids of these. */
    static final JsonArray CARRIER_PLANS = new JsonArray();

    static {
        DATA_PLANS.add(dataPlan("data-500mb", 524288000L, 599, "500 megabytes of 4G LTE data for the car's hotspot."));
        DATA_PLANS.add(dataPlan("data-1gb", 1073741824L, 1500, "1 gigabyte of 4G LTE data for the car's hotspot."));
        DATA_PLANS.add(dataPlan("data-3gb", 3221225472L, 4000, "3 gigabytes of 4G LTE data for the car's hotspot."));
        CARRIER_PLANS.add(carrierPlan("carrier-2gb", "2GB Monthly Plan", 2147483648L, 2000));
        CARRIER_PLANS.add(carrierPlan("carrier-6gb", "6GB Monthly Plan", 6442450944L, 3500));
        CARRIER_PLANS.add(carrierPlan("carrier-10gb", "10GB Monthly Plan", 10737418240L, 5000));
        CARRIER_PLANS.add(CarrierRoutes.trialPlan());
    }

    WifiRoutes(StubServer server) {
        super(server);
        server.route("GET", "/api/v1/wifiSettings/{deviceId}", this::getSetting);
        server.route("PUT", "/api/v1/wifiSettings/{deviceId}", this::putSetting);
        server.route("GET", "/api/v1/devices/{deviceId}/wifiUsage", this::getUsage);
        server.route("GET", "/api/v1/devices/{deviceId}/wifiUsageHistory", this::getUsageHistory);
        server.route("GET", "/api/v1/devices/{deviceId}/recurringData", this::getRecurring);
        server.route("PUT", "/api/v1/devices/{deviceId}/recurringData", this::putRecurring);
        server.route("GET", "/api/v1/dataPlans", this::getDataPlans);
        server.route("GET", "/api/v1/devices/{deviceId}/dataPlans", this::getCarrierPlans);
        server.route("DELETE", "/api/v1/devices/{deviceId}/dataPlans/_current", this::cancelCarrierPlan);
        server.route("GET", "/api/v1/devices/{deviceId}/tmo-statuses/_current", this::getPostPaid);
        server.route("POST", "/api/v1/devices/{deviceId}/tmo-statuses", this::postPostPaid);
    }

    /** Data the device's hotspot passed at timeMs. */
    void addUsage(String deviceId, long timeMs, long bytes) {
        JsonObject use = new JsonObject();
        use.addProperty("time", timeMs);
        use.addProperty("bytes", bytes);
        list(server.devices.get(deviceId), "_wifiUse").add(use);
    }

    /** Data bought for the device now; recurring also turns on the monthly renewal. */
    static void addData(JsonObject device, JsonObject plan, boolean recurring) {
        JsonObject bought = new JsonObject();
        bought.addProperty("timestamp", System.currentTimeMillis());
        bought.addProperty("amount", Long.parseLong(str(plan, "bytes")));
        list(device, "_wifiBought").add(bought);
        if (recurring) device.addProperty("_recurring", true);
    }

    /**
     * A carrier plan bought for the device: with no current plan it starts now and renews; else it
     * becomes the plan from the next billing date.
     */
    static void setCarrierPlan(JsonObject device, String planId) {
        JsonObject app = appFields(device);
        if (str(app, "dataPlanId") == null) {
            app.addProperty("dataPlanId", planId);
            app.addProperty("nextBillingAt", StubServer.iso(System.currentTimeMillis() + 30 * DAY));
        }
        app.addProperty("nextDataPlanId", planId);
    }

    static JsonObject find(JsonArray plans, String id) {
        for (JsonElement e : plans) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------

    /** {wifiSetting: {id, enabled, ssid, password, bingeOn}}; a device starts with its hotspot off. */
    private MockResponse getSetting(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        return StubServer.json(200, "wifiSetting", setting(device));
    }

    /** Replaces the setting: what the body leaves out is unset. */
    private MockResponse putSetting(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        JsonObject seed = object(body(call), "wifiSetting");
        if (seed == null || !seed.has("enabled")) return StubServer.error(400, "Bad Request", "A wifiSetting is required.");
        JsonObject setting = new JsonObject();
        setting.addProperty("id", str(setting(device), "id"));
        for (String key : new String[]{"enabled", "ssid", "password", "bingeOn"}) {
            if (seed.has(key) && !seed.get(key).isJsonNull()) setting.add(key, seed.get(key));
        }
        device.add("_wifiSetting", setting);
        return StubServer.json(200, "wifiSetting", setting);
    }

    private JsonObject setting(JsonObject device) {
        if (object(device, "_wifiSetting") == null) {
            String chipId = str(device, "chipId");
            JsonObject setting = new JsonObject();
            setting.addProperty("id", newId());
            setting.addProperty("enabled", false);
            setting.addProperty("ssid", "Car " + (chipId == null ? "" : chipId.substring(Math.max(0, chipId.length() - 4))));
            device.add("_wifiSetting", setting);
        }
        return device.getAsJsonObject("_wifiSetting");
    }

    /**
     * {wifiUsage: {id, remaining, purchaseHistory: [{timestamp, amount, remaining}]}}: the data
     * used is taken from the purchases oldest first.
     */
    private MockResponse getUsage(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        long used = 0;
        for (JsonElement e : list(device, "_wifiUse")) used += e.getAsJsonObject().get("bytes").getAsLong();
        long remaining = 0;
        JsonArray history = new JsonArray();
        for (JsonElement e : list(device, "_wifiBought")) {
            long amount = e.getAsJsonObject().get("amount").getAsLong();
            long taken = Math.min(amount, used);
            used -= taken;
            remaining += amount - taken;
            JsonObject item = new JsonObject();
            item.add("timestamp", e.getAsJsonObject().get("timestamp"));
            item.addProperty("amount", amount);
            item.addProperty("remaining", amount - taken);
            history.add(item);
        }
        JsonObject usage = new JsonObject();
        usage.addProperty("id", str(device, "id"));
        usage.addProperty("remaining", remaining);
        usage.add("purchaseHistory", history);
        return StubServer.json(200, "wifiUsage", usage);
    }

    /**
     * {wifiUsageHistory: {id, history: [{date, usage}]}}, newest first: the last 7 days (group
     * "day") or 4 weeks ("week"), UTC. usage is the change in data left, so it is negative.
     */
    private MockResponse getUsageHistory(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        String group = call.query("group");
        int count = "day".equals(group) ? 7 : "week".equals(group) ? 4 : 0;
        if (count == 0) return StubServer.error(400, "Bad Request", "group must be day or week.");
        long span = "day".equals(group) ? DAY : 7 * DAY;
        long end = (System.currentTimeMillis() / DAY + 1) * DAY;
        JsonArray history = new JsonArray();
        for (int i = 0; i < count; i++) {
            long from = end - (i + 1) * span, to = end - i * span;
            long bytes = 0;
            for (JsonElement e : list(device, "_wifiUse")) {
                long time = e.getAsJsonObject().get("time").getAsLong();
                if (time >= from && time < to) bytes += e.getAsJsonObject().get("bytes").getAsLong();
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", StubServer.iso(from));
            item.addProperty("usage", -bytes);
            history.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("id", str(device, "id"));
        body.add("history", history);
        return StubServer.json(200, "wifiUsageHistory", body);
    }

    /** {isRecurring}: whether the data bought renews each month; off until set. */
    private MockResponse getRecurring(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        return recurring(device);
    }

    private MockResponse putRecurring(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        JsonObject seed = body(call);
        if (seed == null || !seed.has("isRecurring")) return StubServer.error(400, "Bad Request", "isRecurring is required.");
        device.addProperty("_recurring", seed.get("isRecurring").getAsBoolean());
        return recurring(device);
    }

    private static MockResponse recurring(JsonObject device) {
        JsonObject body = new JsonObject();
        body.addProperty("isRecurring", device.has("_recurring") && device.get("_recurring").getAsBoolean());
        return StubServer.json(200, body);
    }

    private MockResponse getDataPlans(StubServer.Call call) {
        return StubServer.json(200, "dataPlans", DATA_PLANS);
    }

    /**
     * {dataPlans: [...], meta: {planChangeOptions: {planIds, planChanges}}}: row and column are
     * the plans changed from and to, by their index in planIds, the all-zero id (no plan) first.
     * A value is the credit for the current plan: to a dearer plan its whole cost, so the change
     * costs the difference now; to a cheaper one "deferred", from the next billing date; to the
     * same plan none. From no plan it is 0.
     */
    private MockResponse getCarrierPlans(StubServer.Call call) {
        if (server.sessionDevice(call) == null) return server.missingForSession(call, "No such device.");
        JsonArray ids = new JsonArray();
        JsonArray costs = new JsonArray();
        ids.add("00000000-0000-0000-0000-000000000000");
        costs.add(0);
        for (JsonElement plan : CARRIER_PLANS) {
            ids.add(plan.getAsJsonObject().get("id"));
            costs.add(plan.getAsJsonObject().get("cost"));
        }
        JsonArray changes = new JsonArray();
        for (int from = 0; from < ids.size(); from++) {
            int fromCost = costs.get(from).getAsInt();
            JsonArray row = new JsonArray();
            for (int to = 0; to < ids.size(); to++) {
                if (from == 0) row.add(0);
                else if (from == to) row.add(JsonNull.INSTANCE);
                else if (costs.get(to).getAsInt() > fromCost) row.add(fromCost);
                else row.add("deferred");
            }
            changes.add(row);
        }
        JsonObject options = new JsonObject();
        options.add("planIds", ids);
        options.addProperty("planChangeDenomination", "usd");
        options.add("planChanges", changes);
        JsonObject meta = new JsonObject();
        meta.add("planChangeOptions", options);
        JsonObject body = new JsonObject();
        body.add("dataPlans", CARRIER_PLANS);
        body.add("meta", meta);
        return StubServer.json(200, body);
    }

    /** Ends the current plan at the next billing date: it no longer renews. */
    private MockResponse cancelCarrierPlan(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        JsonObject app = appFields(device);
        if (str(app, "dataPlanId") == null) return StubServer.error(404, "Not Found", "The device has no plan.");
        app.remove("nextDataPlanId");
        return noContent();
    }

    /** {postPaid}; false until the carrier was asked with an authorization code. */
    private MockResponse getPostPaid(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        return postPaid(device, 200);
    }

    /** The carrier's authorization code makes the device's line post-paid. */
    private MockResponse postPostPaid(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        String code = str(body(call), "authorizationCode");
        if (code == null || code.trim().isEmpty()) {
            return StubServer.error(400, "Bad Request", "An authorizationCode is required.");
        }
        device.addProperty("_postPaid", true);
        return postPaid(device, 201);
    }

    private static MockResponse postPaid(JsonObject device, int code) {
        JsonObject body = new JsonObject();
        body.addProperty("postPaid", device.has("_postPaid") && device.get("_postPaid").getAsBoolean());
        return StubServer.json(code, body);
    }

    // ---------------------------------------------------------------------------------------------

    private static JsonArray list(JsonObject device, String key) {
        if (!device.has(key)) device.add(key, new JsonArray());
        return device.getAsJsonArray(key);
    }

    private static JsonObject dataPlan(String id, long bytes, int cost, String description) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("description", description);
        plan.addProperty("cost", cost);
        plan.addProperty("currency", "USD");
        plan.addProperty("bytes", String.valueOf(bytes));
        return plan;
    }

    private static JsonObject carrierPlan(String id, String name, long bytes, int cost) {
        JsonObject bullet = new JsonObject();
        bullet.addProperty("title", name + ".");
        bullet.addProperty("body", "High speed data for the car's hotspot, renewed each month.");
        JsonArray bullets = new JsonArray();
        bullets.add(bullet);
        // The carrier line's discount, for a line confirmed through the carrier's sign-in.
        JsonObject discount = new JsonObject();
        discount.addProperty("cost", 500);
        discount.addProperty("denomination", "USD");
        JsonObject extras = new JsonObject();
        extras.add("bullets", bullets);
        extras.add("lab468AuthDiscount", discount);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("bytes", String.valueOf(bytes));
        plan.addProperty("name", name);
        plan.addProperty("description", name + " of 4G LTE data for the car's hotspot.");
        plan.addProperty("cost", cost);
        plan.addProperty("denomination", "usd");
        plan.addProperty("recurrence", "monthly");
        plan.add("extras", extras);
        return plan;
    }
}
