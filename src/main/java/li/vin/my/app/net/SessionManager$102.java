/*
 * Looks up an external link by type, id and pin for the current session and returns it unwrapped.
 * The session reaches sourceFunc through sharedSource. The call is retried, merged with the cache
 * on the ExternalLinkWrapper type, then unwrapped to ExternalLink.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

import static li.vin.my.app.net.RetrofitErrors.valFromCode;
import static li.vin.my.app.net.Wrappers.errorIfNullContents;
import static li.vin.my.app.net.Wrappers.unwrap;

class ExternalLinkRequest extends SessionManager$RequestBuilder<ExternalLink> {
    final SessionManager sessionManager;
    final String type;
    final String id;
    final String pin;
    /**
     * Constructor arguments come as type, id, pin, the same order the service call takes them.
     */
    ExternalLinkRequest(SessionManager sessionManager, String from, Object[] args, String type, String id, String pin) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.type = type;
        this.id = id;
        this.pin = pin;
    }

    @Override
    @NonNull
    protected Class cacheType() {
        return ExternalLink.ExternalLinkWrapper.class;
    }

    @Override
    @NonNull
    public Observable<ExternalLink> buildRequest() {
        Class cacheType = cacheType();
        return sharedSource(cacheType, sessionManager.currentSessionObs())
                .flatMap(RxUtil.compositeComposition(cacheType)
                        .add(retry(cacheType))
                        .composeNested())
                .compose(cacheMergeReturnOnErr(cacheType))
                .map(unwrap(ExternalLink.class));
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func1<Session, Observable<ExternalLink.ExternalLinkWrapper>>() {
            @Override
            public Observable<ExternalLink.ExternalLinkWrapper> call(final Session session) {
                // The null-contents check runs before onErrorResumeNext, so an error it raises
                // also reaches valFromCode, together with failures coded 404 or 400, paired with
                // an empty wrapper.
                return sessionManager.service.getExternalLink(type, id, pin, session.getCookie())
                        .map(errorIfNullContents())
                        .onErrorResumeNext(valFromCode(ExternalLink.emptyWrapper(), 404, 400));
            }
        };
    }

}
