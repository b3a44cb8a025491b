/*
 * Maps every Response from the alert deletion to null, letting that request's chain emit a plain
 * Void result.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

    class DeleteAlertResponseToVoid implements Func1<Response, Void> {

        final DeleteAlertRequest request;

        DeleteAlertResponseToVoid(DeleteAlertRequest request) {
            this.request = request;
        }

        @Override
        public Void call(Response response) {
            return null;
        }
    }
