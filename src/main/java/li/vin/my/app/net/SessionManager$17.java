/*
 * Cached request builder for the list of VinliApp entries. buildRequest passes the current-session
 * stream to sharedSource, adds retry and merges with the VinliAppsWrapper cache. unwrapPage then
 * turns the wrapper into a List. Unlike the signal builder, it adds no request-time tracking.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.List;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$17 extends SessionManager$RequestBuilder<List<VinliApp>> {

        final SessionManager sessionManager;
    /**
     * keyArgs is varargs, so callers may pass none; the request needs only the session cookie, not
     * a device id.
     */
    SessionManager$17(SessionManager sessionManager, String key, Object... keyArgs) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
        }

        @NonNull
        @Override
        protected Class<VinliAppsWrapper> cacheType() {
            return VinliAppsWrapper.class;
        }

        @NonNull
        @Override
        public Observable<List<VinliApp>> buildRequest() {
            return sharedSource(cacheType(), sessionManager.currentSessionObs())
                    .flatMap(RxUtil.compositeComposition(cacheType())
                            .add(retry(cacheType()))
                            .composeNested()
                    ).compose(this.<VinliAppsWrapper>cacheMergeReturnOnErr(cacheType()))
                    .map(Wrappers.<VinliApp>unwrapPage(VinliApp.class));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$17$1(this);
        }
    }
