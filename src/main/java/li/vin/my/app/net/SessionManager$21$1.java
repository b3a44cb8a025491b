/*
 * Checks a freshly fetched WifiSetting against the enabled, ssid, password and bingeOn values the
 * parent asked to write. Any mismatch throws, which ends the stream with an error; a match passes
 * through unchanged.
 */
package li.vin.my.app.net;

import rx.functions.Func1;

class SessionManager$21$1 implements Func1<WifiSetting, WifiSetting> {
        final SessionManager$21 parent;

        SessionManager$21$1(SessionManager$21 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public WifiSetting call(WifiSetting updatedWiFiSetting) {   // check that the wifi setting updated appropriately
            if (!updatedWiFiSetting.equals(parent.enabled, parent.ssid, parent.password, parent.bingeOn)) {
                throw new RuntimeException("wifi update failed.");
            }
            return updatedWiFiSetting;
        }
    }
