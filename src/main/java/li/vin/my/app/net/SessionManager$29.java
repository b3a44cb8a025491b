/*
 * Converts a Response into TRUE when the status divided by 100 equals 2, so 200 gives TRUE and 400
 * gives FALSE.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class SessionManager$29 implements Func1<Response, Boolean> {
    final SessionManager sessionManager;
        SessionManager$29(SessionManager sessionManager) {
            super();
            this.sessionManager=sessionManager;
        }

        @Override
        public Boolean call(Response response) {
            return response.getStatus() / 100 == 2 ? Boolean.TRUE : Boolean.FALSE;
        }
    }
