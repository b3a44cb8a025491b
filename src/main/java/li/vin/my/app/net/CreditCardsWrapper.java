/*
 * Holds a list of credit cards, returned by its getter without copying.
 */
package li.vin.my.app.net;

import java.util.List;

class CreditCardsWrapper {

    private List<CreditCard> creditCards;

    public CreditCardsWrapper() { }

    List<CreditCard> getCreditCards() {
        return creditCards;
    }
}
