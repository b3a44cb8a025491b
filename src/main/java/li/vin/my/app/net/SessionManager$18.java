/*
 * Cached request builder for a device's WifiUsage. The response type is also the cache type, so
 * nothing is unwrapped after the cache merge. buildRequest sends the current-session stream
 * through sharedSource, retry and cacheMergeReturnOnErr. sourceFunc supplies SessionManager$18$1
 * as the per-session call.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$18 extends SessionManager$RequestBuilder<WifiUsage> {

        final SessionManager sessionManager;

        /**
         * SessionManager$18$1 reads this from the instance when it builds the call.
         */
        final String deviceId;
    SessionManager$18(SessionManager sessionManager, String key, Object[] keyArgs, String deviceId) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        protected Class<WifiUsage> cacheType() {
            return WifiUsage.class;
        }

        @NonNull
        @Override
        public Observable<WifiUsage> buildRequest() {
            return sharedSource(cacheType(), sessionManager.currentSessionObs())
                    .flatMap(RxUtil.compositeComposition(cacheType())
                            .add(retry(cacheType()))
                            .composeNested()
                    ).compose(this.<WifiUsage>cacheMergeReturnOnErr(cacheType()));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$18$1(this);
        }
    }
