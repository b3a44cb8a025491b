/*
 * Holds GSM and GPS signal readings whose fields may be missing. Getters replace a missing value
 * with a fixed default instead of returning null. Equality and hashing use only the reading
 * fields. The request time is kept apart from them.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class Signal {
    private String gsmAct;
    private Integer gsmSig;
    private Long gsmAge;

    private Boolean gpsFix;
    private Integer gpsFixCount;
    private Integer gpsTrackCount;
    private Float gpsHdop;
    private Long gpsAge;

    /**
     * Transient, so Gson skips it when serializing or parsing. SignalWrapper.setTimeRequested
     * writes it after parsing, and volatile makes that write visible to other threads. It is left
     * out of equals and hashCode, so two readings taken at different times still compare equal,
     * but it does appear in toString.
     */
    transient volatile long timeRequested;

    Signal() {
    }

    @NonNull
    public String getGsmAct() {
        // A null, empty or whitespace-only value, for example "  ", returns "UNK".
        return (gsmAct == null || TextUtils.getTrimmedLength(gsmAct) == 0) ? "UNK" : gsmAct;
    }

    public int getGsmSig() {
        // A missing reading returns the constant -140 rather than null.
        return gsmSig == null ? -140 : gsmSig;
    }

    public long getGsmAge() {
        // A missing age returns Long.MAX_VALUE, so it compares greater than any real age.
        return gsmAge == null ? Long.MAX_VALUE : gsmAge;
    }

    public boolean getGpsFix() {
        // A missing fix counts as false.
        return gpsFix != null && gpsFix;
    }

    public int getGpsFixCount() {
        return gpsFixCount == null ? 0 : gpsFixCount;
    }

    public int getGpsTrackCount() {
        return gpsTrackCount == null ? 0 : gpsTrackCount;
    }

    public float getGpsHdop() {
        // A missing value returns the constant 4.2949674E8f.
        return gpsHdop == null ? 4.2949674E8f : gpsHdop;
    }

    public long getGpsAge() {
        return gpsAge == null ? Long.MAX_VALUE : gpsAge;
    }


    public long getTimeRequested() {
        return timeRequested;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so a subclass instance never equals a plain
        // Signal.
        if (o == null || getClass() != o.getClass()) return false;

        Signal signal = (Signal) o;

        if (gsmAct != null ? !gsmAct.equals(signal.gsmAct) : signal.gsmAct != null) return false;
        if (gsmSig != null ? !gsmSig.equals(signal.gsmSig) : signal.gsmSig != null) return false;
        if (gsmAge != null ? !gsmAge.equals(signal.gsmAge) : signal.gsmAge != null) return false;
        if (gpsFix != null ? !gpsFix.equals(signal.gpsFix) : signal.gpsFix != null) return false;
        if (gpsFixCount != null ? !gpsFixCount.equals(signal.gpsFixCount) : signal.gpsFixCount != null)
            return false;
        if (gpsTrackCount != null ? !gpsTrackCount.equals(signal.gpsTrackCount) : signal.gpsTrackCount != null)
            return false;
        if (gpsHdop != null ? !gpsHdop.equals(signal.gpsHdop) : signal.gpsHdop != null)
            return false;
        // The same null-safe test as the lines above, negated so that matching gpsAge values
        // return true.
        return !(gpsAge != null ? !gpsAge.equals(signal.gpsAge) : signal.gpsAge != null);

    }

    @Override
    public int hashCode() {
        int result = gsmAct != null ? gsmAct.hashCode() : 0;
        result = 31 * result + (gsmSig != null ? gsmSig.hashCode() : 0);
        result = 31 * result + (gsmAge != null ? gsmAge.hashCode() : 0);
        result = 31 * result + (gpsFix != null ? gpsFix.hashCode() : 0);
        result = 31 * result + (gpsFixCount != null ? gpsFixCount.hashCode() : 0);
        result = 31 * result + (gpsTrackCount != null ? gpsTrackCount.hashCode() : 0);
        result = 31 * result + (gpsHdop != null ? gpsHdop.hashCode() : 0);
        result = 31 * result + (gpsAge != null ? gpsAge.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Signal{");
        sb.append("gsmAct='").append(gsmAct).append('\'');
        sb.append(", gsmSig=").append(gsmSig);
        sb.append(", gsmAge=").append(gsmAge);
        sb.append(", gpsFix=").append(gpsFix);
        sb.append(", gpsFixCount=").append(gpsFixCount);
        sb.append(", gpsTrackCount=").append(gpsTrackCount);
        sb.append(", gpsHdop=").append(gpsHdop);
        sb.append(", gpsAge=").append(gpsAge);
        sb.append(", timeRequested=").append(timeRequested);
        sb.append('}');
        return sb.toString();
    }
}
