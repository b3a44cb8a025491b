/*
 * Turns the response to a contact update into the contact itself. Any 2xx status emits a copy of
 * the contact stamped with the recorded request time, and any other status emits an error.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

class ContactUpdateResponseFunc implements Func1<Response, Observable<Contact>> {
    final SessionManager sessionManager;
    final Contact contact;
    final AtomicLong timeRequested;

    ContactUpdateResponseFunc(final SessionManager sessionManager, final Contact contact, final AtomicLong timeRequested) {
        this.sessionManager = sessionManager;
        this.contact = contact;
        this.timeRequested = timeRequested;
    }

    @Override
    public Observable<Contact> call(final Response response) {
        // Integer division keeps only the status class: 200 and 204 give 2 and pass, while 304
        // gives 3 and 404 gives 4, and both fail.
        if ((response.getStatus() / 100) == 2) {
            final Contact copy = contact.copy();
            copy.timeRequested = timeRequested.get();
            return Observable.just(copy);
        } else {
            return Observable.error(new RuntimeException("update failed."));
        }
    }
}
