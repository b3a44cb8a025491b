/*
 * Reports whether a device's data plan is set to renew, as a Boolean. sourceFunc supplies a
 * per-session call to getIsRecurringDataPlan using the device id and session cookie. buildRequest
 * feeds the current session through sharedSource, adds retry, merges with the cache for the
 * IsRecurring type, and maps the cached or fresh IsRecurring value to a Boolean with
 * IsRecurring.MAP_TO_BOOL.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

/*package*/ class SessionManager$11 extends SessionManager$RequestBuilder<Boolean> {

    final /*package*/ SessionManager manager;
    final /*package*/ String deviceId;

    /*package*/ SessionManager$11(
            SessionManager $this, String tag, Object[] identities, String deviceId) {
        super(tag, identities);
        manager = $this;
        this.deviceId = deviceId;
    }

    /**
     * The same class serves as the cache type and as the payload type for sharedSource, retry and
     * the cache merge in buildRequest.
     */
    @NonNull @Override protected Class<IsRecurring> cacheType() {
        return IsRecurring.class;
    }

    @NonNull @Override protected Function sourceFunc() {
        return new Func1<Session, Observable<IsRecurring>>() {
            @Override public Observable<IsRecurring> call(Session session) {
                // onErrorResumeNext is given a not-recurring value, IsRecurring.from(false), along
                // with status 404 as its fallback.
                return manager.service.getIsRecurringDataPlan(deviceId, session.getCookie())
                                      .map(RxUtil.<IsRecurring>errorIfNull())
                                      .onErrorResumeNext(RetrofitErrors.valFromCode(IsRecurring.from(false), 404));
            }
        };
    }

    @NonNull @Override public Observable<Boolean> buildRequest() {
        // Read once so that every later stage uses the same class.
        final Class<IsRecurring> type = cacheType();

        return sharedSource(type, manager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(type).add(retry(type)).composeNested())
                .compose(cacheMergeReturnOnErr(type))
                .map(IsRecurring.MAP_TO_BOOL);
    }
}
