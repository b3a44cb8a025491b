/*
 * Buys one or more BingeOn plans for a device and returns the reloaded device only if the purchase
 * took effect. The sourceFunc function totals the plans' user costs, takes the first plan's
 * currency, joins their names, sends createDevicePurchase with planIds, and composes the purchase
 * transformer. Errors from that call go to RetrofitErrors.nullFromAny. buildRequest never reads
 * the Response; it fetches fresh device details and checks that some purchased plan is now the
 * current or next data plan.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Currency;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

/*package*/ class SessionManager$14 extends SessionManager$RequestBuilderNoCache<Device> {

    final /*package*/ SessionManager manager;
    final /*package*/ Device device;
    final /*package*/ BingeOnPlan[] plans;
    final /*package*/ String[] planIds;
    final /*package*/ String deviceId;

    /*package*/ SessionManager$14(SessionManager $this,
                                  String tag, Object[] identities, Device device, BingeOnPlan[] plans,
                                  String[] planIds, String deviceId) {
        super(tag, identities);
        manager = $this;
        this.device = device;
        this.plans = plans;
        this.planIds = planIds;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override protected Function sourceFunc() {
        return new Func1<Session, Observable<Response>>() {
            @Override
            public Observable<Response> call(Session session) {

                BigDecimal price = new BigDecimal(0);
                // Needs a non-empty plans array; an empty one throws here.
                Currency currency = plans[0].getCurrencyObj();
                String title = "";

                for (BingeOnPlan plan : plans) {
                    price = price.add(plan.getUserCostDecimal());
                    if (!title.isEmpty()) {
                        title += ",";
                    }

                    // A null name from getName(true) becomes "Unknown Plan"; names are joined with
                    // commas as in the other purchase builders.
                    title += (plan.getName(true) == null ? "Unknown Plan"
                                                         : plan.getName(true));
                }

                return manager.service.createDevicePurchase(DevicePurchaseEnvelope.purchaseBingeOnPlanSeed(
                                                                    null, planIds), deviceId, session.getCookie())
                                      .map(RxUtil.<Response>errorIfNull())
                                      .compose(AnswersTransformers.purchase(session, price, currency, title))
                                      .onErrorResumeNext(RetrofitErrors.<Response>nullFromAny());
            }
        };
    }

    @NonNull @Override public Observable<Device> buildRequest() {


        return unnestedSource(Response.class, manager.currentSessionObs())
                .flatMap(new Func1<Response, Observable<Device>>() {
                    @Override
                    public Observable<Device> call(Response response) {
                        // Success is judged from the reloaded device, so the purchase response
                        // only triggers this fetch.
                        return manager.getDeviceDetails(device).from(SessionManager$14.this).buildRequest();
                    }
                })

                .map(new Func1<Device, Device>() {
                    @Override
                    public Device call(Device device) {

                        boolean match = false;

                        // Matches when any plan's non-null id equals the device's current or next
                        // plan id. If "p2" was bought and the next plan id is "p2", it matches
                        // even though the current plan is still the old one.
                        for (BingeOnPlan plan : plans) {
                            if (plan.getId() != null &&
                                    (plan.getId().equals(device.getCurrentDataPlanId()) ||
                                     plan.getId().equals(device.getNextDataPlanId()))) {
                                match = true;
                                break;
                            }
                        }

                        if (!match) {
                            // No match turns an apparently finished purchase into an error for the
                            // subscriber.
                            throw new RuntimeException("plan purchase failed.");
                        }
                        return device;
                    }
                });
    }
}
