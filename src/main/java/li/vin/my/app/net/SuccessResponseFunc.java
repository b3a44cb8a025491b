/*
 * Reports as a Boolean whether a response succeeded: the status divided by 100 must equal 2, so
 * 201 is true and 400 is false.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SuccessResponseFunc implements Func1<Response, Boolean> {
    final SessionManager sessionManager;

    SuccessResponseFunc(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Boolean call(final Response r) {
        return r.getStatus() / 100 == 2 ? Boolean.TRUE : Boolean.FALSE;
    }
}
