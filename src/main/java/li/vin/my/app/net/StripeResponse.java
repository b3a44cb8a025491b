/*
 * Reads only the id from a token response. Equality and hashing use only that id, and two
 * responses without an id compare equal.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

/**
 * Dumb class to parse stripe token responses
 */
public class StripeResponse {

    private String id;

    StripeResponse() {
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StripeResponse response = (StripeResponse) o;
        return !(id != null ? !id.equals(response.id) : response.id != null);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
