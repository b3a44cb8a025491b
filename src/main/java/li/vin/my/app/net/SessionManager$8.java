/*
 * Builds the cached check of whether an activation id is valid. The result is cached as Valid
 * itself, with no wrapper, so buildRequest ends at cacheMergeReturnOnErr with nothing to unwrap.
 * The source, SessionManager$8$1, needs no session and feeds the shared source before retry is
 * composed in.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$8 extends SessionManager$RequestBuilder<Valid> {

    final SessionManager sessionManager;
    final String activationId;

    SessionManager$8(SessionManager sessionManager, String id, Object[] args, String activationId) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.activationId = activationId;
    }

    @Override protected
    @NonNull Class<Valid> cacheType() {
        return Valid.class;
    }

    @Override public
    @NonNull Observable<Valid> buildRequest() {
        Class<Valid> type = cacheType();
        return sharedSource(type)
            .flatMap(RxUtil.<Valid>compositeComposition(type)
                .add(retry(type))
                .composeNested())
            .compose(cacheMergeReturnOnErr(type));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$8$1(this);
    }
}
