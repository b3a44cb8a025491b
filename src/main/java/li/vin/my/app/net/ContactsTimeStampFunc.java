/*
 * Stamps every contact in a contact list response with the same request start time and returns the
 * wrapper's list.
 */
package li.vin.my.app.net;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Func1;

class ContactsTimeStampFunc implements Func1<ContactsWrapper, List<Contact>> {
    final SessionManager sessionManager;
    final AtomicLong timeRequested;

    ContactsTimeStampFunc(final SessionManager sessionManager, final AtomicLong timeRequested) {
        this.sessionManager = sessionManager;
        this.timeRequested = timeRequested;
    }

    @Override
    public List<Contact> call(ContactsWrapper contactsWrapper) {
        // Each contact gets the time read from the AtomicLong; an empty list passes through
        // unchanged.
        for (Contact contact : contactsWrapper.getContacts()) {
            contact.timeRequested = timeRequested.get();
        }
        return contactsWrapper.getContacts();
    }
}
