package li.vin.my;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import li.vin.my.app.net.NetModule;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Sign-in through the backend's web login, for apps that ask this one for an account.
 */
public final class OAuthHacker {

    private static final String AUTHORIZATION = "/oauth/authorization";

    /**
     * The accounts service asks the user to allow the client before it hands out a token. Shown
     * with the client's icon; loginAfterAllow answers it.
     */
    public static final class NeedsAllow extends Exception {
        public final String message;
        public final String iconUrl;
        final String allowUrl;
        final String redirectUri;

        NeedsAllow(String message, String iconUrl, String allowUrl, String redirectUri) {
            super(message);
            this.message = message;
            this.iconUrl = iconUrl;
            this.allowUrl = allowUrl;
            this.redirectUri = redirectUri;
        }
    }

    /**
     * The accounts service refused the sign-in; message is its own words, fit to show the user.
     */
    public static final class UserVisibleError extends Exception {
        public final String message;

        UserVisibleError(String message) {
            super(message);
            this.message = message;
        }
    }

    /**
     * Posts the email and password to the accounts service's sign-in for the client, on an I/O
     * thread, and emits the access token it redirects back with. Fails with NeedsAllow while the
     * account has not allowed the client, and with UserVisibleError when the service says no.
     */
    @NonNull
    public static Observable<String> login(@NonNull Context context, @NonNull String clientId,
            @NonNull String redirectUri, @NonNull String email, @NonNull String password) {
        // oauth_url is the service's path under the host and environment every service shares.
        final String authUrl = new NetModule(context).baseUrl(R.string.oauth_url) + AUTHORIZATION;
        // Every value is form-encoded, so an '&' or '=' in the email or password cannot split the
        // body.
        return post(authUrl, redirectUri, "response_type=token"
                + "&client_id=" + enc(clientId)
                + "&redirect_uri=" + enc(redirectUri)
                + "&email=" + enc(email)
                + "&password=" + enc(password));
    }

    /**
     * The user allowed the client: confirms it and emits the access token.
     */
    @NonNull
    public static Observable<String> loginAfterAllow(@NonNull NeedsAllow needsAllow) {
        // The allow URL carries the ticket, so this post sends no form fields.
        return post(needsAllow.allowUrl, needsAllow.redirectUri, "");
    }

    private static Observable<String> post(final String url, final String redirectUri, final String form) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                final String token;
                try {
                    token = fetchToken(url, redirectUri, form);
                } catch (Exception e) {
                    // An unsubscribed subscriber gets nothing, but the request still runs to its
                    // end.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(token);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The service answers a redirect to redirectUri with the token (or an error) in the fragment,
     * the allow step as {"allow": {message, iconUrl, ticket}}, or an error body with a message.
     */
    static String fetchToken(String url, String redirectUri, String form) throws Exception {
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Redirects are not followed: the token is in the Location header of the 3xx answer
            // itself, in its fragment, which following the redirect would lose.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setDoOutput(true);
            final OutputStream out = conn.getOutputStream();
            try {
                out.write(form.getBytes("UTF-8"));
            } finally {
                out.close();
            }

            final int code = conn.getResponseCode();
            final String location = conn.getHeaderField("Location");
            // Only a redirect back to redirectUri with a fragment counts as the answer; any other
            // redirect falls through to the body checks and ends in an IOException.
            if (code / 100 == 3 && location != null && location.startsWith(redirectUri)
                    && location.indexOf('#') >= 0) {
                String token = null;
                String error = null;
                // The fragment is parsed as form pairs: "access_token=abc&token_type=bearer" gives
                // "abc". Pairs without '=' are skipped, and error_description wins over error in
                // either order.
                for (String pair : location.substring(location.indexOf('#') + 1).split("&")) {
                    final int eq = pair.indexOf('=');
                    if (eq < 0) continue;
                    final String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                    final String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    if (key.equals("access_token")) token = value;
                    else if (key.equals("error_description")) error = value;
                    else if (key.equals("error") && error == null) error = value;
                }
                if (token != null) return token;
                throw new UserVisibleError(error != null ? error : "Sign in failed.");
            }

            // Error codes carry their body on the error stream; getInputStream throws for them.
            // The error stream can be null when there is no body.
            final InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final JsonObject body = in == null ? null : parseObject(streamToStr(in));
            final JsonObject allow = body != null && body.get("allow") != null && body.get("allow").isJsonObject()
                    ? body.getAsJsonObject("allow") : null;
            if (code == 200 && allow != null) {
                // The allow URL is the authorization path cut from this URL plus the ticket:
                // ".../oauth/authorization/<ticket>/allow".
                final String authUrl = url.substring(0, url.indexOf(AUTHORIZATION) + AUTHORIZATION.length());
                throw new NeedsAllow(str(allow, "message"), str(allow, "iconUrl"),
                        authUrl + "/" + str(allow, "ticket") + "/allow", redirectUri);
            }
            if (code >= 400 && body != null && str(body, "message") != null) {
                throw new UserVisibleError(str(body, "message"));
            }
            throw new IOException("unexpected sign in response " + code);
        } finally {
            // In finally, so the connection is let go also when NeedsAllow, UserVisibleError or an
            // I/O error is thrown.
            conn.disconnect();
        }
    }

    /**
     * Text that is not a JSON object, or does not parse, gives null, so the caller falls through
     * to its status checks.
     */
    private static JsonObject parseObject(String text) {
        try {
            final JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        final JsonElement e = o.get(key);
        // A missing key and a JSON null both give null.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the JVM, so this cannot happen.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the whole stream as UTF-8 text, then closes it.
     */
    @NonNull
    public static String streamToStr(@NonNull InputStream in) throws IOException {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[4096];
            int read;
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private OAuthHacker() {
    }
}
