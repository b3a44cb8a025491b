/*
 * Takes the full premium service list, fetches the services held by one device, and returns the
 * full list with the owner of each entry set or cleared.
 */
package li.vin.my.app.net;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;

class DeviceServicesMergeFunc implements Func1<List<PremiumService>, Observable<List<PremiumService>>> {
    final DeviceServicesRequest deviceServicesRequest;

    DeviceServicesMergeFunc(DeviceServicesRequest deviceServicesRequest) {
        this.deviceServicesRequest = deviceServicesRequest;
    }

    @Override
    public Observable<List<PremiumService>> call(List<PremiumService> allServices) {
        final Class<PremiumService.PremiumServicesWrapper> type = deviceServicesRequest.cacheType();
        // The device's services come from the request's shared source for the current session,
        // through retry in a flatMap and cacheMergeReturnOnErr. They are then unwrapped from their
        // page and marked by DeviceServicesOwnerFunc.
        return deviceServicesRequest.sharedSource(type, deviceServicesRequest.sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(type)
                        .add(deviceServicesRequest.retry(type))
                        .composeNested())
                .compose(deviceServicesRequest.cacheMergeReturnOnErr(type))
                .map(Wrappers.unwrapPage(PremiumService.class))
                .map(new DeviceServicesOwnerFunc(this, allServices));
    }
}
