/*
 * Stand-in for the accounts service's sign-in that other apps reach through OAuthActivity (see
 * StubServer), an OAuth implicit grant: the email and password of a stored account, posted with the
 * client's id and redirect URI, are answered with a redirect to that URI carrying an access token
 * of the platform API in its fragment. An account that has not yet allowed the client is asked to
 * first ({"allow": {message, iconUrl, ticket}}); posting the ticket's allow gives the token and
 * allows the client for good. A wrong email or password gets the server's error.
 */
package li.vin.stub.server;

import com.google.gson.JsonObject;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.MockResponse;

import okio.Buffer;

import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class OAuthRoutes extends RouteSupport {

    /** A 1x1 PNG, the icon of every client. */
    private static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Set<String> allowed = new HashSet<>();          // account id + " " + client id
    private final Map<String, String[]> pending = new HashMap<>(); // allow ticket -> account id, client id, redirect URI

    OAuthRoutes(StubServer server) {
        super(server);
        // The service sits under the environment like the others (NetModule.baseUrl), at /accounts.
        server.route("POST", "/{env}/accounts/oauth/authorization", this::authorize);
        server.route("POST", "/{env}/accounts/oauth/authorization/{ticket}/allow", this::allow);
        server.route("GET", "/{env}/accounts/clients/{clientId}/icon", this::icon);
    }

    private MockResponse authorize(StubServer.Call call) {
        HttpUrl form = HttpUrl.parse("http://h/?" + call.request.getBody().readUtf8());
        String clientId = form.queryParameter("client_id");
        String redirectUri = form.queryParameter("redirect_uri");
        // A response type other than token gets a JSON 400 here, while the implicit grant answers
        // it with a redirect carrying error=unsupported_response_type.
        if (clientId == null || clientId.isEmpty() || redirectUri == null || redirectUri.isEmpty()
                || !"token".equals(form.queryParameter("response_type"))) {
            return StubServer.error(400, "Bad Request", "A client id, a redirect URI and response type token are required.");
        }
        JsonObject account = server.accountByEmail(form.queryParameter("email"));
        if (account == null || !account.get("_password").getAsString().equals(form.queryParameter("password"))) {
            return StubServer.error(401, "Unauthorized", "Invalid email or password.");
        }
        String accountId = str(account, "id");
        if (allowed.contains(accountId + " " + clientId)) return redirect(redirectUri, accountId);

        String ticket = newId();
        pending.put(ticket, new String[]{accountId, clientId, redirectUri});
        JsonObject allow = new JsonObject();
        allow.addProperty("message", clientId + " would like to use your account and its devices.");
        String path = call.request.getPath();
        allow.addProperty("iconUrl", HttpUrl.parse(server.url()).newBuilder()
                .encodedPath(path.substring(0, path.indexOf("/accounts/") + 9))
                .addPathSegment("clients").addPathSegment(clientId).addPathSegment("icon").build().toString());
        allow.addProperty("ticket", ticket);
        return StubServer.json(200, "allow", allow);
    }

    private MockResponse allow(StubServer.Call call) {
        String[] request = pending.remove(call.param("ticket"));
        if (request == null) return StubServer.error(404, "Not Found", "No such sign-in waiting to be allowed.");
        allowed.add(request[0] + " " + request[1]);
        return redirect(request[2], request[0]);
    }

    private MockResponse icon(StubServer.Call call) {
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(ICON));
    }

    /** Back to the client with a new token of the account in the fragment. */
    private MockResponse redirect(String redirectUri, String accountId) {
        String token = newId().replace("-", "");
        server.tokens.put(token, accountId);
        // The request's state parameter is dropped here, while the implicit grant sends it back in
        // the fragment whenever one was given.
        return new MockResponse().setResponseCode(302).setHeader("Location",
                redirectUri + "#access_token=" + token + "&token_type=bearer&expires_in=" + 14 * 24 * 3600);
    }
}
