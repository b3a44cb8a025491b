/*
 * Loads the BingeOnPlan entries available to a device and keeps only those that pass
 * isConsumerable. The paged BingeOnPlan$BingeOnPlansWrapper is what goes through the cache steps.
 * The shared source waits for a session, retry is applied per emission and cacheMergeReturnOnErr
 * wraps the stream. unwrapPage then gives the list, and SessionManager$80$1 filters it.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$80 extends SessionManager$RequestBuilder<List<BingeOnPlan>> {

    final SessionManager sessionManager;
    /**
     * Device id that SessionManager$80$2 sends in the plans request.
     */
    final String deviceId;
    final Device device;

    SessionManager$80(SessionManager sessionManager, String id, Object[] args, Device device, String deviceId) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.device = device;
        this.deviceId = deviceId;
    }

    @Override protected
    @NonNull Class<BingeOnPlan$BingeOnPlansWrapper> cacheType() {
        return BingeOnPlan$BingeOnPlansWrapper.class;
    }

    @Override public
    @NonNull Observable<List<BingeOnPlan>> buildRequest() {
        Class<BingeOnPlan$BingeOnPlansWrapper> type = cacheType();
        // Filtering comes after the cache step, so the cache sees the full page and the filter
        // runs again on every emission, whether cached or fresh.
        return sharedSource(type, sessionManager.currentSessionObs())
            .flatMap(RxUtil.<BingeOnPlan$BingeOnPlansWrapper>compositeComposition(type)
            .add(retry(type))
            .composeNested())
            .compose(cacheMergeReturnOnErr(type))
            .map(Wrappers.unwrapPage(BingeOnPlan.class))
            .map(new SessionManager$80$1(this));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$80$2(this);
    }
}
