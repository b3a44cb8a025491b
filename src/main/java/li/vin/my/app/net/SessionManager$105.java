/*
 * Records a new odometer reading for a vehicle and reports whether the server accepted it.
 * sourceFunc wraps reading and unit in an odometer payload and posts it with the session cookie.
 * buildRequest retries the call and turns the Response into a Boolean, with nothing cached.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static li.vin.my.app.net.RetrofitErrors.nullFromCode;

class OdometerRequest extends SessionManager$RequestBuilderNoCache<Boolean> {
    final SessionManager sessionManager;
    final String vehicleId;
    final String reading;
    final String unit;
    /**
     * Arguments come as reading, unit, then vehicleId; all three are strings, so a swapped order
     * still compiles.
     */
    OdometerRequest(SessionManager sessionManager, String from, Object[] args, String reading, String unit, String vehicleId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.reading = reading;
        this.unit = unit;
        this.vehicleId = vehicleId;
    }

    @Override
    @NonNull
    public Observable<Boolean> buildRequest() {
        return sharedSource(Response.class, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(Response.class)
                        .add(retry(Response.class))
                        .composeNested())
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // Only 2xx statuses count as success: 201/100 is 2, so TRUE; 500/100 is 5,
                        // so FALSE. A null response is FALSE and never has getStatus called.
                        return response != null && response.getStatus() / 100 == 2 ? TRUE : FALSE;
                    }
                });
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func1<Session, Observable<Response>>() {
            @Override
            public Observable<Response> call(final Session session) {
                Odometer.OdometerWrapper wrapper = new Odometer.OdometerWrapper();
                wrapper.odometer = new Odometer();
                wrapper.odometer.reading = reading;
                wrapper.odometer.unit = unit;
                // Failures coded 404 or 400 are passed to nullFromCode.
                return sessionManager.service.createVehicleOdometer(wrapper, vehicleId, session.getCookie())
                        .onErrorResumeNext(nullFromCode(404, 400));
            }
        };
    }

}
