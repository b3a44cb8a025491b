/*
 * Fetches the current status of a vehicle on a device and returns it as a VehicleStatus. The
 * session reaches sourceFunc through sharedSource. The call is retried, merged with the cache
 * under the VehicleStatusWrapper type, then unwrapped.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

import static li.vin.my.app.net.RetrofitErrors.valFromCode;
import static li.vin.my.app.net.Wrappers.errorIfNullContents;
import static li.vin.my.app.net.Wrappers.unwrap;

class VehicleStatusRequest extends SessionManager$RequestBuilder<VehicleStatus> {
    final SessionManager sessionManager;
    final String vehicleId;
    final String deviceId;
    /**
     * Callers pass vehicleId before deviceId, the same order the service call uses.
     */
    VehicleStatusRequest(SessionManager sessionManager, String from, Object[] args, String vehicleId, String deviceId) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.vehicleId = vehicleId;
        this.deviceId = deviceId;
    }

    @Override @NonNull
    protected Class cacheType() {
        return VehicleStatus.VehicleStatusWrapper.class;
    }

    @Override
    @NonNull
    public Observable<VehicleStatus> buildRequest() {
        Class cacheType = cacheType();
        return sharedSource(cacheType, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(cacheType)
                        .add(retry(cacheType))
                        .composeNested())
                .compose(cacheMergeReturnOnErr(cacheType))
                .map(unwrap(VehicleStatus.class));
    }

    @Override @NonNull
    protected Function sourceFunc() {
        return new Func1<Session, Observable<VehicleStatus.VehicleStatusWrapper>>() {
            @Override
            public Observable<VehicleStatus.VehicleStatusWrapper> call(final Session session) {
                // Null contents become an error before onErrorResumeNext, so both that error and
                // failures coded 404 or 400 reach valFromCode, paired with a freshly built wrapper
                // rather than a shared empty one.
                return sessionManager.service.getCurrentVehicleStatus(vehicleId, deviceId, session.getCookie())
                        .map(errorIfNullContents())
                        .onErrorResumeNext(valFromCode(new VehicleStatus.VehicleStatusWrapper(), 404, 400)); //TODO empty val
            }
        };
    }

}
