/*
 * Wraps an optional Boolean, and isValid reads an absent value as false.
 */
package li.vin.my.app.net;

public class Valid {
    private Boolean valid;

    Valid() {}

    public boolean isValid() {
        return valid == null ? false : valid;
    }
}
