/*
 * Turns auto-renewal of a device's data plan on or off and then returns the renewal flag read back
 * from the server. When recurring is false it sends the update directly. When recurring is true it
 * first checks Wi-Fi usage; if less than 100 MiB remains, it buys the smallest cached data plan
 * with the single stored credit card before sending the update. The sourceFunc function takes a
 * Session and the Boolean to send, and each branch passes true or false as the extra sharedSource
 * argument. Every path ends by re-fetching getDeviceDataPlanIsRecurring.
 */
package li.vin.my.app.net;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Function;

/*package*/ class SessionManager$12 extends SessionManager$RequestBuilderNoCache<Boolean> {
    final /*package*/ SessionManager manager;
    final /*package*/ boolean recurring;
    /**
     * Passed on unchanged to purchaseData; it is required only when recurring is true.
     */
    final /*package*/ Func1 modal;
    final /*package*/ Device device;
    final /*package*/ String deviceId;

    /*package*/ SessionManager$12(SessionManager $this,
                                  String tag, Object[] identities, boolean recurring, Func1 modal, Device device,
                                  String deviceId) {
        super(tag, identities);
        manager = $this;
        this.recurring = recurring;
        this.modal = modal;
        this.device = device;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func2<Session, Boolean, Observable<Response>>() {
            @Override
            public Observable<Response> call(Session session, Boolean isRecurring) {
                // The request body is built from the flag by IsRecurring.seed, and the result is
                // composed with the autoRenewWifi transformer for this session and flag.
                return manager.service.setDeviceDataPlanRecurring(
                        IsRecurring.seed(isRecurring), deviceId, session.getCookie())
                                      .map(RxUtil.<Response>errorIfNull())
                                      .compose(AnswersTransformers.autoRenewWifi(session,
                                                                                                isRecurring));
            }
        };
    }

    @NonNull
    @Override
    public Observable<Boolean> buildRequest() {

        Observable<Response> obs;

        // Enabling renewal may need a top-up purchase first, so this branch chains usage check,
        // purchase and update.
        if (recurring) {

            // Checked before any network call, because the purchase path needs modal; the failure
            // is returned as an error observable, not thrown.
            if (modal == null) {
                return Observable.error(new RuntimeException("no modal."));
            }

            // zip waits for one credit card and one usage reading, then emits the card only when a
            // top-up is needed. For example, 52428800 bytes remaining (50 MiB) is below 104857600,
            // so the card is emitted; 200 MiB remaining gives null.
            obs = Observable.zip(manager.getSingleCreditCard(),

                                 manager.getWifiUsage(device).from(this).buildRequest(),

                                 new Func2<CreditCard, WifiUsage, CreditCard>() {
                                     @Override
                                     public CreditCard call(CreditCard creditCard,
                                                            WifiUsage wifiUsage) {
                                         // 100 MiB remaining or more needs no purchase
                                         return wifiUsage.getRemaining() >= 104857600L
                                                 ? null
                                                 : creditCard;
                                     }
                                 }
                                )
                            .flatMap(new Func1<CreditCard, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(final CreditCard creditCard) {

                                    // A null card means usage is fine, so true goes straight to
                                    // the update step.
                                    if (creditCard == null) {
                                        // Don't bother doing anything here.
                                        // WIFI usage is okay.
                                        return Observable.just(true);
                                    }

                                    // The cached plan list is read inside a Runnable posted to the
                                    // main looper; unsubscription is checked before posting and
                                    // again when the Runnable runs, because time passes in
                                    // between.
                                    return Observable.create(new Observable.OnSubscribe<DataPlan>() {
                                        @Override
                                        public void call(final Subscriber<? super DataPlan> subscriber) {
                                            if (!subscriber.isUnsubscribed()) {

                                                new Handler(Looper.getMainLooper())
                                                        .post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!subscriber.isUnsubscribed()) {
                                                                    final List<DataPlan> dataPlans =
                                                                            manager.dataPlanManager.currentDataPlans();
                                                                    if (dataPlans != null) {
                                                                        // Linear scan for the plan with the fewest bytes,
                                                                        // starting from Long.MAX_VALUE; the strict < keeps
                                                                        // the first plan on ties. Plans of 500 MB and 1 GB
                                                                        // give the 500 MB plan. An empty list leaves small
                                                                        // null, which leads to the error below.
                                                                        long smallest = Long.MAX_VALUE;
                                                                        DataPlan small = null;

                                                                        for (DataPlan dataPlan : dataPlans) {

                                                                            if (dataPlan.getBytes() < smallest) {
                                                                                smallest = dataPlan.getBytes();
                                                                                small = dataPlan;
                                                                            }
                                                                        }

                                                                        if (small != null) {
                                                                            subscriber.onNext(small);
                                                                            subscriber.onCompleted();
                                                                        } else {
                                                                            subscriber.onError(new RuntimeException(
                                                                                    "no smallest plan found."));
                                                                        }
                                                                    } else {
                                                                        // A null cached list fails the whole request, so no
                                                                        // purchase is attempted.
                                                                        subscriber.onError(new RuntimeException(
                                                                                "no cached data plans."));
                                                                    }
                                                                }
                                                            }
                                                        });
                                            }
                                        }

                                    })

                                             .flatMap(new Func1<DataPlan, Observable<Boolean>>() {
                                                 @Override
                                                 public Observable<Boolean> call(DataPlan dataPlan) {
                                                     // Buys the chosen plan with the card taken from zip,
                                                     // so the purchase goes through only after a plan is
                                                     // found.
                                                     return manager.purchaseData(device,
                                                                                 true,
                                                                                 dataPlan,
                                                                                 modal,
                                                                                 creditCard)
                                                                   .from(SessionManager$12.this)
                                                                   .buildRequest();
                                                 }

                                             });

                                }
                            })

                            .flatMap(new Func1<Boolean, Observable<Response>>() {
                                @Override
                                public Observable<Response> call(Boolean aBool) {

                                    // Only a non-null true from the purchase, or from the usage-ok
                                    // path, sends the renewal update with retry; false or null
                                    // ends in a "purchaseData failed." error.
                                    return (aBool != null && aBool)

                                            ?sharedSource(Response.class,
                                                                     manager.currentSessionObs(),
                                                                     true)

                                            .flatMap(
                                                    RxUtil.compositeComposition(Response.class)
                                                          .add(retry(Response.class))
                                                          .composeNested()
                                            )

                                            :Observable.error(new RuntimeException("purchaseData failed."));

                                }
                            });

        } else {

            // Disabling renewal needs no purchase, so the update is sent at once with retry.
            obs = sharedSource(Response.class, manager.currentSessionObs(), false)

                    .flatMap(RxUtil.compositeComposition(Response.class)
                                   .add(retry(Response.class))
                                   .composeNested());
        }

        // The Response content is ignored; the returned Boolean comes from a fresh read of the
        // device's renewal flag, not from the requested value.
        return obs.flatMap(new Func1<Response, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Response res) {
                return manager.getDeviceDataPlanIsRecurring(device)
                              .from(SessionManager$12.this)
                              .buildRequest();
            }
        });

    }
}
