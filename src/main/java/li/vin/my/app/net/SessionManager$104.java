/*
 * Updates a vehicle's year, make and model for a device and reports whether the server accepted
 * the change. sourceFunc builds the vehicle wrapper from the stored fields and sends it with the
 * session cookie. buildRequest retries the call and maps the raw Response to a Boolean, with
 * nothing cached.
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

class VehicleUpdateRequest extends SessionManager$RequestBuilderNoCache<Boolean> {
    final SessionManager sessionManager;
    final String vehicleId;
    final String year;
    final String make;
    final String model;
    final String deviceId;
    /**
     * Parameter order is year, make, model, vehicleId, deviceId, which differs from the field
     * order above; all are strings, so a swap still compiles but sends wrong values.
     */
    VehicleUpdateRequest(SessionManager sessionManager, String from, Object[] args, String year, String make, String model, String vehicleId, String deviceId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.year = year;
        this.make = make;
        this.model = model;
        this.vehicleId = vehicleId;
        this.deviceId = deviceId;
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
                        // Integer division keeps only the status class: 204/100 is 2, giving TRUE,
                        // while 404/100 is 4, giving FALSE; a null response gives FALSE without
                        // calling getStatus.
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
                Vehicle.VehicleWrapper wrapper = new Vehicle.VehicleWrapper();
                wrapper.vehicle = new Vehicle();
                wrapper.vehicle.year = year;
                wrapper.vehicle.make = make;
                wrapper.vehicle.model = model;
                // Failures coded 404, 400 or 409 go to nullFromCode, and the Boolean mapping
                // treats a null response as FALSE.
                return sessionManager.service.updateVehicle(wrapper, vehicleId, deviceId, session.getCookie())
                        .onErrorResumeNext(nullFromCode(404, 400, 409)); //TODO notify that ID changed if 409?
            }
        };
    }

}
