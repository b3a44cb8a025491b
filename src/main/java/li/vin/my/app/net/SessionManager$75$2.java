/*
 * Supplies the session-free call that fetches the HTML page of the request's terms by its id. The
 * response passes through errorIfNull.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func0;

class SessionManager$75$2 implements Func0<Observable<Response>> {

    final SessionManager$75 request;

    SessionManager$75$2(SessionManager$75 request) {
        this.request = request;
    }

    @Override
    public Observable<Response> call() {
        return request.sessionManager.tosService.getTermHtml(request.terms.getId())
            .map(RxUtil.<Response>errorIfNull());
    }
}
