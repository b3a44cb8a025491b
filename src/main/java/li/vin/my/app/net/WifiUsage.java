package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** An immutable representation of a WiFi usage. */
public class WifiUsage {
    private WifiUsageInner wifiUsage;

    @SuppressWarnings("unused")
    WifiUsage() { }

    /**
     * Get the id for this WiFi Usage.
     * @return the id of this WiFi Usage, as known by the server. May be null.
     */
    @Nullable
    public String getId() {
        return wifiUsage==null ? null : wifiUsage.id;
    }

    /**
     * Get the amount of data remaining on this WiFi account.
     * @return the remaining data. Negative values are clamped to zero.
     */
    public long getRemaining() {
        // A null or negative remaining value reads as 0.
        return wifiUsage==null || wifiUsage.remaining==null ? 0 : Math.max(0, wifiUsage.remaining);
    }

    /**
     * Get the amount of data in the rollover bucket for this WiFi account.
     * @return the rollover data. Negative values are clamped to zero.
     */
    public long getStash() {
        return wifiUsage==null || wifiUsage.stash==null ? 0 : Math.max(0, wifiUsage.stash);
    }

    /**
     * Get the total amount of data in the rollover bucket for this WiFi account.
     * @return the total rollover data. Negative values are clamped to zero.
     */
    public long getStashTotal() {
        return wifiUsage==null || wifiUsage.stashTotal==null ? 0 : Math.max(0, wifiUsage.stashTotal);
    }

    /**
     *
     * @return true if the stash or the stash total is nonzero.
     */
    public boolean hasStash() {
        // Relies on the clamped getters, so negative values count as zero here.
        return getStash()!=0 || getStashTotal()!=0;
    }

    /**
     *
     * @return the complete purchase history for this account.
     * May be 0 length but is never null.
     */
    @NonNull
    public List<WifiPurchaseHistory> getPurchaseHistory() {
        // When the history is missing, a new empty list is returned each time, so additions to it
        // are lost. Otherwise the internal list itself is returned.
        return wifiUsage==null || wifiUsage.purchaseHistory==null ?
                new ArrayList<WifiPurchaseHistory>() : wifiUsage.purchaseHistory;
    }

    /**
     *
     * @return the most recent purchase, or null if there is no known recent purchase.
     */
    @Nullable
    public WifiPurchaseHistory getMostRecentPurchase() {
        WifiPurchaseHistory result = null;

        // Starting at Long.MIN_VALUE lets any entry win, even one whose timestamp reads as 0. On
        // equal timestamps the first entry is kept.
        long time = Long.MIN_VALUE;
        for (WifiPurchaseHistory h : getPurchaseHistory()) {
            if (h.getTimestamp() > time) {
                time = h.getTimestamp();
                result = h;
            }
        }

        return result;
    }

    /**
     *
     * @return true when there is no "stash" and the "remaining" data is zero or less.
     */
    public boolean isCompletelyOutOfData() {
        // The getters never go below zero, so this is true only when both values are exactly 0.
        return getRemaining()<=0 && getStash()<=0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WifiUsage wifiUsage1 = (WifiUsage) o;

        // WifiUsageInner compares ids only, so two usages with the same id are equal even when
        // their amounts differ.
        return wifiUsage != null ? wifiUsage.equals(wifiUsage1.wifiUsage) : wifiUsage1.wifiUsage == null;

    }

    @Override
    public int hashCode() {
        return wifiUsage != null ? wifiUsage.hashCode() : 0;
    }

    /** A single purchase in a WiFi account's purchase history. */
    public static class WifiPurchaseHistory {
        /**
         * Stored as Object so that any numeric type is accepted. Anything that is not a Number,
         * including null, reads as 0.
         */
        private Object timestamp;
        private Long amount;
        private Long remaining;

        @SuppressWarnings("unused")
        WifiPurchaseHistory() { }

        public long getTimestamp() {
            return timestamp instanceof Number ? ((Number) timestamp).longValue() : 0L;
        }

        public long getAmount() {
            return amount==null ? 0L : amount;
        }

        public long getRemaining() {
            return remaining==null ? 0L : remaining;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WifiPurchaseHistory that = (WifiPurchaseHistory) o;

            // Compares the raw objects, so the same time stored as Integer and as Long is not
            // equal, even though getTimestamp gives both the same value.
            if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
                return false;
            if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
            return remaining != null ? remaining.equals(that.remaining) : that.remaining == null;

        }

        @Override
        public int hashCode() {
            int result = timestamp != null ? timestamp.hashCode() : 0;
            result = 31 * result + (amount != null ? amount.hashCode() : 0);
            result = 31 * result + (remaining != null ? remaining.hashCode() : 0);
            return result;
        }
    }

    /**
     * The inner content of the WiFi usage information.
     */
    static class WifiUsageInner {
        String id;
        Long remaining;
        Long stash;
        Long stashTotal;
        List<WifiPurchaseHistory> purchaseHistory;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WifiUsageInner wifiUsageInner = (WifiUsageInner) o;

            // Identity is the id alone; the data amounts and purchase history are ignored.
            return id != null ? id.equals(wifiUsageInner.id) : wifiUsageInner.id == null;

        }

        @Override
        public int hashCode() {
            // Uses only the id, matching equals.
            return id != null ? id.hashCode() : 0;
        }
    }
}
