package li.vin.my.app.net;

/**
 * Thrown when no cards are available.
 */
public class NoCardsException extends RuntimeException {
    public NoCardsException() {
        super("no cards.");
    }
}
