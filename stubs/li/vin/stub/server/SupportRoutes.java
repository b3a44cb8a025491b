/*
 * Stand-in for the backend's support desk (see StubServer): the help tickets users send, kept in
 * memory with the account that sent them.
 */
package li.vin.stub.server;

import com.google.gson.JsonObject;
import com.squareup.okhttp.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.List;

final class SupportRoutes extends RouteSupport {

    private final List<JsonObject> tickets = new ArrayList<>();

    SupportRoutes(StubServer server) {
        super(server);
        server.route("POST", "/api/v1/help_tickets", this::submit);
    }

    /** {ticket: {name, email, phone, subject, description, deviceId}} to {ticket: {id, ...}}. */
    private MockResponse submit(StubServer.Call call) {
        JsonObject account = server.sessionAccount(call);
        if (account == null) return noSession();
        JsonObject seed = object(body(call), "ticket");
        if (str(seed, "subject") == null || str(seed, "description") == null) {
            return StubServer.error(400, "Bad Request", "A ticket needs a subject and a description.");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", newId());
        for (String key : new String[]{"name", "email", "phone", "subject", "description", "deviceId"}) {
            if (str(seed, key) != null) ticket.addProperty(key, str(seed, key));
        }
        ticket.addProperty("createdAt", StubServer.iso(System.currentTimeMillis()));
        ticket.addProperty("_owner", str(account, "id"));
        tickets.add(ticket);
        return StubServer.json(201, "ticket", StubServer.pub(ticket));
    }
}
