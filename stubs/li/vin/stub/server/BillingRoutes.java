/*
 * Stand-in for billing (see StubServer): the card payment service's token endpoint (a card number
 * in, a one-time token out), the backend's card on file (one per account, made from a token) and
 * its purchase endpoint for a device (data, premium services, carrier plans). No money moves:
 * billing answers unpaid, so every paid purchase is refused as declined (a free one goes
 * through), unless a test calls StubServer.setBillingPaid(true).
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

final class BillingRoutes extends RouteSupport {

    private final Map<String, JsonObject> cardTokens = new HashMap<>(); // token id -> card it stands for
    private final Map<String, JsonObject> cards = new HashMap<>();      // account id -> card on file
    private boolean paid;

    BillingRoutes(StubServer server) {
        super(server);
        server.route("POST", "/v1/tokens", this::createToken);
        server.route("GET", "/api/v1/purchases/creditCards", this::getCards);
        server.route("POST", "/api/v1/purchases/creditCards", this::addCard);
        server.route("PUT", "/api/v1/purchases/creditCards/_current", this::replaceCard);
        server.route("DELETE", "/api/v1/purchases/creditCards/_current", this::deleteCard);
        server.route("POST", "/api/v1/devices/{deviceId}/purchases", this::purchase);
    }

    void setPaid(boolean paid) {
        this.paid = paid;
    }

    //==============================================================================================
    // Card payment service
    //==============================================================================================

    /**
     * card[number], card[exp_month], card[exp_year], card[cvc], card[name], card[address_*] as a
     * form, with the publishable key as bearer: {id: "tok_...", object: "token", card: {...}}. A
     * number failing the Luhn check or a past expiry is a 402 card_error.
     */
    private MockResponse createToken(StubServer.Call call) {
        String auth = call.header("Authorization");
        // Any bearer value beginning with pk_ is accepted here, since only the prefix is checked;
        // the real card payment service checks that the key itself is a valid key, and rejects an
        // unknown one with this 401 invalid_request_error.
        if (auth == null || !auth.startsWith("Bearer pk_")) {
            return stripeError(401, "invalid_request_error", null, "Invalid API Key provided.");
        }
        Map<String, String> form = form(call);
        String number = form.get("card[number]") == null ? "" : form.get("card[number]").replaceAll("[ -]", "");
        if (!luhn(number)) return stripeError(402, "card_error", "incorrect_number", "Your card number is incorrect.");
        int month, year;
        try {
            month = Integer.parseInt(form.get("card[exp_month]"));
            year = Integer.parseInt(form.get("card[exp_year]"));
        } catch (NumberFormatException e) {
            return stripeError(402, "card_error", "invalid_expiry_month", "Your card's expiration date is invalid.");
        }
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return stripeError(402, "card_error", "invalid_expiry_year", "Your card's expiration date is invalid.");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", "card_" + newId().replace("-", ""));
        card.addProperty("object", "card");
        card.addProperty("brand", brand(number));
        // Every card gets the fixed country US in this stub; the real card payment service reports
        // the country of the bank that issued the card.
        card.addProperty("country", "US");
        card.addProperty("exp_month", month);
        card.addProperty("exp_year", year);
        card.addProperty("last4", number.substring(number.length() - 4));
        for (String key : new String[]{"name", "address_line1", "address_city", "address_state", "address_zip"}) {
            if (form.get("card[" + key + "]") != null) card.addProperty(key, form.get("card[" + key + "]"));
        }
        JsonObject token = new JsonObject();
        token.addProperty("id", "tok_" + newId().replace("-", ""));
        token.addProperty("object", "token");
        token.addProperty("type", "card");
        token.addProperty("created", System.currentTimeMillis() / 1000);
        token.addProperty("used", false);
        token.add("card", card);
        cardTokens.put(str(token, "id"), token);
        return StubServer.json(200, token);
    }

    //==============================================================================================
    // Card on file
    //==============================================================================================

    /** {creditCards: [...]}: the account's card, or none. */
    private MockResponse getCards(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonArray list = new JsonArray();
        if (cards.containsKey(str(account, "id"))) list.add(cards.get(str(account, "id")));
        return StubServer.json(200, "creditCards", list);
    }

    /** {token} to {creditCard}; the card becomes the account's card on file. */
    private MockResponse addCard(StubServer.Call call) {
        return putCard(call, 201);
    }

    private MockResponse replaceCard(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        if (!cards.containsKey(str(account, "id"))) return StubServer.error(404, "Not Found", "No card on file.");
        return putCard(call, 200);
    }

    private MockResponse putCard(StubServer.Call call, int code) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonObject token = useToken(str(body(call), "token"));
        if (token == null) return StubServer.error(400, "Bad Request", "No such card token, or it was used already.");
        JsonObject from = token.getAsJsonObject("card");
        JsonObject card = new JsonObject();
        card.add("id", from.get("id"));
        card.addProperty("customerId", "cus_" + str(account, "id").replace("-", ""));
        card.add("brand", from.get("brand"));
        card.add("country", from.get("country"));
        card.add("expMonth", from.get("exp_month"));
        card.add("expYear", from.get("exp_year"));
        card.add("last4", from.get("last4"));
        String[][] keys = {{"name", "name"}, {"address_line1", "addressLine1"}, {"address_city", "addressCity"},
                {"address_state", "addressState"}, {"address_zip", "addressZip"}};
        for (String[] key : keys) {
            if (from.has(key[0])) card.add(key[1], from.get(key[0]));
        }
        cards.put(str(account, "id"), card);
        return StubServer.json(code, "creditCard", card);
    }

    private MockResponse deleteCard(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        if (cards.remove(str(account, "id")) == null) return StubServer.error(404, "Not Found", "No card on file.");
        return noContent();
    }

    /** The token, marked used; null when unknown or used already. */
    private JsonObject useToken(String id) {
        JsonObject token = id == null ? null : cardTokens.get(id);
        if (token == null || token.get("used").getAsBoolean()) return null;
        token.addProperty("used", true);
        return token;
    }

    //==============================================================================================
    // Purchases
    //==============================================================================================

    /**
     * {stripeToken?, purchases: [{type: "data", dataPlanId, recurring} | {type: "service",
     * serviceId} | {type: "dataPlan", dataPlanId}]}, charged to the token's card or the card on
     * file; all or nothing. 402 without a card, and while billing answers unpaid, unless nothing
     * is charged.
     */
    private MockResponse purchase(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        JsonObject envelope = body(call);
        JsonElement items = envelope == null ? null : envelope.get("purchases");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            return StubServer.error(400, "Bad Request", "purchases are required.");
        }
        JsonArray bought = new JsonArray();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String type = str(item, "type");
            JsonObject product = "data".equals(type) ? WifiRoutes.find(WifiRoutes.DATA_PLANS, str(item, "dataPlanId"))
                    : "dataPlan".equals(type) ? WifiRoutes.find(WifiRoutes.CARRIER_PLANS, str(item, "dataPlanId"))
                    : "service".equals(type) ? ServiceRoutes.find(str(item, "serviceId"))
                    : null;
            if (product == null) return StubServer.error(404, "Not Found", "No such " + type + " to buy.");
            if ("service".equals(type) && ServiceRoutes.owns(device, str(product, "id"))) {
                return StubServer.error(409, "Conflict", "The device has this service already.");
            }
            JsonObject purchase = new JsonObject();
            purchase.addProperty("id", newId());
            purchase.addProperty("type", type);
            purchase.add("productId", product.get("id"));
            purchase.add("cost", product.get("cost"));
            purchase.addProperty("createdAt", StubServer.iso(System.currentTimeMillis()));
            purchase.addProperty("_recurring", item.has("recurring") && item.get("recurring").getAsBoolean());
            bought.add(purchase);
        }
        String tokenId = str(envelope, "stripeToken");
        int total = 0;
        for (JsonElement e : bought) total += e.getAsJsonObject().get("cost").getAsInt();
        // Nothing to charge (a carrier's free trial): no card is needed.
        if (total > 0 && (tokenId != null ? useToken(tokenId) == null : !cards.containsKey(str(device, "_owner")))) {
            return StubServer.error(402, "Payment Required", "No card to charge.");
        }
        if (total > 0 && !paid) return StubServer.error(402, "Payment Required", "The card was declined.");
        JsonArray sent = new JsonArray();
        for (JsonElement e : bought) {
            JsonObject purchase = e.getAsJsonObject();
            String type = str(purchase, "type"), id = str(purchase, "productId");
            if ("data".equals(type)) {
                WifiRoutes.addData(device, WifiRoutes.find(WifiRoutes.DATA_PLANS, id), purchase.get("_recurring").getAsBoolean());
            } else if ("dataPlan".equals(type)) {
                WifiRoutes.setCarrierPlan(device, id);
            } else {
                ServiceRoutes.add(device, id);
            }
            sent.add(StubServer.pub(purchase));
        }
        return StubServer.json(201, "purchases", sent);
    }

    //==============================================================================================

    private static MockResponse stripeError(int code, String type, String errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        if (errorCode != null) error.addProperty("code", errorCode);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return StubServer.json(code, body).setStatus("HTTP/1.1 " + code + (code == 401 ? " Unauthorized" : " Payment Required"));
    }

    private static Map<String, String> form(StubServer.Call call) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : call.request.getBody().readUtf8().split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return form;
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("5[1-5].*|2[2-7].*")) return "MasterCard";
        if (number.matches("3[47].*")) return "American Express";
        if (number.matches("6011.*|65.*")) return "Discover";
        return "Unknown";
    }
}
