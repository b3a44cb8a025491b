/*
 * Takes the contact out of an update response and sets its timeRequested to the start time held in
 * the shared AtomicLong. It returns the contact object it just changed.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Func1;

class ContactUpdateTimeFunc implements Func1<ContactWrapper, Contact> {
    final SessionManager sessionManager;
    final AtomicLong timeRequested;

    ContactUpdateTimeFunc(final SessionManager sessionManager, final AtomicLong timeRequested) {
        this.sessionManager = sessionManager;
        this.timeRequested = timeRequested;
    }

    @Override
    public Contact call(ContactWrapper updateContact) {
        updateContact.getContact().timeRequested = timeRequested.get();
        return updateContact.getContact();
    }
}
