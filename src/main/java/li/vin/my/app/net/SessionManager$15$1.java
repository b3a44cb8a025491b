/*
 * Maps a Response to TRUE for any 2xx status and FALSE otherwise: 204 gives TRUE, 302 gives FALSE.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

/*package*/ class SessionManager$15$1 implements Func1<Response, Boolean> {

    final SessionManager$15 parent;

    SessionManager$15$1(SessionManager$15 parent) { this.parent = parent; }

    @Override
    public Boolean call(Response response) {
        return response.getStatus() / 100 == 2 ? Boolean.TRUE : Boolean.FALSE;
    }
}
