/*
 * Cached request builder for a device's latest Signal. buildRequest hands the current-session
 * stream to sharedSource and adds request-time tracking and retry to the nested SignalWrapper
 * stream. It then merges with the cache and unwraps the wrapper into a Signal. sourceFunc supplies
 * SessionManager$16$1 as the per-session call.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$16 extends SessionManager$RequestBuilder<Signal> {

        final SessionManager sessionManager;

        final String deviceId;
    SessionManager$16(SessionManager sessionManager, String key, Object[] keyArgs, String deviceId) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        protected Class<SignalWrapper> cacheType() {
            // Every step in buildRequest uses this type, so cached and live values are both
            // SignalWrapper until the final unwrap.
            return SignalWrapper.class;
        }

        @NonNull
        @Override
        public Observable<Signal> buildRequest() {
            // Not sensitive to retrofitError404
            return sharedSource(SignalWrapper.class, sessionManager.currentSessionObs())
                    .flatMap(RxUtil.compositeComposition(cacheType())
                                    .add(RequestTimeables.<SignalWrapper>trackRequestTime(cacheType()))
                                    .add(retry(cacheType()))
                                    .composeNested()
                    ).compose(this.<SignalWrapper>cacheMergeReturnOnErr(cacheType()))
                    .map(Wrappers.<Signal>unwrap(Signal.class));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$16$1(this);
        }
    }
