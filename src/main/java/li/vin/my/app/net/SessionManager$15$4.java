/*
 * Builds the per-session data-plan purchase for the parent builder. It sends createDevicePurchase
 * with a purchaseDataSeed carrying the parent's recurring flag and dataPlanId, the parent's device
 * id and the session cookie. The result is composed with the purchase transformer using the cost,
 * currency and title of the parent's dataPlan. Parent fields are read each time call runs.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class SessionManager$15$4 implements Func1<Session, Observable<Response>> {

    final SessionManager$15 parent;

    SessionManager$15$4(SessionManager$15 parent) { this.parent = parent; }

    @Override
    public Observable<Response> call(Session session) {

        // The plan id sent is parent.dataPlanId, while the price, currency and title come from the
        // separate parent.dataPlan object.
        return parent.sessionManager.service.createDevicePurchase(

                DevicePurchaseEnvelope.purchaseDataSeed(null,
                                                        parent.recurring,
                                                        parent.dataPlanId),
                parent.deviceId, session.getCookie())

                              .map(RxUtil.<Response>errorIfNull())

                              .compose(AnswersTransformers.purchase(session,
                                                                                       parent.dataPlan.getUserCostDecimal(),
                                                                                       parent.dataPlan.getCurrencyObj(),
                                                                                       parent.dataPlan.getTitle()));
    }
}
