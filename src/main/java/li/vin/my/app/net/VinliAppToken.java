/*
 * Holds a token id and a nullable expiresIn, compared by value, plus a wrapper that hands the
 * token out through the Wrappers.Wrapper unwrap contract.
 */
package li.vin.my.app.net;

/**
 * Immutable wrapped representation of a token.
 */
@SuppressWarnings("unused")
public class VinliAppToken {
    private String id;
    private Double expiresIn;

    /**
     * Each call returns a new instance with id and expiresIn null, equal to every other empty
     * token.
     */
    public static VinliAppToken empty() {
        return new VinliAppToken();
    }

    VinliAppToken() {

    }

    public String getId() {
        return id;
    }

    public Double getExpiresIn() {
        return expiresIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VinliAppToken that = (VinliAppToken) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        return expiresIn != null ? expiresIn.equals(that.expiresIn) : that.expiresIn == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (expiresIn != null ? expiresIn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VinliAppToken{" +
                "id='" + id + '\'' +
                ", expiresIn=" + expiresIn +
                '}';
    }

    /**
     * unwrap returns the token field as is, null until it is set.
     */
    static class VinliAppTokenWrapper implements Wrappers.Wrapper<VinliAppToken> {
        VinliAppToken token;

        public VinliAppTokenWrapper() {

        }

        VinliAppToken getToken() {
            return token;
        }

        @Override
        public VinliAppToken unwrap() {
            return getToken();
        }
    }
}
