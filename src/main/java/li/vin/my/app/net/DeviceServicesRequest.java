/*
 * Request builder for the premium services of one device, cached as PremiumServicesWrapper.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class DeviceServicesRequest extends SessionManager$RequestBuilder<List<PremiumService>> {
    final SessionManager sessionManager;
    final String deviceId;

    DeviceServicesRequest(SessionManager sessionManager, String subKey, Object[] loader, String deviceId) {
        super(subKey, loader);
        this.sessionManager = sessionManager;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    protected Class<PremiumService.PremiumServicesWrapper> cacheType() {
        return PremiumService.PremiumServicesWrapper.class;
    }

    @NonNull
    @Override
    public Observable<List<PremiumService>> buildRequest() {
        // First loads the full premium service list through the all-services request built with
        // from(this). It then flat-maps that list into DeviceServicesMergeFunc, which fetches this
        // device's services and marks ownership.
        return sessionManager.getAllPremiumServices().from(this).buildRequest().flatMap(new DeviceServicesMergeFunc(this));
    }

    @NonNull
    @Override
    protected Func1<Session, Observable<PremiumService.PremiumServicesWrapper>> sourceFunc() {
        // The per-session source calls the device services endpoint with deviceId and the session
        // cookie.
        return new DeviceServicesSourceFunc(this);
    }
}
