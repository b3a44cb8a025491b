/*
 * Holds three ECall contacts, driver, primary and secondary, each with a name and phone number,
 * nested under one ecallContacts field. seed is the only public way to build one. It sets all six
 * values as given, without checking them.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

public class ECallPremiumContacts {

    private ECallPremiumContactsInner ecallContacts;

    /**
     * Each contact gets a new object, so instances never share contact state.
     */
    @NonNull
    public static ECallPremiumContacts seed(@NonNull String driverName, @NonNull String driverNumber, @NonNull String primName, @NonNull String primNumber, @NonNull String secName, @NonNull String secNumber) {
        final ECallPremiumContacts toReturn = new ECallPremiumContacts();

        toReturn.ecallContacts = new ECallPremiumContactsInner();

        toReturn.ecallContacts.driver = new ECallPremiumContactsContact();
        toReturn.ecallContacts.driver.name = driverName;
        toReturn.ecallContacts.driver.phone = driverNumber;

        toReturn.ecallContacts.primary = new ECallPremiumContactsContact();
        toReturn.ecallContacts.primary.name = primName;
        toReturn.ecallContacts.primary.phone = primNumber;

        toReturn.ecallContacts.secondary = new ECallPremiumContactsContact();
        toReturn.ecallContacts.secondary.name = secName;
        toReturn.ecallContacts.secondary.phone = secNumber;

        return toReturn;
    }

    ECallPremiumContacts() {
    }

    static class ECallPremiumContactsInner {

        ECallPremiumContactsContact driver;
        ECallPremiumContactsContact primary;
        ECallPremiumContactsContact secondary;

    }

    static class ECallPremiumContactsContact {

        String name;
        String phone;

    }

}
