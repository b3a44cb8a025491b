/*
 * Wraps one nullable inner record of WiFi settings (id, enabled, ssid, password, bingeOn) behind
 * getters that turn a missing record or field into null or false. seed builds a record from raw
 * values, copy duplicates the inner record, and the four-argument equals checks raw values against
 * this record through seed while ignoring the id. Equality and hashing delegate to the inner
 * record, so two settings without one are equal.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class WifiSetting {
    private WifiSettingInner wifiSetting;

    WifiSetting() {

    }

    /**
     * The copy gets its own inner object, so assigning fields on it leaves this instance
     * unchanged; no inner record here means none in the copy.
     */
    @NonNull
    public WifiSetting copy() {
        WifiSetting copy = new WifiSetting();

        if (wifiSetting!=null) {
            copy.wifiSetting = new WifiSettingInner();
            copy.wifiSetting.id = wifiSetting.id;
            copy.wifiSetting.enabled = wifiSetting.enabled;
            copy.wifiSetting.ssid = wifiSetting.ssid;
            copy.wifiSetting.password = wifiSetting.password;
            copy.wifiSetting.bingeOn = wifiSetting.bingeOn;
        }

        return copy;
    }

    /**
     * id stays null; an ssid or password that is empty or only whitespace becomes null, while
     * non-blank values are kept untrimmed, so "  home " stays "  home ".
     */
    static WifiSetting seed(boolean enabled, @NonNull String ssid, @NonNull String password, @Nullable Boolean bingeOn) {
        boolean ssidBlank = TextUtils.getTrimmedLength(ssid) == 0;
        boolean passwordBlank = TextUtils.getTrimmedLength(password) == 0;

        WifiSetting seed = new WifiSetting();

        seed.wifiSetting = new WifiSettingInner();
        seed.wifiSetting.id = null;
        seed.wifiSetting.enabled = enabled;
        seed.wifiSetting.ssid = ssidBlank ? null : ssid;
        seed.wifiSetting.password = passwordBlank ? null : password;
        seed.wifiSetting.bingeOn = bingeOn;

        return seed;
    }

    @Nullable
    public String getId() {
        return wifiSetting==null ? null : wifiSetting.id;
    }

    public boolean getEnabled() {
        // A missing inner record and a null flag both read as false.
        return wifiSetting==null || wifiSetting.enabled==null ? false : wifiSetting.enabled;
    }

    @Nullable
    public String getSsid() {
        return wifiSetting==null ? null : wifiSetting.ssid;
    }

    @Nullable
    public String getPassword() {
        return wifiSetting==null ? null : wifiSetting.password;
    }

    public boolean getBingeOn() {
        // Same null-to-false rule as getEnabled.
        return wifiSetting==null || wifiSetting.bingeOn==null ? false : wifiSetting.bingeOn;
    }

    /**
     * Seeds from the inputs and borrows this record's id so the id cannot cause a mismatch,
     * leaving enabled, the blank-normalized ssid and password, and bingeOn to decide; a stored
     * null ssid matches an input of "   ". Without an inner record here it returns false, because
     * seed always creates one.
     */
    public boolean equals(boolean enabled, @NonNull String ssid, @NonNull String password, @Nullable Boolean bingeOn) {
        WifiSetting seed = WifiSetting.seed(enabled, ssid, password, bingeOn);
        if (seed.wifiSetting!=null && wifiSetting!=null) {
            seed.wifiSetting.id=wifiSetting.id;
        }
        return seed.equals(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WifiSetting that = (WifiSetting) o;

        return wifiSetting != null ? wifiSetting.equals(that.wifiSetting) : that.wifiSetting == null;

    }

    @Override
    public int hashCode() {
        return wifiSetting != null ? wifiSetting.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "WifiSetting{" +
                "wifiSetting=" + wifiSetting +
                '}';
    }

    static class WifiSettingInner {
        String id;
        Boolean enabled;
        String ssid;
        String password;
        Boolean bingeOn;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WifiSettingInner that = (WifiSettingInner) o;

            if (id != null ? !id.equals(that.id) : that.id != null) return false;
            if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
            if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null) return false;
            if (password != null ? !password.equals(that.password) : that.password != null)
                return false;
            return bingeOn != null ? bingeOn.equals(that.bingeOn) : that.bingeOn == null;

        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
            result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
            result = 31 * result + (password != null ? password.hashCode() : 0);
            result = 31 * result + (bingeOn != null ? bingeOn.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "WifiSettingInner{" +
                    "id='" + id + '\'' +
                    ", enabled=" + enabled +
                    ", ssid='" + ssid + '\'' +
                    ", password='" + password + '\'' +
                    ", bingeOn=" + bingeOn +
                    '}';
        }
    }
}
