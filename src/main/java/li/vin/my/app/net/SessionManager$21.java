/*
 * Uncached request that writes new Wi-Fi settings for a device and returns the setting as read
 * back afterwards. unnestedSharedSource is fed the current session and yields
 * SessionManager$21$3's PUT Response. Each Response triggers a getWifiSetting fetch through
 * SessionManager$21$2. SessionManager$21$1 then throws if the fetched values differ from those
 * requested.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Function;

class SessionManager$21 extends SessionManager$RequestBuilderNoCache<WifiSetting> {

        final SessionManager sessionManager;

        final Device device;
    
        final boolean enabled;
    
        final String ssid;
    
        final String password;
    
        /**
         * Boxed, unlike enabled, so it may be null; the same value goes into both the seed and the
         * equality check.
         */
        final Boolean bingeOn;
    
        final String deviceId;
        /**
         * Starts as null and is set by SessionManager$21$3 on each call, so a later session
         * replaces an earlier one.
         */
        final AtomicReference<Session> sessionRef = new AtomicReference<Session>(null);
    SessionManager$21(SessionManager sessionManager, String key, Object[] keyArgs, Device device, boolean enabled, String ssid, String password, Boolean bingeOn, String deviceId) {
            super(key, keyArgs);
            this.sessionManager = sessionManager;
            this.device = device;
            this.enabled = enabled;
            this.ssid = ssid;
            this.password = password;
            this.bingeOn = bingeOn;
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        public Observable<WifiSetting> buildRequest() {
            // after the update, fetch the setting again and verify it
            return unnestedSharedSource(Response.class, sessionManager.currentSessionObs())
                    .flatMap(new SessionManager$21$2(this, this))
                    .map(new SessionManager$21$1(this));
        }

        @NonNull
        @Override
        protected Function sourceFunc() {
            return new SessionManager$21$3(this);
        }
    }
