/*
 * Supplies the network call for deleting an alert: given a session, it calls deleteAlert with the
 * request's alert id and the session cookie.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

        class DeleteAlertSource implements Func1<Session, Observable<Response>> {

            final DeleteAlertRequest request;

            DeleteAlertSource(DeleteAlertRequest request) {
                this.request = request;
            }

            @Override
            public Observable<Response> call(Session session) {
                // A null response becomes an error through errorIfNull, ahead of the 404 handling
                // in nullFromCode.
                return request.sessionManager.service.deleteAlert(request.alertId, session.getCookie()).map(RxUtil.errorIfNull()).onErrorResumeNext(RetrofitErrors.nullFromCode(404));
            }
        }
