/*
 * Maps a response to true only when its status falls in the 2xx range.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SessionManager$57 implements Func1<Response, Boolean> {
    final SessionManager sessionManager;

    SessionManager$57(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public Boolean call(Response response) {
        // Dividing by 100 drops the last two digits: 200 and 299 both give 2, while 404 gives 4.
        return Boolean.valueOf(response.getStatus() / 100 == 2);
    }
}
