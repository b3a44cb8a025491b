/*
 * Exchanges an authorization code for a device's post-paid status and reports it as a Boolean.
 * Unlike the status check in SessionManager$82, it uses source rather than sharedSource and
 * cacheNext rather than cacheMergeReturnOnErr. The source waits on currentSessionObs so that
 * SessionManager$81$2 receives a Session.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$81 extends SessionManager$RequestBuilder<Boolean> {

    final SessionManager sessionManager;
    final String code;
    final String deviceId;

    SessionManager$81(SessionManager sessionManager, String id, Object[] args, String code, String deviceId) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.code = code;
        this.deviceId = deviceId;
    }

    @Override protected
    @NonNull Class<PostPaid> cacheType() {
        return PostPaid.class;
    }

    @Override public
    @NonNull Observable<Boolean> buildRequest() {
        Class<PostPaid> type = cacheType();
        // The Boolean is derived after the cache step, so caching handles the PostPaid value
        // rather than the Boolean.
        return source(type, sessionManager.currentSessionObs())
            .flatMap(RxUtil.<PostPaid>compositeComposition(type)
            .add(retry(type))
            .composeNested())
            .compose(cacheNext(type))
            .map(new SessionManager$81$1(this));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$81$2(this);
    }
}
