/*
 * Builds the request for the full list of terms documents. The paged response is cached as
 * Terms.TermsWrapper. buildRequest runs the shared source through retry and cacheMergeReturnOnErr
 * for that class, and unwrapPage then turns the page into a List<Terms>. SessionManager$73$1
 * provides the fetch, which needs no session.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$73 extends SessionManager$RequestBuilder<List<Terms>> {

    final SessionManager sessionManager;

    SessionManager$73(SessionManager sessionManager, String id, Object... args) {
        super(id, args);

        this.sessionManager = sessionManager;
    }

    @Override protected
    @NonNull Class<Terms.TermsWrapper> cacheType() {
        return Terms.TermsWrapper.class;
    }

    @Override public
    @NonNull Observable<List<Terms>> buildRequest() {
        Class<Terms.TermsWrapper> type = cacheType();
        return sharedSource(type)
            .flatMap(RxUtil.<Terms.TermsWrapper>compositeComposition(type)
                .add(retry(type))
                .composeNested())
            .compose(cacheMergeReturnOnErr(type))
            .map(Wrappers.unwrapPage(Terms.class));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$73$1(this);
    }
}
