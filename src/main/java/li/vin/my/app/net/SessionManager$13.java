/*
 * Buys a set of premium services for a device and returns copies of them bound to that device. The
 * sourceFunc function adds up the user costs, takes the currency of the first service, joins the
 * names with commas, sends createDevicePurchase with serviceIds and the session cookie, and
 * composes the result with the purchase transformer. buildRequest runs this for the current
 * session through unnestedSource, rejects any non-2xx status, and otherwise builds the list.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

/*package*/ class SessionManager$13 extends SessionManager$RequestBuilderNoCache<List<PremiumService>> {
    final /*package*/ SessionManager manager;
    final /*package*/ PremiumService[] premiumServices;
    final /*package*/ String deviceId;
    final /*package*/ String[] serviceIds;

    /*package*/ SessionManager$13(SessionManager $this,
                                  String tag, Object[] identities, PremiumService[] premiumServices,
                                  String deviceId, String... serviceIds) {
        super(tag, identities);
        manager = $this;
        this.premiumServices = premiumServices;
        this.deviceId = deviceId;
        this.serviceIds = serviceIds;
    }

    @NonNull
    @Override
    public Observable<List<PremiumService>> buildRequest() {

        return unnestedSource(Response.class, manager.currentSessionObs())
                .map(new Func1<Response, List<PremiumService>>() {
                    @Override
                    public List<PremiumService> call(Response response) {
                        // Integer division sorts statuses by class: 201/100 is 2 and passes, while
                        // 404/100 is 4 and throws.
                        if (response.getStatus() / 100 != 2) {
                            throw new RuntimeException("failed with " + response.getStatus());
                        }

                        // The list comes from the premiumServices argument, each copied with the
                        // owner device id, not from the response body.
                        List<PremiumService> services = new ArrayList<>();
                        for (PremiumService service : premiumServices) {
                            services.add(service.copyWithOwnerDeviceId(deviceId));
                        }

                        return services;
                    }
                });
    }

    @NonNull @Override protected Function sourceFunc() {
        return new Func1<Session, Observable<Response>>() {
            @Override
            public Observable<Response> call(Session session) {

                // BigDecimal keeps the summed costs exact.
                BigDecimal price = new BigDecimal(0);
                // Needs at least one service; an empty array throws here before any request is
                // sent.
                Currency currency = premiumServices[0].getCurrencyObj();
                String title = "";

                for (PremiumService service : premiumServices) {
                    price = price.add(service.getUserCostDecimal());
                    // A comma goes only between names, so the title runs "A", then "A,B".
                    if (!title.isEmpty()) {
                        title += ",";
                    }

                    // A null name becomes "Unknown Service" in the title.
                    title += (service.getName() == null ? "Unknown Service"
                                                        : service.getName());
                }

                // The purchase itself is defined by serviceIds; premiumServices feeds only the
                // price, currency and title.
                return manager.service.createDevicePurchase(DevicePurchaseEnvelope.purchaseServiceSeed(
                                                                    null, serviceIds), deviceId, session.getCookie())
                                      .map(RxUtil.<Response>errorIfNull())
                                      .compose(AnswersTransformers.purchase(session, price, currency, title));
            }
        };
    }
}
