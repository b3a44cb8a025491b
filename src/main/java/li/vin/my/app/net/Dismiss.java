package li.vin.my.app.net;

/**
 * Kinds of item a user can dismiss; the kind goes with the dismiss event that is reported.
 */
final class Dismiss {
    static final String TYPE_ALERT = "alert";

    /**
     * Constants only; never instantiated.
     */
    private Dismiss() {
    }
}
