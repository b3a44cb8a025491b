/*
 * Cached request builder for a device's WifiUsageHistory, with the response type used directly as
 * the cache type. buildRequest passes the current-session stream through sharedSource, retry and
 * cacheMergeReturnOnErr, with no unwrap step. sourceFunc supplies SessionManager$19$1.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$19 extends SessionManager$RequestBuilder<WifiUsageHistory> {

        final SessionManager sessionManager;

        final String deviceId;
    
        /**
         * Passed as the second argument of getWifiUsageHistory, after deviceId.
         * SessionManager$19$1 reads it from this instance, so it cannot vary per session.
         */
        final String group;
    SessionManager$19(SessionManager sessionManager, String key, Object[] keyArgs, String deviceId, String group) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.deviceId = deviceId;
            this.group = group;
        }

        @NonNull
        @Override
        protected Class<WifiUsageHistory> cacheType() {
            return WifiUsageHistory.class;
        }

        @NonNull
        @Override
        public Observable<WifiUsageHistory> buildRequest() {
            return sharedSource(cacheType(), sessionManager.currentSessionObs())
                    .flatMap(RxUtil.compositeComposition(cacheType())
                            .add(retry(cacheType()))
                            .composeNested()
                    ).compose(this.<WifiUsageHistory>cacheMergeReturnOnErr(cacheType()));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$19$1(this);
        }
    }
