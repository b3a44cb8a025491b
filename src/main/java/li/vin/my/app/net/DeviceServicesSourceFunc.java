/*
 * Fetches the premium services of the request's device using the session's cookie. Each result
 * passes through RxUtil.errorIfNull before it reaches the chain built in DeviceServicesMergeFunc.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class DeviceServicesSourceFunc implements Func1<Session, Observable<PremiumService.PremiumServicesWrapper>> {
    final DeviceServicesRequest deviceServicesRequest;

    DeviceServicesSourceFunc(DeviceServicesRequest deviceServicesRequest) {
        this.deviceServicesRequest = deviceServicesRequest;
    }

    @Override
    public Observable<PremiumService.PremiumServicesWrapper> call(Session session) {
        return deviceServicesRequest.sessionManager.service.getPremiumServicesForDevice(
                deviceServicesRequest.deviceId,
                session.getCookie())
                .map(RxUtil.<PremiumService.PremiumServicesWrapper>errorIfNull());
    }
}
