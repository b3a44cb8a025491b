/*
 * Stand-in for the backend servers the app talks to, which cannot be had here: the REST API behind
 * the Retrofit interfaces of li.vin.my.app.net (MyVinliService, TosService, ...) and the platform
 * API behind the li.vin.net client. One small in-memory server on okhttp's MockWebServer: every
 * request is routed through the route table below and answered from the state that earlier
 * requests left (an account created can sign in, a subscription saved is listed). Sign-in is a
 * plain check of the stored email and password. It listens on 127.0.0.1 only.
 *
 *   StubServer [--port=N] [--seed[=EMAIL:PASSWORD]]
 *
 * --seed creates an account (default demo@example.com / password) with one device and its trips.
 * Tests start it with StubServer.start() and point the app at url() and platformUrl().
 */
package li.vin.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import okio.Buffer;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** Path of the platform API under the server's root; li.vin.net's base URL points here. */
    public static final String PLATFORM = "/platform/v1/";

    static final Pattern SERVICE_PREFIX =
            Pattern.compile("^/[^/]+/(my2?|terms|compat|input|stripe|mapbox)(?=/)|^/[^/]+(?=/platform/v1/)");

    /** Id of the terms the app's config names; its name is the one TermsType.VINLI_MAIN looks up. */
    static final String MAIN_TERMS_ID = "terms-main";

    /** Id of the provider every device gets. */
    static final String VINLI_PROVIDER_ID = "provider-vinli";

    /** The vehicles the compatibility lookup knows: make, model, first and last model year. */
    private static final Object[][] COMPAT = {
            {"Chevrolet", "Malibu", 2008, 2016}, {"Chevrolet", "Silverado", 2007, 2016},
            {"Ford", "F-150", 2004, 2016}, {"Ford", "Focus", 2000, 2016}, {"Honda", "Accord", 2003, 2016},
            {"Honda", "Civic", 2006, 2015}, {"Toyota", "Camry", 2002, 2016}, {"Toyota", "Prius", 2010, 2016},
    };

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();

    // State. Every record is the JSON object the API sends; keys starting with "_" are kept here
    // and never sent (owner, password, time in ms).
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();   // session cookie value -> account id
    final Map<String, String> tokens = new HashMap<>();     // bearer token -> account id
    private final Map<String, JsonObject> terms = new LinkedHashMap<>();
    private final List<JsonObject> agreements = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> trips = new LinkedHashMap<>();
    private final Map<String, JsonObject> reportCards = new HashMap<>(); // trip id -> report card
    final List<JsonObject> locations = new ArrayList<>();
    final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    private final Map<String, JsonObject> vehicles = new HashMap<>();
    private final Map<String, String> cases = new HashMap<>();          // case id -> chip id of the device in it
    private final Map<String, String[]> carrierIds = new HashMap<>();   // chip id -> its SIM's ICCID and MSISDN
    private final Map<String, JsonObject> activations = new HashMap<>();
    final Map<String, JsonObject> providers = new HashMap<>();
    private final Map<String, JsonObject> signals = new HashMap<>();    // device id -> latest signal
    private final List<JsonObject> dtcs = new ArrayList<>();
    private final Map<String, byte[]> icons = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();     // registration id -> account id

    // Areas served by classes of their own; tests reach these through the methods below.
    private final WifiRoutes wifi;
    private final BillingRoutes billing;
    private final AlertRoutes alerts;
    private final AppRoutes apps;
    private final DeviceKitRoutes kits;
    private final CarrierRoutes carrier;

    private StubServer() {
        JsonObject main = new JsonObject();
        main.addProperty("id", MAIN_TERMS_ID);
        main.addProperty("name", "vinli-main");
        main.addProperty("versionId", "1");
        main.addProperty("_html", "<html><body><h1>Terms of Service</h1>"
                + "<p>These are the terms of the stand-in server.</p></body></html>");
        terms.put(MAIN_TERMS_ID, main);
        JsonObject provider = new JsonObject();
        provider.addProperty("id", VINLI_PROVIDER_ID);
        provider.addProperty("name", "vinli");
        provider.add("settings", new JsonObject());
        providers.put(VINLI_PROVIDER_ID, provider);

        // Accounts and sessions (cookie "session=...").
        route("POST", "/api/v1/users", this::createUser);
        route("PUT", "/api/v1/users/_current", this::updateUser);
        route("DELETE", "/api/v1/users/_current", this::deleteUser);
        route("POST", "/api/v1/users/_current/changePassword", this::changePassword);
        route("POST", "/api/v1/forgotPassword", this::forgotPassword);
        route("POST", "/api/v1/sessions", this::createSession);
        route("GET", "/api/v1/sessions/_current", this::currentSession);
        route("DELETE", "/api/v1/sessions/_current", this::deleteSession);
        route("POST", "/api/v1/deprecated/clients/{clientId}/tokens", this::createToken);
        // Config, terms and agreements.
        route("GET", "/api/v1/config", this::config);
        route("GET", "/api/v1/terms", this::allTerms);
        route("GET", "/api/v1/terms/{termId}", this::oneTerm);
        route("GET", "/api/v1/agreements", this::getAgreements);
        route("POST", "/api/v1/agreements", this::agree);
        route("PUT", "/api/v1/push/register", this::registerPush);
        route("DELETE", "/api/v1/push/register/{registrationId}", this::unregisterPush);
        // Devices, vehicles and trips of the app API (session cookie).
        route("GET", "/api/v1/devices", this::getDevices);
        route("POST", "/api/v1/devices", this::createDevice);
        route("GET", "/api/v1/devices/{deviceId}", this::getDevice);
        route("PUT", "/api/v1/devices/{deviceId}", this::updateDevice);
        route("DELETE", "/api/v1/devices/{deviceId}", this::deleteDevice);
        route("POST", "/api/v1/devices/{deviceId}/replacements", this::replaceDevice);
        route("POST", "/api/v1/devices/{deviceId}/requestedDeletions", this::requestDeletion);
        route("POST", "/api/v1/devices/{deviceId}/requestedReplacements", this::requestReplacement);
        route("GET", "/api/v1/devices/{deviceId}/carrierIdentifications", this::getCarrierIds);
        route("GET", "/api/v1/devices/{deviceId}/signals/_current", this::getSignal);
        route("GET", "/api/v1/devices/{deviceId}/trips", this::getTrips);
        route("GET", "/api/v1/devices/{deviceId}/stats", this::getTripStats);
        route("GET", "/api/v1/devices/{deviceId}/trip_score", this::getTripScore);
        route("GET", "/api/v1/devices/{deviceId}/locations", this::getLocations);
        route("GET", "/api/v1/cases/{caseId}/claimed", this::getCaseClaimed);
        route("POST", "/api/v1/cases/{caseId}/activations", this::activate);
        route("GET", "/api/v1/activations/{activationId}/valid", this::getActivationValid);
        route("GET", "/api/v1/externalLinks/{type}/{id}", this::getExternalLink);
        route("GET", "/api/v1/providers/{providerId}", this::getProvider);
        route("GET", "/api/v1/vehicles/{vehicleId}/status/_current", this::getVehicleStatus);
        route("PUT", "/api/v1/vehicles/{vehicleId}", this::updateVehicle);
        route("POST", "/api/v1/vehicles/{vehicleId}/odometers", this::createOdometer);
        route("GET", "/api/v1/codes", this::getDtcs);
        route("GET", "/icons/{iconId}", this::getIcon);
        // Compatibility lookup (no session).
        route("GET", "/api/v1/years", this::compatYears);
        route("GET", "/api/v1/makes", this::compatMakes);
        route("GET", "/api/v1/models", this::compatModels);
        // Platform API (bearer token).
        route("GET", PLATFORM + "devices", this::platformDevices);
        route("GET", PLATFORM + "devices/{deviceId}", this::platformDevice);
        route("GET", PLATFORM + "devices/{deviceId}/trips", this::platformTrips);
        route("GET", PLATFORM + "devices/{deviceId}/locations", this::platformLocations);
        route("GET", PLATFORM + "devices/{deviceId}/subscriptions", this::platformSubscriptions);
        route("POST", PLATFORM + "devices/{deviceId}/subscriptions", this::platformCreateSubscription);
        route("DELETE", PLATFORM + "subscriptions/{subscriptionId}", this::platformDeleteSubscription);
        route("GET", PLATFORM + "trips/{tripId}", this::platformTrip);
        route("GET", PLATFORM + "trips/{tripId}/report_card", this::platformReportCard);

        // Wi-Fi and plans, billing, services, contacts, alerts, support, apps, maps, places, security.
        wifi = new WifiRoutes(this);
        billing = new BillingRoutes(this);
        new ServiceRoutes(this);
        new ContactRoutes(this);
        alerts = new AlertRoutes(this);
        new SupportRoutes(this);
        new CatalogPageRoutes(this);
        apps = new AppRoutes(this);
        kits = new DeviceKitRoutes(this);
        new MapRoutes(this);
        new VenueRoutes(this);
        new SecurityRoutes(this);
        new InputRoutes(this);
        new OAuthRoutes(this);
        carrier = new CarrierRoutes(this);

        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    //==============================================================================================
    // Starting
    //==============================================================================================

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server.start(InetAddress.getByName("127.0.0.1"), port);
        return stub;
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        String seed = null;
        for (String arg : args) {
            if (arg.startsWith("--port=")) port = Integer.parseInt(arg.substring(7));
            else if (arg.equals("--seed")) seed = "demo@example.com:password";
            else if (arg.startsWith("--seed=")) seed = arg.substring(7);
            else throw new IllegalArgumentException("usage: StubServer [--port=N] [--seed[=EMAIL:PASSWORD]]");
        }
        StubServer stub = start(port);
        if (seed != null) {
            int colon = seed.indexOf(':');
            stub.seed(seed.substring(0, colon), seed.substring(colon + 1));
            System.out.println("Seeded account " + seed.substring(0, colon) + " / " + seed.substring(colon + 1));
        }
        System.out.println("Stand-in server listening on " + stub.url() + " (platform API " + stub.platformUrl() + ")");
        Thread.currentThread().join();
    }

    public int port() {
        return server.getPort();
    }

    /** Root URL of the REST API, e.g. http://127.0.0.1:4321 (the Retrofit paths start with /api/v1). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Base URL of the platform API, ending in a slash. */
    public String platformUrl() {
        return url() + PLATFORM;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    //==============================================================================================
    // State that tests and the seed set up directly
    //==============================================================================================

    /** An account, as POST /api/v1/users makes it; returns its id. */
    public synchronized String createAccount(String email, String password, String firstName, String lastName,
                                             String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", lastName);
        user.addProperty("phone", phone);
        return newAccount(user).get("id").getAsString();
    }

    /** A device of the account with this email; returns its id. */
    public synchronized String addDevice(String email, String name, String chipId) {
        return str(newDevice(accountByEmail(email).get("id").getAsString(), name, chipId), "id");
    }

    /**
     * A device of the account, the same record for the platform API and the app API. Keys the app
     * API alone sends are kept under "_app"; the device gets the one provider and a vehicle.
     */
    private JsonObject newDevice(String ownerId, String name, String chipId) {
        String id = UUID.randomUUID().toString();
        String self = platformUrl() + "devices/" + id;
        JsonObject links = new JsonObject();
        links.addProperty("self", self);
        links.addProperty("rules", self + "/rules");
        links.addProperty("vehicles", self + "/vehicles");
        links.addProperty("latestVehicle", self + "/vehicles/_latest");
        JsonObject device = new JsonObject();
        device.addProperty("id", id);
        device.addProperty("name", name);
        device.addProperty("chipId", chipId);
        device.add("links", links);
        device.addProperty("_owner", ownerId);
        JsonObject app = new JsonObject();
        app.addProperty("providerId", VINLI_PROVIDER_ID);
        device.add("_app", app);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", UUID.randomUUID().toString());
        vehicle.addProperty("infoUpdateStatus", "complete");
        vehicle.addProperty("_deviceId", id);
        vehicle.add("_odometers", new JsonArray());
        vehicles.put(str(vehicle, "id"), vehicle);
        device.addProperty("_vehicleId", str(vehicle, "id"));
        devices.put(id, device);
        return device;
    }

    /**
     * A finished trip of a device from start to stop ({lat, lon}); distance in metres. A non-null
     * grade also gives the trip a report card. Returns the trip id.
     */
    public synchronized String addTrip(String deviceId, long startMs, long durationMs, double[] start, double[] stop,
                                       float distance, String grade) {
        JsonObject device = devices.get(deviceId);
        String id = UUID.randomUUID().toString();
        String vehicleId = device.get("_vehicleId").getAsString();
        String self = platformUrl() + "trips/" + id;
        JsonObject links = new JsonObject();
        links.addProperty("self", self);
        links.addProperty("device", platformUrl() + "devices/" + deviceId);
        links.addProperty("vehicle", platformUrl() + "vehicles/" + vehicleId);
        links.addProperty("locations", self + "/locations");
        links.addProperty("events", self + "/events");
        // Unlike the platform, which works trip stats out from what the device reported, these are
        // made up. Speeds come from distance over duration: 8000 m in 25 minutes is 19.2 km/h
        // average, 23.04 moving and 30.72 max. Fuel is 0.08 per km, and the rest are fixed numbers
        // whatever the trip.
        float hours = durationMs / 3600000f;
        JsonObject stats = new JsonObject();
        stats.addProperty("averageLoad", 30f);
        stats.addProperty("averageMovingSpeed", distance / 1000f / hours * 1.2f);
        stats.addProperty("averageSpeed", distance / 1000f / hours);
        stats.addProperty("distance", distance);
        stats.addProperty("distanceByGPS", distance);
        stats.addProperty("distanceByVSS", distance);
        stats.addProperty("duration", durationMs);
        stats.addProperty("fuelConsumed", distance / 1000f * 0.08f);
        stats.addProperty("fuelEconomy", 12.5f);
        stats.addProperty("hardAccelCount", 1);
        stats.addProperty("hardBrakeCount", 2);
        stats.addProperty("locationCount", 2);
        stats.addProperty("maxSpeed", distance / 1000f / hours * 1.6f);
        stats.addProperty("messageCount", 10);
        stats.addProperty("stdDevMovingSpeed", 5f);
        stats.addProperty("stopCount", 3);
        JsonObject trip = new JsonObject();
        trip.addProperty("id", id);
        trip.addProperty("start", iso(startMs));
        trip.addProperty("stop", iso(startMs + durationMs));
        trip.addProperty("status", "complete");
        trip.addProperty("vehicleId", vehicleId);
        trip.addProperty("deviceId", deviceId);
        trip.add("startPoint", point(start));
        trip.add("stopPoint", point(stop));
        // The preview is a straight line from start to stop in four equal steps, not the route
        // that was driven as in a real trip's preview.
        trip.addProperty("preview", polyline(start, stop));
        trip.add("stats", stats);
        trip.add("links", links);
        trip.addProperty("_time", startMs);
        trips.put(id, trip);
        if (grade != null) {
            JsonObject card = new JsonObject();
            card.addProperty("id", UUID.randomUUID().toString());
            card.addProperty("deviceId", deviceId);
            card.addProperty("vehicleId", vehicleId);
            card.addProperty("tripId", id);
            card.addProperty("grade", grade);
            reportCards.put(id, card);
        }
        return id;
    }

    /** A position a device reported at timeMs; returns its id. */
    public synchronized String addLocation(String deviceId, long timeMs, double lat, double lon) {
        JsonObject location = new JsonObject();
        location.addProperty("id", UUID.randomUUID().toString());
        location.addProperty("timestamp", iso(timeMs));
        location.add("coordinate", coordinate(lat, lon));
        location.addProperty("deviceId", deviceId);
        location.addProperty("_time", timeMs);
        locations.add(location);
        return location.get("id").getAsString();
    }

    /** A trouble code the device read from its vehicle at startMs, cleared at stopMs (null: active). */
    public synchronized String addDtc(String deviceId, String number, String description, long startMs, Long stopMs) {
        JsonObject dtc = new JsonObject();
        dtc.addProperty("id", UUID.randomUUID().toString());
        dtc.addProperty("deviceId", deviceId);
        dtc.addProperty("vehicleId", str(devices.get(deviceId), "_vehicleId"));
        dtc.addProperty("number", number);
        dtc.addProperty("description", description);
        dtc.addProperty("start", iso(startMs));
        if (stopMs != null) dtc.addProperty("stop", iso(stopMs));
        dtc.addProperty("_time", startMs);
        dtcs.add(dtc);
        return str(dtc, "id");
    }

    /** The cell and GPS state the device last reported, at timeMs. */
    public synchronized void reportSignal(String deviceId, long timeMs, String gsmAct, int gsmSig, boolean gpsFix) {
        JsonObject signal = new JsonObject();
        signal.addProperty("gsmAct", gsmAct);
        signal.addProperty("gsmSig", gsmSig);
        signal.addProperty("gpsFix", gpsFix);
        signal.addProperty("_time", timeMs);
        signals.put(deviceId, signal);
    }

    /**
     * Lets purchases through. Billing is a stand-in that answers unpaid: until a test calls this
     * with true, every purchase is refused as declined.
     */
    public synchronized void setBillingPaid(boolean paid) {
        billing.setPaid(paid);
    }

    /** An alert the account's session lists until dismissed, about the device if not null; returns its id. */
    public synchronized String addAlert(String email, String type, String titleText, String bodyText, String ctaText,
                                        String deviceId) {
        return alerts.add(email, type, titleText, bodyText, ctaText, deviceId);
    }

    /** Data the device's hotspot passed at timeMs, in bytes. */
    public synchronized void addWifiUsage(String deviceId, long timeMs, long bytes) {
        wifi.addUsage(deviceId, timeMs, bytes);
    }

    /** The account lets an app of the catalog (e.g. "app-trip-log") use its data. */
    public synchronized void grantApp(String email, String appId) {
        apps.grant(email, appId);
    }

    /** The case holds a self-service kit: the app has it activated with a PIN instead of claiming it. */
    public synchronized void addSelfServiceCase(String caseId) {
        kits.addSelfServiceCase(caseId);
    }

    /** The device is served by the provider of this name (e.g. "meineke") instead of the usual one. */
    public synchronized void setDeviceProvider(String deviceId, String providerName) {
        kits.serveByProvider(deviceId, providerName);
    }

    /**
     * A copy of the device's record and of its vehicle's (under "_vehicle"), with the keys the API
     * never sends (requested deletion or replacement, odometer readings); null for no such device.
     */
    public synchronized JsonObject deviceRecord(String deviceId) {
        JsonObject device = devices.get(deviceId);
        if (device == null) return null;
        JsonObject copy = new JsonParser().parse(device.toString()).getAsJsonObject();
        JsonObject vehicle = vehicles.get(str(device, "_vehicleId"));
        if (vehicle != null) copy.add("_vehicle", new JsonParser().parse(vehicle.toString()));
        return copy;
    }

    /** The device may start its carrier's free trial (the trial plan is among the carrier's plans). */
    public synchronized void offerTrial(String deviceId) {
        carrier.offerTrial(deviceId);
    }

    /** True once POST /api/v1/forgotPassword asked for a reset mail to this account. */
    public synchronized boolean passwordResetRequested(String email) {
        JsonObject account = accountByEmail(email);
        return account != null && account.has("_resetRequestedAt");
    }

    /** The push tokens registered for this account. */
    public synchronized List<String> pushTokens(String email) {
        List<String> tokens = new ArrayList<>();
        for (Map.Entry<String, String> e : pushTokens.entrySet()) {
            if (e.getValue().equals(str(accountByEmail(email), "id"))) tokens.add(e.getKey());
        }
        return tokens;
    }

    /**
     * The --seed data: an account with one device, 20 trips six hours apart and its locations, two
     * trouble codes (one cleared) and its signal.
     */
    public synchronized void seed(String email, String password) {
        createAccount(email, password, "Demo", "Driver", "5555550100");
        String deviceId = addDevice(email, "My Car", "a1b2c3d4e5f6");
        long now = System.currentTimeMillis();
        String[] grades = {"A", "B", "A", "C", "B"};
        for (int i = 0; i < 20; i++) {
            long start = now - (i + 1) * 6L * 3600000L;
            double[] from = {32.7767 + i * 0.01, -96.7970 + i * 0.01};
            double[] to = {32.8167 + i * 0.01, -96.7570 + i * 0.01};
            addTrip(deviceId, start, 25 * 60000L, from, to, 8000f + i * 250f, grades[i % grades.length]);
            addLocation(deviceId, start + 25 * 60000L, to[0], to[1]);
        }
        addDtc(deviceId, "P0420", "Catalyst System Efficiency Below Threshold (Bank 1)", now - 30 * 3600000L, null);
        addDtc(deviceId, "P0171", "System Too Lean (Bank 1)", now - 90 * 3600000L, now - 60 * 3600000L);
        reportSignal(deviceId, now - 6 * 3600000L + 25 * 60000L, "LTE", -85, true);
    }

    //==============================================================================================
    // Routing
    //==============================================================================================

    interface Handler {
        MockResponse handle(Call call);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** One request: method, path, query, path parameters, headers and JSON body. */
    static final class Call {
        final RecordedRequest request;
        final HttpUrl url;
        final Map<String, String> params = new HashMap<>();

        Call(RecordedRequest request) {
            this.request = request;
            // The app reaches each service at host/<environment>/<service path> (NetModule); one
            // server plays them all, so that prefix is dropped before routing.
            this.url = HttpUrl.parse("http://127.0.0.1" + SERVICE_PREFIX.matcher(request.getPath()).replaceFirst(""));
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        String header(String name) {
            return request.getHeader(name);
        }

        /** The body's object under key ({"user": {...}}), or null. */
        JsonObject body(String key) {
            String text = request.getBody().readUtf8();
            if (text.isEmpty()) return null;
            JsonElement e = new JsonParser().parse(text).getAsJsonObject().get(key);
            return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
        }

        /** A string at the top of the JSON body ({"caseId": ...}), or null. */
        String field(String key) {
            String text = request.getBody().readUtf8();
            JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text).getAsJsonObject().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The text parts of a multipart/form-data body by name; a part left out is absent. */
        Map<String, String> form() {
            String type = header("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            Map<String, String> parts = new HashMap<>();
            for (String part : request.getBody().readUtf8().split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                parts.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
            return parts;
        }
    }

    /** Adds an endpoint; {name} in the template matches one path segment, read with call.param(name). */
    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    synchronized MockResponse handle(RecordedRequest request) {
        Call call = new Call(request);
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.url.encodedPath());
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(request.getMethod())) continue;
            for (int i = 0; i < route.names.size(); i++) {
                call.params.put(route.names.get(i), HttpUrl.parse("http://h/" + m.group(i + 1)).pathSegments().get(0));
            }
            try {
                return route.handler.handle(call);
            } catch (RuntimeException e) {
                return error(500, "Internal Server Error", String.valueOf(e));
            }
        }
        return pathFound ? error(405, "Method Not Allowed", request.getMethod() + " " + call.url.encodedPath())
                : error(404, "Not Found", "No route for " + call.url.encodedPath());
    }

    //==============================================================================================
    // Accounts and sessions
    //==============================================================================================

    private MockResponse createUser(Call call) {
        JsonObject user = call.body("user");
        if (user == null || str(user, "email") == null || str(user, "password") == null) {
            return error(400, "Bad Request", "An email and a password are required.");
        }
        if (accountByEmail(str(user, "email")) != null) {
            return error(409, "Conflict", "An account with this email already exists.");
        }
        JsonObject account = newAccount(user);
        return withSession(json(201, "user", pub(account)), account);
    }

    private MockResponse createSession(Call call) {
        JsonObject session = call.body("session");
        JsonObject account = session == null ? null : accountByEmail(str(session, "email"));
        if (account == null || !account.get("_password").getAsString().equals(str(session, "password"))) {
            return error(401, "Unauthorized", "Invalid email or password.");
        }
        return withSession(json(201, "session", pub(account)), account);
    }

    private MockResponse currentSession(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        return json(200, "session", pub(account));
    }

    private MockResponse deleteSession(Call call) {
        if (sessionAccount(call) == null) return error(401, "Unauthorized", "No valid session.");
        sessions.remove(sessionCookie(call));
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse updateUser(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        JsonObject user = call.body("user");
        if (user == null) return error(400, "Bad Request", "A user is required.");
        JsonObject other = accountByEmail(str(user, "email"));
        if (other != null && other != account) {
            return error(409, "Conflict", "An account with this email already exists.");
        }
        for (String key : new String[]{"firstName", "lastName", "email", "phone", "image"}) {
            if (str(user, key) != null) account.addProperty(key, str(user, key));
        }
        if (user.has("settings") && user.get("settings").isJsonObject()
                && str(user.getAsJsonObject("settings"), "unit") != null) {
            account.getAsJsonObject("settings").addProperty("unit", str(user.getAsJsonObject("settings"), "unit"));
        }
        return json(200, "user", pub(account));
    }

    private MockResponse deleteUser(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        String id = account.get("id").getAsString();
        accounts.remove(id);
        sessions.values().removeIf(id::equals);
        tokens.values().removeIf(id::equals);
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse changePassword(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        JsonObject password = call.body("password");
        if (password == null || str(password, "newPassword") == null) {
            return error(400, "Bad Request", "A new password is required.");
        }
        if (!account.get("_password").getAsString().equals(str(password, "oldPassword"))) {
            return error(400, "Bad Request", "The current password is wrong.");
        }
        account.addProperty("_password", str(password, "newPassword"));
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse forgotPassword(Call call) {
        String text = call.request.getBody().readUtf8();
        JsonObject body = text.isEmpty() ? null : new JsonParser().parse(text).getAsJsonObject();
        JsonObject account = body == null ? null : accountByEmail(str(body, "email"));
        if (account == null) return error(404, "Not Found", "No account with this email.");
        // No reset mail is sent here, unlike the backend. The request is only marked on the
        // account for passwordResetRequested to read.
        account.addProperty("_resetRequestedAt", System.currentTimeMillis());
        return new MockResponse().setResponseCode(204);
    }

    /** Issues a bearer token of the platform API to the session's account: {token: {id, expiresIn}}. */
    private MockResponse createToken(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.get("id").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("id", token);
        // The token claims 14 days (1209600 s), but nothing here ever lapses it, unlike a real
        // token. Only deleting the account removes it from tokens.
        body.addProperty("expiresIn", 14 * 24 * 3600.0);
        return json(201, "token", body);
    }

    //==============================================================================================
    // Config, terms and agreements
    //==============================================================================================

    private MockResponse config(Call call) {
        JsonObject tos = new JsonObject();
        tos.addProperty("tosVinliMainId", MAIN_TERMS_ID);
        JsonObject config = new JsonObject();
        config.add("tos", tos);
        return json(200, config);
    }

    private MockResponse allTerms(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject t : terms.values()) list.add(pub(t));
        return json(200, "terms", list);
    }

    private MockResponse oneTerm(Call call) {
        JsonObject t = terms.get(call.param("termId"));
        if (t == null) return error(404, "Not Found", "No such terms.");
        String accept = call.header("Accept");
        if (accept != null && accept.contains("text/html")) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody(t.get("_html").getAsString());
        }
        return json(200, "terms", pub(t));
    }

    private MockResponse getAgreements(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        String termId = call.query("termId");
        JsonArray list = new JsonArray();
        for (JsonObject a : agreements) {
            if (a.get("_owner").getAsString().equals(account.get("id").getAsString())
                    && (termId == null || termId.equals(str(a, "termId")))) {
                list.add(pub(a));
            }
        }
        return json(200, "agreements", list);
    }

    /** Agrees to a version of the terms; agreeing to the same version again is a 409. */
    private MockResponse agree(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        JsonObject t = terms.get(call.query("termId"));
        JsonObject seed = call.body("agreement");
        if (t == null || seed == null || str(seed, "versionId") == null) {
            return error(400, "Bad Request", "Known terms and a versionId are required.");
        }
        for (JsonObject a : agreements) {
            if (a.get("_owner").getAsString().equals(account.get("id").getAsString())
                    && str(t, "id").equals(str(a, "termId")) && str(seed, "versionId").equals(str(a, "versionId"))) {
                return error(409, "Conflict", "Already agreed to these terms.");
            }
        }
        JsonObject agreement = new JsonObject();
        agreement.addProperty("termId", str(t, "id"));
        agreement.addProperty("versionId", str(seed, "versionId"));
        agreement.addProperty("version", str(seed, "versionId"));
        agreement.addProperty("effectiveDate", iso(System.currentTimeMillis()));
        agreement.addProperty("_owner", account.get("id").getAsString());
        agreements.add(agreement);
        return json(201, "agreement", pub(agreement));
    }

    //==============================================================================================
    // Push registration
    //==============================================================================================

    /** Registers a push token {registrationId, platform} for the account; registering it again is a 409. */
    private MockResponse registerPush(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        String token = call.field("registrationId");
        if (token == null) return error(400, "Bad Request", "A registrationId is required.");
        if (str(account, "id").equals(pushTokens.get(token))) return error(409, "Conflict", "Already registered.");
        pushTokens.put(token, str(account, "id"));
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse unregisterPush(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        if (!str(account, "id").equals(pushTokens.get(call.param("registrationId")))) {
            return error(404, "Not Found", "No such registration.");
        }
        pushTokens.remove(call.param("registrationId"));
        return new MockResponse().setResponseCode(204);
    }

    //==============================================================================================
    // Devices, vehicles and trips of the app API
    //==============================================================================================

    private MockResponse getDevices(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        JsonArray list = new JsonArray();
        for (JsonObject d : devices.values()) {
            if (owns(account, d)) list.add(appView(d));
        }
        return json(200, "devices", list);
    }

    private MockResponse getDevice(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        return json(200, "device", appView(device));
    }

    /** The device in the case of the multipart device[caseId], with device[name] and device[iconImage]. */
    private MockResponse createDevice(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        Map<String, String> form = call.form();
        String caseId = form.get("device[caseId]");
        if (caseId == null) return error(400, "Bad Request", "A caseId is required.");
        if (deviceOfCase(caseId) != null) return error(409, "Conflict", "This case is claimed already.");
        JsonObject device = newDevice(str(account, "id"), form.get("device[name]"), null);
        putInCase(device, caseId);
        setIcon(device, form.get("device[iconImage]"));
        return json(201, "device", appView(device));
    }

    /** Changes the parts sent: name, icon, case. */
    private MockResponse updateDevice(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        Map<String, String> form = call.form();
        String caseId = form.get("device[caseId]");
        JsonObject other = caseId == null ? null : deviceOfCase(caseId);
        if (other != null && other != device) return error(409, "Conflict", "This case is claimed already.");
        if (caseId != null) putInCase(device, caseId);
        if (form.get("device[name]") != null) device.addProperty("name", form.get("device[name]"));
        setIcon(device, form.get("device[iconImage]"));
        return json(200, "device", appView(device));
    }

    private MockResponse deleteDevice(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        devices.remove(str(device, "id"));
        return new MockResponse().setResponseCode(204);
    }

    /** Moves the device, with its trips and vehicle, into the unclaimed case {caseId}. */
    private MockResponse replaceDevice(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        String caseId = call.field("caseId");
        if (caseId == null) return error(400, "Bad Request", "A caseId is required.");
        if (deviceOfCase(caseId) != null) return error(409, "Conflict", "This case is claimed already.");
        putInCase(device, caseId);
        device.remove("_replacementCaseId");
        return json(200, "device", appView(device));
    }

    /** Asks support to take the device off the account; the request is kept on the device. */
    private MockResponse requestDeletion(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        device.addProperty("_deletionRequestedAt", System.currentTimeMillis());
        return new MockResponse().setResponseCode(201);
    }

    /** Asks support to move the device into the unclaimed case {caseId}; kept on the device. */
    private MockResponse requestReplacement(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        String caseId = call.field("caseId");
        if (caseId == null || deviceOfCase(caseId) != null) {
            return error(400, "Bad Request", "An unclaimed caseId is required.");
        }
        device.addProperty("_replacementCaseId", caseId);
        return new MockResponse().setResponseCode(201);
    }

    /**
     * The identifications of the device's SIM; with replacementCaseId, those of the SIM in that
     * case too, marked isReplacement.
     */
    private MockResponse getCarrierIds(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        String caseId = call.query("replacementCaseId");
        JsonObject other = caseId == null ? null : deviceOfCase(caseId);
        if (other != null && other != device) return error(400, "Bad Request", "This case is claimed already.");
        JsonArray list = new JsonArray();
        addCarrierIds(list, str(device, "chipId"), false);
        if (caseId != null) addCarrierIds(list, chipOfCase(caseId), true);
        return json(200, "carrierIdentifications", list);
    }

    /** The signal the device reported last, its ages counted to now. */
    private MockResponse getSignal(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        JsonObject stored = signals.get(str(device, "id"));
        if (stored == null) return error(404, "Not Found", "The device has reported no signal.");
        JsonObject signal = pub(stored);
        long age = System.currentTimeMillis() - stored.get("_time").getAsLong();
        signal.addProperty("gsmAge", age);
        signal.addProperty("gpsAge", age);
        return json(200, "signal", signal);
    }

    /** Whether a device is in the case; needs no session. */
    private MockResponse getCaseClaimed(Call call) {
        JsonObject claimed = new JsonObject();
        claimed.addProperty("claimed", deviceOfCase(call.param("caseId")) != null);
        claimed.addProperty("isMeinekeSelfService", kits.isSelfService(call.param("caseId")));
        return json(200, claimed);
    }

    /**
     * Activates the SIM of the account's device in the case, or of a self-service kit's case, with
     * {activation: {pin}}; answers the link where the activation goes on.
     */
    private MockResponse activate(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        JsonObject device = deviceOfCase(call.param("caseId"));
        if (!kits.isSelfService(call.param("caseId")) && (device == null || !owns(account, device))) {
            return error(404, "Not Found", "No device of yours is in this case.");
        }
        JsonObject seed = call.body("activation");
        if (seed == null || str(seed, "pin") == null) return error(400, "Bad Request", "A pin is required.");
        JsonObject activation = new JsonObject();
        activation.addProperty("id", UUID.randomUUID().toString());
        activation.addProperty("caseId", call.param("caseId"));
        activation.addProperty("_pin", str(seed, "pin"));
        activation.addProperty("_owner", str(account, "id"));
        activations.put(str(activation, "id"), activation);
        return json(201, "externalLink", link("activate", str(activation, "id")));
    }

    /** Whether the activation was made; needs no session. */
    private MockResponse getActivationValid(Call call) {
        JsonObject valid = new JsonObject();
        valid.addProperty("valid", activations.containsKey(call.param("activationId")));
        return json(200, valid);
    }

    /** A link of the type for a device, a case or an activation of the account. */
    private MockResponse getExternalLink(Call call) {
        JsonObject account = sessionAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid session.");
        String id = call.param("id");
        JsonObject device = devices.containsKey(id) ? devices.get(id) : deviceOfCase(id);
        JsonObject activation = activations.get(id);
        if (!(device != null && owns(account, device) || activation != null && owns(account, activation))) {
            return error(404, "Not Found", "Nothing of yours has this id.");
        }
        return json(200, "externalLink", link(call.param("type"), id));
    }

    private MockResponse getProvider(Call call) {
        if (sessionAccount(call) == null) return error(401, "Unauthorized", "No valid session.");
        JsonObject provider = providers.get(call.param("providerId"));
        if (provider == null) return error(404, "Not Found", "No such provider.");
        return json(200, "provider", pub(provider));
    }

    private MockResponse getVehicleStatus(Call call) {
        JsonObject vehicle = sessionVehicle(call, call.param("vehicleId"));
        if (vehicle == null) return missingForSession(call, "No such vehicle.");
        return json(200, "vehicle", pub(vehicle));
    }

    /** Sets year, make and model {vehicle: {...}}; a deviceId that has another vehicle is a 409. */
    private MockResponse updateVehicle(Call call) {
        JsonObject vehicle = sessionVehicle(call, call.param("vehicleId"));
        if (vehicle == null) return missingForSession(call, "No such vehicle.");
        String deviceId = call.query("deviceId");
        if (deviceId != null && !deviceId.equals(str(vehicle, "_deviceId"))) {
            return error(409, "Conflict", "The device has another vehicle.");
        }
        JsonObject seed = call.body("vehicle");
        if (seed == null) return error(400, "Bad Request", "A vehicle is required.");
        for (String key : new String[]{"year", "make", "model"}) {
            if (str(seed, key) != null) vehicle.addProperty(key, str(seed, key));
        }
        return json(200, "vehicle", pub(vehicle));
    }

    /** Records a reading {odometer: {reading, unit}} of the vehicle; the reading is a number. */
    private MockResponse createOdometer(Call call) {
        JsonObject vehicle = sessionVehicle(call, call.param("vehicleId"));
        if (vehicle == null) return missingForSession(call, "No such vehicle.");
        JsonObject seed = call.body("odometer");
        if (seed == null || str(seed, "reading") == null || !str(seed, "reading").matches("\\d+(\\.\\d+)?")) {
            return error(400, "Bad Request", "A numeric reading is required.");
        }
        JsonObject odometer = new JsonObject();
        odometer.addProperty("reading", str(seed, "reading"));
        odometer.addProperty("unit", str(seed, "unit"));
        odometer.addProperty("date", iso(System.currentTimeMillis()));
        vehicle.getAsJsonArray("_odometers").add(odometer);
        return json(201, "odometer", odometer);
    }

    /** Codes of the vehicle started since (ms), newest first; state=active leaves out cleared ones. */
    private MockResponse getDtcs(Call call) {
        JsonObject vehicle = sessionVehicle(call, call.query("vehicleId"));
        if (vehicle == null) return missingForSession(call, "No such vehicle.");
        JsonArray list = new JsonArray();
        for (JsonObject d : newest(dtcs, "vehicleId", str(vehicle, "id"), since(call), Long.MAX_VALUE)) {
            if (!"active".equals(call.query("state")) || !d.has("stop")) list.add(pub(d));
        }
        return json(200, "codes", list);
    }

    /** The device's trips started in since..until (ms), newest first, at most limit. */
    private MockResponse getTrips(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        JsonArray list = new JsonArray();
        for (JsonObject t : newest(trips.values(), "deviceId", str(device, "id"), since(call), until(call))) {
            if (list.size() < limit(call)) list.add(appTrip(t));
        }
        return json(200, "trips", list);
    }

    /** Totals over the device's trips started in since..until: {stats: {...}}. */
    private MockResponse getTripStats(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        List<JsonObject> list = newest(trips.values(), "deviceId", str(device, "id"), since(call), until(call));
        double distance = 0, fuel = 0, economy = 0, maxEconomy = 0, maxSpeed = 0;
        long duration = 0;
        int accels = 0, brakes = 0;
        for (JsonObject t : list) {
            JsonObject s = t.getAsJsonObject("stats");
            distance += s.get("distance").getAsDouble();
            fuel += s.get("fuelConsumed").getAsDouble();
            economy += s.get("fuelEconomy").getAsDouble();
            maxEconomy = Math.max(maxEconomy, s.get("fuelEconomy").getAsDouble());
            maxSpeed = Math.max(maxSpeed, s.get("maxSpeed").getAsDouble());
            duration += s.get("duration").getAsLong();
            accels += s.get("hardAccelCount").getAsInt();
            brakes += s.get("hardBrakeCount").getAsInt();
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("numberOfTrips", list.size());
        stats.addProperty("totalDistance", distance);
        stats.addProperty("totalFuelConsumed", fuel);
        stats.addProperty("avgFuelEconomy", list.isEmpty() ? 0 : economy / list.size());
        stats.addProperty("maxFuelEconomy", maxEconomy);
        stats.addProperty("avgSpeed", duration == 0 ? 0 : distance / 1000 / (duration / 3600000.0));
        stats.addProperty("maxTripSpeed", maxSpeed);
        stats.addProperty("totalHardAccels", accels);
        stats.addProperty("totalHardBrakes", brakes);
        return json(200, "stats", stats);
    }

    /** The mean grade of the report cards of the device's trips in since..until, and their count. */
    private MockResponse getTripScore(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        String grades = "FDCBA";
        int sum = 0, count = 0;
        for (JsonObject t : newest(trips.values(), "deviceId", str(device, "id"), since(call), until(call))) {
            JsonObject card = reportCards.get(str(t, "id"));
            int grade = card == null ? -1 : grades.indexOf(str(card, "grade"));
            if (grade >= 0) {
                sum += grade;
                count++;
            }
        }
        JsonObject score = new JsonObject();
        if (count > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("overallGrade", String.valueOf(grades.charAt(Math.round((float) sum / count))));
            score.add("reportCard", card);
        }
        score.addProperty("tripSampleSize", count);
        return json(200, score);
    }

    /** The device's positions since (ms), newest first, at most limit: {locations: {features: [...]}}. */
    private MockResponse getLocations(Call call) {
        JsonObject device = sessionDevice(call);
        if (device == null) return missingForSession(call, "No such device.");
        JsonArray features = new JsonArray();
        for (JsonObject l : newest(locations, "deviceId", str(device, "id"), since(call), until(call))) {
            if (features.size() < limit(call)) features.add(feature(l));
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        return json(200, "locations", collection);
    }

    private MockResponse getIcon(Call call) {
        byte[] icon = icons.get(call.param("iconId"));
        if (icon == null) return error(404, "Not Found", "No such icon.");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(icon));
    }

    //==============================================================================================
    // Compatibility lookup
    //==============================================================================================

    private MockResponse compatYears(Call call) {
        TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
        for (Object[] v : COMPAT) {
            for (int y = (Integer) v[2]; y <= (Integer) v[3]; y++) years.add(y);
        }
        JsonArray list = new JsonArray();
        for (int y : years) {
            JsonObject year = new JsonObject();
            year.addProperty("year", y);
            list.add(year);
        }
        return json(200, "years", list);
    }

    private MockResponse compatMakes(Call call) {
        return json(200, "makes", compat(call, "make", 0));
    }

    private MockResponse compatModels(Call call) {
        return json(200, "models", compat(call, "model", 1));
    }

    /** The makes (column 0) or models (column 1) built in the year, of the make if one is given. */
    private static JsonArray compat(Call call, String key, int column) {
        int year = Integer.parseInt(call.query("year"));
        String make = call.query("make");
        TreeSet<String> names = new TreeSet<>();
        for (Object[] v : COMPAT) {
            if (year >= (Integer) v[2] && year <= (Integer) v[3] && (make == null || make.equals(v[0]))) {
                names.add((String) v[column]);
            }
        }
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty(key, name);
            list.add(o);
        }
        return list;
    }

    //==============================================================================================
    // Platform API
    //==============================================================================================

    /** Devices of the token's account, a page counted by offset and limit. */
    private MockResponse platformDevices(Call call) {
        JsonObject account = tokenAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid access token.");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (d.get("_owner").getAsString().equals(account.get("id").getAsString())) mine.add(d);
        }
        return page(call, "devices", mine);
    }

    private MockResponse platformDevice(Call call) {
        JsonObject device = ownDevice(call);
        if (device == null) return missing(call, "No such device.");
        return json(200, "device", pub(device));
    }

    private MockResponse platformTrips(Call call) {
        JsonObject device = ownDevice(call);
        if (device == null) return missing(call, "No such device.");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trips.values()) {
            if (str(t, "deviceId").equals(str(device, "id"))) list.add(t);
        }
        return timeSeries(call, "trips", list);
    }

    private MockResponse platformLocations(Call call) {
        JsonObject device = ownDevice(call);
        if (device == null) return missing(call, "No such device.");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : locations) {
            if (str(l, "deviceId").equals(str(device, "id"))) list.add(l);
        }
        return timeSeries(call, "locations", list);
    }

    private MockResponse platformTrip(Call call) {
        JsonObject trip = ownTrip(call);
        if (trip == null) return missing(call, "No such trip.");
        return json(200, "trip", pub(trip));
    }

    private MockResponse platformReportCard(Call call) {
        JsonObject trip = ownTrip(call);
        JsonObject card = trip == null ? null : reportCards.get(str(trip, "id"));
        if (card == null) return missing(call, "No report card.");
        return json(200, "reportCard", pub(card));
    }

    private MockResponse platformSubscriptions(Call call) {
        JsonObject device = ownDevice(call);
        if (device == null) return missing(call, "No such device.");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : subscriptions.values()) {
            if (str(s, "deviceId").equals(str(device, "id"))) list.add(s);
        }
        return page(call, "subscriptions", list);
    }

    private MockResponse platformCreateSubscription(Call call) {
        JsonObject device = ownDevice(call);
        if (device == null) return missing(call, "No such device.");
        JsonObject seed = call.body("subscription");
        if (seed == null || str(seed, "eventType") == null || str(seed, "url") == null) {
            return error(400, "Bad Request", "An eventType and a url are required.");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("id", UUID.randomUUID().toString());
        sub.addProperty("deviceId", str(device, "id"));
        sub.addProperty("eventType", str(seed, "eventType"));
        sub.addProperty("url", str(seed, "url"));
        sub.addProperty("appData", str(seed, "appData"));
        subscriptions.put(str(sub, "id"), sub);
        return json(201, "subscription", pub(sub));
    }

    private MockResponse platformDeleteSubscription(Call call) {
        JsonObject account = tokenAccount(call);
        if (account == null) return error(401, "Unauthorized", "No valid access token.");
        JsonObject sub = subscriptions.get(call.param("subscriptionId"));
        JsonObject device = sub == null ? null : devices.get(str(sub, "deviceId"));
        if (device == null || !device.get("_owner").getAsString().equals(account.get("id").getAsString())) {
            return error(404, "Not Found", "No such subscription.");
        }
        subscriptions.remove(str(sub, "id"));
        return new MockResponse().setResponseCode(204);
    }

    /**
     * {key: [...], meta: {pagination: {total, limit, offset, links: {first, last, next, prev}}}};
     * limit defaults to 20.
     */
    private MockResponse page(Call call, String key, List<JsonObject> all) {
        int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
        int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) items.add(pub(all.get(i)));
        JsonObject links = new JsonObject();
        links.addProperty("first", pageUrl(call, 0, limit));
        links.addProperty("last", pageUrl(call, Math.max(0, (all.size() - 1) / limit * limit), limit));
        if (offset + limit < all.size()) links.addProperty("next", pageUrl(call, offset + limit, limit));
        if (offset > 0) links.addProperty("prev", pageUrl(call, Math.max(0, offset - limit), limit));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("limit", limit);
        pagination.addProperty("offset", offset);
        pagination.add("links", links);
        return list(key, items, pagination);
    }

    private String pageUrl(Call call, int offset, int limit) {
        return HttpUrl.parse(url() + call.url.encodedPath()).newBuilder()
                .addQueryParameter("offset", String.valueOf(offset))
                .addQueryParameter("limit", String.valueOf(limit)).build().toString();
    }

    /**
     * Items with since <= time <= until (epoch ms), newest first unless sortDir=asc, at most limit
     * (default 20): {key: [...], meta: {pagination: {remaining, limit, until, links: {prior, next}}}}.
     * remaining counts the items in range past this page; prior reads the older ones and next the
     * newer ones.
     */
    private MockResponse timeSeries(Call call, String key, List<JsonObject> all) {
        long since = call.query("since") == null ? 0L : Long.parseLong(call.query("since"));
        long until = call.query("until") == null ? System.currentTimeMillis() : Long.parseLong(call.query("until"));
        int limit = call.query("limit") == null ? 20 : Integer.parseInt(call.query("limit"));
        final boolean asc = "asc".equalsIgnoreCase(call.query("sortDir"));
        List<JsonObject> range = new ArrayList<>();
        for (JsonObject o : all) {
            long t = o.get("_time").getAsLong();
            if (t >= since && t <= until) range.add(o);
        }
        range.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Long.compare(a.get("_time").getAsLong(), b.get("_time").getAsLong());
                return asc ? c : -c;
            }
        });
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(limit, range.size()); i++) items.add(pub(range.get(i)));
        int remaining = Math.max(0, range.size() - limit);
        JsonObject links = new JsonObject();
        if (remaining > 0) {
            long last = range.get(limit - 1).get("_time").getAsLong();
            HttpUrl.Builder more = HttpUrl.parse(url() + call.url.encodedPath()).newBuilder()
                    .addQueryParameter("limit", String.valueOf(limit))
                    .addQueryParameter("sortDir", asc ? "asc" : "desc");
            if (asc) {
                links.addProperty("next", more.addQueryParameter("since", String.valueOf(last + 1))
                        .addQueryParameter("until", String.valueOf(until)).build().toString());
            } else {
                links.addProperty("prior", more.addQueryParameter("since", String.valueOf(since))
                        .addQueryParameter("until", String.valueOf(last - 1)).build().toString());
            }
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("remaining", remaining);
        pagination.addProperty("limit", limit);
        pagination.addProperty("until", iso(until));
        pagination.add("links", links);
        return list(key, items, pagination);
    }

    private static MockResponse list(String key, JsonArray items, JsonObject pagination) {
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject body = new JsonObject();
        body.add(key, items);
        body.add("meta", meta);
        return json(200, body);
    }

    //==============================================================================================
    // Helpers
    //==============================================================================================

    private JsonObject newAccount(JsonObject user) {
        JsonObject account = new JsonObject();
        account.addProperty("id", UUID.randomUUID().toString());
        for (String key : new String[]{"firstName", "lastName", "email", "image", "phone"}) {
            if (str(user, key) != null) account.addProperty(key, str(user, key));
        }
        account.addProperty("createdAt", iso(System.currentTimeMillis()));
        JsonObject settings = new JsonObject();
        if (user.has("settings") && user.get("settings").isJsonObject()
                && str(user.getAsJsonObject("settings"), "unit") != null) {
            settings.addProperty("unit", str(user.getAsJsonObject("settings"), "unit"));
        }
        account.add("settings", settings);
        account.add("gatingAlerts", new JsonArray());
        account.addProperty("_password", str(user, "password"));
        accounts.put(account.get("id").getAsString(), account);
        return account;
    }

    JsonObject accountByEmail(String email) {
        if (email == null) return null;
        for (JsonObject a : accounts.values()) {
            if (email.equalsIgnoreCase(str(a, "email"))) return a;
        }
        return null;
    }

    /** Opens a session for the account and sets its cookie on the response. */
    private MockResponse withSession(MockResponse response, JsonObject account) {
        String cookie = UUID.randomUUID().toString().replace("-", "");
        sessions.put(cookie, account.get("id").getAsString());
        return response.addHeader("Set-Cookie", "session=" + cookie + "; Path=/; HttpOnly");
    }

    /** The value of the "session=" pair of the Cookie header, or null. */
    private static String sessionCookie(Call call) {
        String cookie = call.header("Cookie");
        if (cookie == null) return null;
        for (String pair : cookie.split(";")) {
            pair = pair.trim();
            if (pair.toLowerCase(Locale.US).startsWith("session=")) return pair.substring(8);
        }
        return null;
    }

    JsonObject sessionAccount(Call call) {
        String id = sessions.get(sessionCookie(call));
        return id == null ? null : accounts.get(id);
    }

    JsonObject tokenAccount(Call call) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String id = tokens.get(auth.substring(7).trim());
        return id == null ? null : accounts.get(id);
    }

    /** The device of the path, if it belongs to the token's account. */
    JsonObject ownDevice(Call call) {
        JsonObject account = tokenAccount(call);
        JsonObject device = devices.get(call.param("deviceId"));
        return account == null || device == null
                || !device.get("_owner").getAsString().equals(account.get("id").getAsString()) ? null : device;
    }

    private JsonObject ownTrip(Call call) {
        JsonObject account = tokenAccount(call);
        JsonObject trip = trips.get(call.param("tripId"));
        JsonObject device = trip == null ? null : devices.get(str(trip, "deviceId"));
        return account == null || device == null
                || !device.get("_owner").getAsString().equals(account.get("id").getAsString()) ? null : trip;
    }

    /** 401 without a valid token, else 404: what the path names is not the account's. */
    MockResponse missing(Call call, String message) {
        return tokenAccount(call) == null ? error(401, "Unauthorized", "No valid access token.")
                : error(404, "Not Found", message);
    }

    static boolean owns(JsonObject account, JsonObject item) {
        return str(account, "id").equals(str(item, "_owner"));
    }

    /** The device of the path, if it belongs to the session's account. */
    JsonObject sessionDevice(Call call) {
        JsonObject account = sessionAccount(call);
        JsonObject device = devices.get(call.param("deviceId"));
        return account == null || device == null || !owns(account, device) ? null : device;
    }

    /** The vehicle, if a device of the session's account has it. */
    private JsonObject sessionVehicle(Call call, String vehicleId) {
        JsonObject account = sessionAccount(call);
        JsonObject vehicle = vehicleId == null ? null : vehicles.get(vehicleId);
        JsonObject device = vehicle == null ? null : devices.get(str(vehicle, "_deviceId"));
        return account == null || device == null || !owns(account, device) ? null : vehicle;
    }

    /** 401 without a valid session, else 404: what the path names is not the account's. */
    MockResponse missingForSession(Call call, String message) {
        return sessionAccount(call) == null ? error(401, "Unauthorized", "No valid session.")
                : error(404, "Not Found", message);
    }

    /**
     * A device as the app API sends it: the platform's keys and the "_app" ones, its vehicle, and
     * its last position with the time of that message.
     */
    private JsonObject appView(JsonObject device) {
        JsonObject app = new JsonObject();
        for (String key : new String[]{"id", "name", "chipId", "icon"}) {
            if (device.has(key)) app.add(key, device.get(key));
        }
        for (Map.Entry<String, JsonElement> e : device.getAsJsonObject("_app").entrySet()) {
            app.add(e.getKey(), e.getValue());
        }
        app.add("latestVehicle", pub(vehicles.get(str(device, "_vehicleId"))));
        List<JsonObject> last = newest(locations, "deviceId", str(device, "id"), 0L, Long.MAX_VALUE);
        if (!last.isEmpty()) {
            app.add("latestLocation", feature(last.get(0)));
            app.addProperty("latestMessageTime", str(last.get(0), "timestamp"));
        }
        return app;
    }

    /** A trip as the app API sends it: GeoJSON points and a whole-number top speed. */
    private static JsonObject appTrip(JsonObject trip) {
        JsonObject app = pub(trip);
        app.remove("links");
        app.add("startPoint", geoPoint(trip.getAsJsonObject("startPoint").getAsJsonObject("coordinates")));
        app.add("stopPoint", geoPoint(trip.getAsJsonObject("stopPoint").getAsJsonObject("coordinates")));
        JsonObject stats = new JsonObject();
        for (Map.Entry<String, JsonElement> e : trip.getAsJsonObject("stats").entrySet()) {
            stats.add(e.getKey(), e.getValue());
        }
        stats.addProperty("maxSpeed", Math.round(stats.get("maxSpeed").getAsFloat()));
        app.add("stats", stats);
        return app;
    }

    /** The GeoJSON point ([lon, lat]) of a {lat, lon} coordinate. */
    private static JsonObject geoPoint(JsonObject coordinate) {
        JsonArray coordinates = new JsonArray();
        coordinates.add(coordinate.get("lon"));
        coordinates.add(coordinate.get("lat"));
        JsonObject point = new JsonObject();
        point.addProperty("type", "Point");
        point.add("coordinates", coordinates);
        return point;
    }

    /** A location as a GeoJSON feature. */
    private static JsonObject feature(JsonObject location) {
        JsonObject properties = new JsonObject();
        properties.addProperty("timestamp", str(location, "timestamp"));
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geoPoint(location.getAsJsonObject("coordinate")));
        feature.add("properties", properties);
        return feature;
    }

    private JsonObject deviceOfCase(String caseId) {
        for (JsonObject d : devices.values()) {
            if (caseId != null && caseId.equals(str(d.getAsJsonObject("_app"), "caseId"))) return d;
        }
        return null;
    }

    /** The chip of the device the case holds; a case is known from the first time it is named. */
    private String chipOfCase(String caseId) {
        return cases.computeIfAbsent(caseId, k -> UUID.randomUUID().toString().replace("-", "").substring(0, 12));
    }

    /** Puts the device in the case: it takes the case's chip. */
    private void putInCase(JsonObject device, String caseId) {
        device.getAsJsonObject("_app").addProperty("caseId", caseId);
        device.addProperty("chipId", chipOfCase(caseId));
    }

    /** Keeps an icon sent as a data URI and gives the device its URL on this server. */
    private void setIcon(JsonObject device, String dataUri) {
        if (dataUri == null) return;
        String id = UUID.randomUUID().toString();
        icons.put(id, Base64.getDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)));
        device.addProperty("icon", url() + "/icons/" + id);
    }

    /** Adds the ICCID and IMEI of the chip's SIM, made the first time they are asked for. */
    private void addCarrierIds(JsonArray list, String chipId, boolean replacement) {
        String[] sim = carrierIds.computeIfAbsent(chipId, k -> new String[]{"8901" + digits(15), "555" + digits(7)});
        String[] types = {"SIM ID", "MSISDN"};
        for (int i = 0; i < types.length; i++) {
            JsonObject id = new JsonObject();
            id.addProperty("id", sim[i]);
            id.addProperty("type", types[i]);
            id.addProperty("isReplacement", replacement);
            list.add(id);
        }
    }

    /** {link} to a page of this server for the type and id. */
    private JsonObject link(String type, String id) {
        JsonObject link = new JsonObject();
        link.addProperty("link", url() + "/links/" + type + "/" + id);
        return link;
    }

    /** The items whose key is value and whose time is in since..until, newest first. */
    private static List<JsonObject> newest(Iterable<JsonObject> all, String key, String value, long since, long until) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            long t = o.get("_time").getAsLong();
            if (value.equals(str(o, key)) && t >= since && t <= until) list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("_time").getAsLong(), a.get("_time").getAsLong()));
        return list;
    }

    private static long since(Call call) {
        return call.query("since") == null ? 0L : Long.parseLong(call.query("since"));
    }

    private static long until(Call call) {
        return call.query("until") == null ? Long.MAX_VALUE : Long.parseLong(call.query("until"));
    }

    /** The limit query; missing or 0 gives 20. */
    private static int limit(Call call) {
        int limit = call.query("limit") == null ? 0 : Integer.parseInt(call.query("limit"));
        return limit > 0 ? limit : 20;
    }

    private static String digits(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(ThreadLocalRandom.current().nextInt(10));
        return out.toString();
    }

    /** A copy without the "_" keys. */
    static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue());
        }
        return copy;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static MockResponse json(int code, String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(key, value);
        return json(code, body);
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** The error body BackendError reads: {statusCode, error, message}. */
    static MockResponse error(int code, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", code);
        body.addProperty("error", error);
        body.addProperty("message", message);
        return json(code, body).setStatus("HTTP/1.1 " + code + " " + error);
    }

    static String iso(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    private static JsonObject coordinate(double lat, double lon) {
        JsonObject c = new JsonObject();
        c.addProperty("lat", lat);
        c.addProperty("lon", lon);
        return c;
    }

    private static JsonObject point(double[] latLon) {
        JsonObject p = new JsonObject();
        p.add("coordinates", coordinate(latLon[0], latLon[1]));
        return p;
    }

    /** The encoded polyline (precision 5) of a straight path in four steps from start to stop. */
    private static String polyline(double[] start, double[] stop) {
        StringBuilder out = new StringBuilder();
        long prevLat = 0, prevLon = 0;
        for (int i = 0; i <= 4; i++) {
            long lat = Math.round((start[0] + (stop[0] - start[0]) * i / 4) * 1e5);
            long lon = Math.round((start[1] + (stop[1] - start[1]) * i / 4) * 1e5);
            encode(lat - prevLat, out);
            encode(lon - prevLon, out);
            prevLat = lat;
            prevLon = lon;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
