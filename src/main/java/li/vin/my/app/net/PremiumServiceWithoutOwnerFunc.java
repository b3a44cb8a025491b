/*
 * Checks a response for a 2xx status and returns a copy of the held premium service with its owner
 * device id cleared. Any other status, such as 404 (which gives 4), throws with the code.
 */
package li.vin.my.app.net;

import retrofit.client.Response;

import rx.functions.Func1;

class PremiumServiceWithoutOwnerFunc implements Func1<Response, PremiumService> {
    final SessionManager sessionManager;
    final PremiumService premiumService;

    PremiumServiceWithoutOwnerFunc(SessionManager sessionManager, PremiumService premiumService) {
        this.sessionManager = sessionManager;
        this.premiumService = premiumService;
    }

    @Override
    public PremiumService call(Response response) {
        if ((response.getStatus() / 100) != 2) {
            throw new RuntimeException("failed with " + response.getStatus());
        }
        return premiumService.copyWithoutOwnerDeviceId();
    }
}
