/*
 * Saves the current time in milliseconds into the given AtomicLong each time it runs. This marks
 * when a contact update request was subscribed, so the value can be copied onto the result.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

class ContactUpdateStartTimeAction implements Action0 {
    final SessionManager sessionManager;
    final AtomicLong timeRequested;

    ContactUpdateStartTimeAction(final SessionManager sessionManager, final AtomicLong timeRequested) {
        this.sessionManager = sessionManager;
        this.timeRequested = timeRequested;
    }

    @Override
    public void call() {
        timeRequested.set(System.currentTimeMillis());
    }
}
