/*
 * Holds a single Contact, which the Contact seed factories create and fill.
 */
package li.vin.my.app.net;

class ContactWrapper {

    Contact contact;

    public ContactWrapper() { }

    Contact getContact() {
        return contact;
    }
}
