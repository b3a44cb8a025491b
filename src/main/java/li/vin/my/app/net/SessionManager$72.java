/*
 * Builds the request for a single terms document looked up by termId. The response is cached as a
 * Terms.TermWrapper: buildRequest feeds the shared source through retry and cacheMergeReturnOnErr,
 * both keyed on that class, and then unwraps the Terms inside. sourceFunc supplies the fetch as
 * SessionManager$72$1.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$72 extends SessionManager$RequestBuilder<Terms> {

    final SessionManager sessionManager;
    final String termId;

    SessionManager$72(SessionManager sessionManager, String id, Object[] args, String termId) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.termId = termId;
    }

    @Override protected
    @NonNull Class<Terms.TermWrapper> cacheType() {
        return Terms.TermWrapper.class;
    }

    @Override public
    @NonNull Observable<Terms> buildRequest() {
        Class<Terms.TermWrapper> type = cacheType();
        // Retry is composed inside flatMap, so it applies to each emitted source item, while the
        // cache merge wraps the whole stream after it.
        return sharedSource(type)
            .flatMap(RxUtil.<Terms.TermWrapper>compositeComposition(type)
                .add(retry(type))
                .composeNested())
            .compose(cacheMergeReturnOnErr(type))
            .map(Wrappers.unwrap(Terms.class));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$72$1(this);
    }
}
