package li.vin.my.app.presenter;

import com.squareup.otto.Bus;

/**
 * A failure to fetch the cards that is handed on through the bus it carries instead of toasting.
 */
class ProfileGetCardsException extends RuntimeException {
    final Bus bus;

    /**
     * Nothing here checks the bus for null.
     */
    ProfileGetCardsException(String message, Bus bus) {
        super(message);
        this.bus = bus;
    }
}
