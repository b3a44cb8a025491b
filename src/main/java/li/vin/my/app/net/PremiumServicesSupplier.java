/*
 * Supplies the call for all premium services from the manager's service and applies
 * RxUtil.errorIfNull to each result. It takes no session, so no cookie is sent.
 */
package li.vin.my.app.net;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func0;

class PremiumServicesSupplier implements Func0<Observable<PremiumService.PremiumServicesWrapper>> {
    final PremiumServicesRequest premiumServicesRequest;

    PremiumServicesSupplier(PremiumServicesRequest premiumServicesRequest) {
        this.premiumServicesRequest = premiumServicesRequest;
    }

    @Override
    public Observable<PremiumService.PremiumServicesWrapper> call() {
        return premiumServicesRequest.sessionManager.service.getPremiumServices().map(RxUtil.<PremiumService.PremiumServicesWrapper>errorIfNull());
    }
}
