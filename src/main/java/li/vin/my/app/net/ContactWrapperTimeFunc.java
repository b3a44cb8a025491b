/*
 * Takes the contact out of a ContactWrapper and writes the request start time from the shared
 * AtomicLong into its timeRequested field. It then returns that contact.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Func1;

class ContactWrapperTimeFunc implements Func1<ContactWrapper, Contact> {
    final SessionManager sessionManager;
    final AtomicLong timeRequested;

    ContactWrapperTimeFunc(final SessionManager sessionManager, final AtomicLong timeRequested) {
        this.sessionManager = sessionManager;
        this.timeRequested = timeRequested;
    }

    @Override
    public Contact call(ContactWrapper contactWrapper) {
        contactWrapper.getContact().timeRequested = timeRequested.get();
        return contactWrapper.getContact();
    }
}
