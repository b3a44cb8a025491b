/*
 * Cached request builder for a device's current WifiSetting, cached under the same type it
 * returns. buildRequest runs the current-session stream through sharedSource, retry and
 * cacheMergeReturnOnErr with no unwrap. sourceFunc supplies SessionManager$20$1.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class SessionManager$20 extends SessionManager$RequestBuilder<WifiSetting> {

        final SessionManager sessionManager;

        /**
         * Read by SessionManager$20$1 for each session it is called with.
         */
        final String deviceId;
    SessionManager$20(SessionManager sessionManager, String key, Object[] keyArgs, String deviceId) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        protected Class<WifiSetting> cacheType() {
            return WifiSetting.class;
        }

        @NonNull
        @Override
        public Observable<WifiSetting> buildRequest() {
            return sharedSource(cacheType(), sessionManager.currentSessionObs())
                    .flatMap(RxUtil.compositeComposition(cacheType())
                            .add(retry(cacheType()))
                            .composeNested()
                    ).compose(this.<WifiSetting>cacheMergeReturnOnErr(cacheType()));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$20$1(this);
        }
    }
