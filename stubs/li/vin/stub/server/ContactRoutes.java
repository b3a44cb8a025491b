/*
 * Stand-in for the backend's emergency contacts API (see StubServer): the people a device's alerts
 * go to (by text or voice call), test alerts to them, and the eCall service's driver, primary and
 * secondary contacts of a device.
 */
package li.vin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.LinkedHashMap;
import java.util.Map;

final class ContactRoutes extends RouteSupport {

    private final Map<String, JsonObject> contacts = new LinkedHashMap<>();

    ContactRoutes(StubServer server) {
        super(server);
        server.route("GET", "/api/v1/devices/{deviceId}/contacts", this::list);
        server.route("POST", "/api/v1/contacts", this::create);
        server.route("PUT", "/api/v1/contacts/{contactId}", this::update);
        server.route("DELETE", "/api/v1/contacts/{contactId}", this::delete);
        server.route("POST", "/api/v1/contacts/{contactId}/tests", this::test);
        server.route("POST", "/api/v1/devices/{deviceId}/ecallContacts", this::createECall);
        server.route("PUT", "/api/v1/devices/{deviceId}/ecallContacts", this::updateECall);
    }

    /** {contacts: [...]}: the device's contacts, oldest first. */
    private MockResponse list(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        JsonArray list = new JsonArray();
        for (JsonObject c : contacts.values()) {
            if (str(device, "id").equals(str(c, "deviceId"))) list.add(StubServer.pub(c));
        }
        return StubServer.json(200, "contacts", list);
    }

    /** {contact: {deviceId, name, phoneNumber, contactType (sms or voice), connectNumber, message}}. */
    private MockResponse create(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonObject contact = new JsonObject();
        contact.addProperty("id", newId());
        MockResponse refused = fill(account, contact, object(body(call), "contact"));
        if (refused != null) return refused;
        contacts.put(str(contact, "id"), contact);
        return StubServer.json(201, "contact", StubServer.pub(contact));
    }

    /** Replaces the contact's fields with the body's. */
    private MockResponse update(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonObject contact = own(account, call.param("contactId"));
        if (contact == null) return StubServer.error(404, "Not Found", "No such contact.");
        JsonObject updated = new JsonObject();
        updated.add("id", contact.get("id"));
        MockResponse refused = fill(account, updated, object(body(call), "contact"));
        if (refused != null) return refused;
        contacts.put(str(updated, "id"), updated);
        return StubServer.json(200, "contact", StubServer.pub(updated));
    }

    private MockResponse delete(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        if (own(account, call.param("contactId")) == null) return StubServer.error(404, "Not Found", "No such contact.");
        contacts.remove(call.param("contactId"));
        return noContent();
    }

    /** Sends the contact a test alert: recorded on the contact as the time it went out. */
    private MockResponse test(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonObject contact = own(account, call.param("contactId"));
        if (contact == null) return StubServer.error(404, "Not Found", "No such contact.");
        contact.addProperty("_testedAt", System.currentTimeMillis());
        return noContent();
    }

    /** {ecallContacts: {driver, primary, secondary}}, each {name, phone}; a device has one set. */
    private MockResponse createECall(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        if (device.has("_ecallContacts")) return StubServer.error(409, "Conflict", "The device has eCall contacts already.");
        return putECall(call, device, 201);
    }

    private MockResponse updateECall(StubServer.Call call) {
        JsonObject device = server.sessionDevice(call);
        if (device == null) return server.missingForSession(call, "No such device.");
        if (!device.has("_ecallContacts")) return StubServer.error(404, "Not Found", "The device has no eCall contacts.");
        return putECall(call, device, 200);
    }

    private static MockResponse putECall(StubServer.Call call, JsonObject device, int code) {
        JsonObject set = object(body(call), "ecallContacts");
        for (String role : new String[]{"driver", "primary", "secondary"}) {
            if (str(object(set, role), "phone") == null) {
                return StubServer.error(400, "Bad Request", "A " + role + " contact with a phone is required.");
            }
        }
        device.add("_ecallContacts", set);
        return StubServer.json(code, "ecallContacts", set);
    }

    // ---------------------------------------------------------------------------------------------

    /** The contact, if a device of the account has it. */
    private JsonObject own(JsonObject account, String contactId) {
        JsonObject contact = contactId == null ? null : contacts.get(contactId);
        JsonObject device = contact == null ? null : server.devices.get(str(contact, "deviceId"));
        return device == null || !StubServer.owns(account, device) ? null : contact;
    }

    /** Copies the seed's fields into the contact; a refusal when the seed is not a valid contact. */
    private MockResponse fill(JsonObject account, JsonObject contact, JsonObject seed) {
        JsonObject device = seed == null ? null : server.devices.get(String.valueOf(str(seed, "deviceId")));
        if (device == null || !StubServer.owns(account, device)) {
            return StubServer.error(400, "Bad Request", "A contact needs a deviceId of the account's device.");
        }
        String type = str(seed, "contactType");
        if (str(seed, "name") == null || str(seed, "phoneNumber") == null
                || !("sms".equals(type) || "voice".equals(type))) {
            return StubServer.error(400, "Bad Request", "A contact needs a name, a phoneNumber and a contactType of sms or voice.");
        }
        for (String key : new String[]{"deviceId", "name", "phoneNumber", "contactType", "connectNumber", "message"}) {
            if (str(seed, key) != null) contact.addProperty(key, str(seed, key));
        }
        return null;
    }
}
