/*
 * Stand-in for the mobile carrier the car's hotspot runs on (see StubServer): its sign-in, which
 * the app opens in a web view to learn whether the user's own line is post-paid, and the free
 * trial of its plans. The sign-in asks for nothing: the authorization page answers at once with a
 * redirect to the app's redirect URI carrying a new authorization code, which the app then posts
 * to the backend (WifiRoutes' tmo-statuses). A device offered the trial is served by the
 * carrier's provider, whose settings allow Binge On, and gets the trial plan's id;
 * the trial plan is one of the carrier's plans (WifiRoutes.CARRIER_PLANS), free, so starting it
 * is a purchase of that plan that needs no card.
 */
package li.vin.stub.server;

import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

final class CarrierRoutes extends RouteSupport {

    /** Id of the carrier's trial plan. */
    static final String TRIAL_PLAN_ID = "carrier-trial";

    /** Id of the carrier's provider. */
    static final String PROVIDER_ID = "provider-carrier";

    CarrierRoutes(StubServer server) {
        super(server);
        // Under the environment like the backend's services (NetModule.baseUrl), at /tmo.
        server.route("GET", "/{env}/tmo/oauth2/v1/auth", this::authorize);
        JsonObject features = new JsonObject();
        features.addProperty("allowBingeOn", true);
        JsonObject settings = new JsonObject();
        settings.add("features", features);
        JsonObject provider = new JsonObject();
        provider.addProperty("id", PROVIDER_ID);
        provider.addProperty("name", "carrier");
        provider.add("settings", settings);
        server.providers.put(PROVIDER_ID, provider);
    }

    /** The trial plan: 500 megabytes for 30 days, at no cost. */
    static JsonObject trialPlan() {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", TRIAL_PLAN_ID);
        plan.addProperty("bytes", String.valueOf(524288000L));
        plan.addProperty("name", "Free Trial");
        plan.addProperty("description", "500 megabytes of 4G LTE data for 30 days, free.");
        plan.addProperty("isTrial", true);
        plan.addProperty("cost", 0);
        plan.addProperty("denomination", "usd");
        plan.addProperty("recurrence", "monthly");
        return plan;
    }

    /** The device is the carrier's and may start its trial. */
    void offerTrial(String deviceId) {
        appFields(server.devices.get(deviceId)).addProperty("providerId", PROVIDER_ID);
        appFields(server.devices.get(deviceId)).addProperty("trialPlanId", TRIAL_PLAN_ID);
    }

    /**
     * redirect_uri and client_id are required (400 without); the answer is a 302 to
     * redirect_uri?code=... .
     */
    private MockResponse authorize(StubServer.Call call) {
        String redirect = call.query("redirect_uri");
        if (redirect == null || redirect.isEmpty() || call.query("client_id") == null) {
            return StubServer.error(400, "Bad Request", "redirect_uri and client_id are required.");
        }
        // Any state query parameter is dropped from the redirect, unlike an OAuth 2.0
        // authorization server, which must send it back with the code.
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + newId());
    }
}
