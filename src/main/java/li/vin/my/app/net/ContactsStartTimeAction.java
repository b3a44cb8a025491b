/*
 * Stores the current time in milliseconds in the given AtomicLong when a contact list request is
 * subscribed. Every contact in the response can then carry that start time.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

class ContactsStartTimeAction implements Action0 {
    final SessionManager sessionManager;
    final AtomicLong timeRequested;

    ContactsStartTimeAction(final SessionManager sessionManager, final AtomicLong timeRequested) {
        this.sessionManager = sessionManager;
        this.timeRequested = timeRequested;
    }

    @Override
    public void call() {
        timeRequested.set(System.currentTimeMillis());
    }
}
