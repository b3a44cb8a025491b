/*
 * Holds a list of contacts, returned as stored and possibly null.
 */
package li.vin.my.app.net;

import java.util.List;

class ContactsWrapper {

    private List<Contact> contacts;

    public ContactsWrapper() { }

    List<Contact> getContacts() {
        return contacts;
    }
}
