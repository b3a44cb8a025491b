/*
 * Holds a usage history record with an id and a list of dated usage groups, and exposes them
 * through null-safe getters. A history with no inner record still answers with a null id and an
 * empty list. Equality of whole histories goes through the inner record, which compares only its
 * id.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class WifiUsageHistory {
    private WifiUsageHistoryInner wifiUsageHistory;

    /**
     * Gives a history with no inner record, so getId returns null and getHistory returns an empty
     * list.
     */
    public static WifiUsageHistory empty() {
        return new WifiUsageHistory();
    }

    WifiUsageHistory() {

    }

    @Nullable
    public String getId() {
        return wifiUsageHistory == null ? null : wifiUsageHistory.id;
    }

    @NonNull
    public List<WifiUsageGroup> getHistory() {
        // Returns the stored list itself when present, so changes to it show in this object;
        // otherwise a fresh empty list is made on each call, and changes to that list are not
        // kept.
        return wifiUsageHistory != null && wifiUsageHistory.history != null ? wifiUsageHistory.history : new ArrayList<>();
    }

    static class WifiUsageHistoryInner {
        String id;
        List<WifiUsageGroup> history;

        /**
         * Compares only id, so two records with the same id but different history lists are equal;
         * hashCode follows the same rule.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WifiUsageHistoryInner that = (WifiUsageHistoryInner) o;

            if (id != null ? !id.equals(that.id) : that.id != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

    public static class WifiUsageGroup {
        private String date;
        private Long usage;

        WifiUsageGroup() {

        }

        public String getDate() {
            return date;
        }

        // Returns the negated stored usage, or 0 when it is absent.
        public long getUsage() {
            // Multiplying by -1 flips the sign: a stored -1500 reads as 1500, and a stored 1500
            // reads as -1500.
            return usage == null ? 0 : -1 * usage;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WifiUsageGroup that = (WifiUsageGroup) o;

            if (date != null ? !date.equals(that.date) : that.date != null) return false;
            if (usage != null ? !usage.equals(that.usage) : that.usage != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the date and usage hashes with the usual 31 multiplier, matching the two
            // fields that equals checks; a null field counts as 0.
            int result = date != null ? date.hashCode() : 0;
            result = 31 * result + (usage != null ? usage.hashCode() : 0);
            return result;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WifiUsageHistory that = (WifiUsageHistory) o;

        // Two histories are equal when both lack an inner record or their inner records share an
        // id.
        if (wifiUsageHistory != null ? !wifiUsageHistory.equals(that.wifiUsageHistory) : that.wifiUsageHistory != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return wifiUsageHistory != null ? wifiUsageHistory.hashCode() : 0;
    }
}
