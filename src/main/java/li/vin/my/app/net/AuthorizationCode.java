/*
 * Wraps an authorization code string as a value object, created through seed, whose equality and
 * hash depend only on that string.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

public final class AuthorizationCode {

    @NonNull
    public static AuthorizationCode seed(@NonNull String authorizationCode) {
        final AuthorizationCode sc = new AuthorizationCode();
        sc.authorizationCode = authorizationCode;

        return sc;
    }


    private String authorizationCode;

    AuthorizationCode() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthorizationCode that = (AuthorizationCode) o;

        // Null-safe: two instances with null codes are equal, and a null code hashes to 0.
        if (authorizationCode != null ? !authorizationCode.equals(that.authorizationCode) : that.authorizationCode != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return authorizationCode != null ? authorizationCode.hashCode() : 0;
    }
}
