/*
 * Checks whether a device is on a post-paid plan, caching the raw PostPaid result. The shared
 * source waits on currentSessionObs so that SessionManager$82$2 receives a Session. Retry is
 * composed per emission, cacheMergeReturnOnErr wraps the stream, and SessionManager$82$1 finally
 * turns the status into true or false, with null counted as false.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$82 extends SessionManager$RequestBuilder<Boolean> {

    final SessionManager sessionManager;
    final String deviceId;

    SessionManager$82(SessionManager sessionManager, String id, Object[] args, String deviceId) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.deviceId = deviceId;
    }


    @Override protected
    @NonNull Class<PostPaid> cacheType() {
        return PostPaid.class;
    }

    @Override public
    @NonNull Observable<Boolean> buildRequest() {
        Class<PostPaid> type = cacheType();
        return sharedSource(type, sessionManager.currentSessionObs())
            .flatMap(RxUtil.<PostPaid>compositeComposition(type)
                .add(retry(type))
                .composeNested())
            .compose(cacheMergeReturnOnErr(type))
            .map(new SessionManager$82$1(this));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$82$2(this);
    }
}
