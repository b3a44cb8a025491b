/*
 * Maps a Response to TRUE when its status is 2xx and FALSE otherwise; integer division sends 204
 * to 2 (TRUE) and 409 to 4 (FALSE).
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SessionManager$25 implements Func1<Response, Boolean> {
    final SessionManager sessionManager;
        SessionManager$25(SessionManager sessionManager) {
            super();
            this.sessionManager=sessionManager;
        }

        @Override
        public Boolean call(Response response) {
            return response.getStatus() / 100 == 2 ? Boolean.TRUE : Boolean.FALSE;
        }
    }
