/*
 * Holds one CreditCard, returned by its getter as stored, possibly null.
 */
package li.vin.my.app.net;

class CreditCardWrapper {

    private CreditCard creditCard;

    public CreditCardWrapper() { }

    CreditCard getCreditCard() {
        return creditCard;
    }
}
