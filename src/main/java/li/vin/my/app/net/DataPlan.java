package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/** A DataPlan holds information for a single data plan. */
public class DataPlan implements Serializable {

    /**
     * Sentinel returned by getBytes when bytes is missing or cannot be parsed.
     */
    public static final long BYTES_UNKNOWN = Long.MAX_VALUE;
    /**
     * Sentinel returned by getCost for a missing or negative cost; getUserCostStr maps it to
     * "Unknown Cost".
     */
    public static final int COST_UNKNOWN = Integer.MAX_VALUE;

    private String id;
    private String description;
    private String bytes;
    private Integer cost;
    private String currency;

    /* Hidden */
    DataPlan() { }

    /**
     * Converts bytes to a pretty readable string where units are kilobytes, megabytes, etc.
     *
     * @param bytes to convert to a string representation.
     * @return string representative of bytes.
     * @see #bytesToPrettyString(long, boolean)
     */
    public static String bytesToPrettyString(long bytes) {
        return bytesToPrettyString(bytes, false);
    }

    /**
     * Converts bytes to a pretty readable string where units are kilobytes, megabytes, etc.
     *
     * @param bytes to convert to a string representation.
     * @param binaryTerms if true units are powers of 1024, if false powers of 1000.
     * @return string representative of bytes.
     * @see #bytesToPrettyString(long)
     */
    public static String bytesToPrettyString(long bytes, boolean binaryTerms) {
        int unit = binaryTerms ? 1024 : 1000;
        if (bytes < unit) return bytes + " B";
        // The exponent picks the unit letter. For 1500 in decimal terms, exp is 1, giving "1.5
        // KB". Values below one unit return early, so exp is at least 1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp-1) + "";
        String result;
        double val = bytes / Math.pow(unit, exp);
        if (val == (long) val)
            result = String.format("%d %sB", (long) val, pre);
        else
            result = String.format("%.1f %sB", val, pre).replaceAll("\\.0", "");
        return result;
    }

    /**
     * Check whether or not a pretty bytes number has clean or simple bytes. A clean number has
     * only zeros, fives or a decimal point after its first character. E.g. "8 KB", "8.5 KB" and
     * "80 MB" are clean, "8.3 KB" is not.
     *
     * @param prettyBytes number string to check.
     * @return true if pretty bytes number is 'clean'.
     */
    private static boolean prettyBytesAreClean(@NonNull String prettyBytes) {
        boolean dirty = false;
        try {
            // Without a space, indexOf returns -1 and substring throws; the catch then returns
            // false.
            String numChars = prettyBytes.substring(0, prettyBytes.indexOf(" "));
            for (int i = 1; i < numChars.length(); i++)
                if (numChars.charAt(i) != '0'&&
                        numChars.charAt(i) != '.' &&
                        numChars.charAt(i) != '5')
                    return dirty;
            // The name is inverted: this value true means clean, and an early return gives false,
            // which means dirty.
            dirty = true;
        } catch (Exception ignored) { }
        return dirty;
    }

    @Nullable
    public String getId() { return id; }

    @Nullable
    public String getDescription() { return description; }

    /** Value is cents. */
    public int getCost() {
        return cost == null || cost < 0 ? COST_UNKNOWN : cost;
    }

    @NonNull
    public String getCurrency() {
        return currency == null || TextUtils.getTrimmedLength(currency) == 0 ? "USD" : currency;
    }

    @NonNull
    public Currency getCurrencyObj() {
        try {
            return currency == null || TextUtils.getTrimmedLength(currency) == 0 ?
                    Currency.getInstance("USD") :
                    Currency.getInstance(currency);
        } catch (Exception ex) {
            return Currency.getInstance("USD");
        }
    }

    public long getBytes() {
        long parsed = BYTES_UNKNOWN;
        try {
            if (bytes != null)
                parsed = Long.parseLong(bytes);
        } catch (NumberFormatException ignored) { }
        return parsed;
    }

    @NonNull
    public String getTitle() {
        String plain = bytesToPrettyString(getBytes());
        String binary = plain;

        // If decimal units give an awkward number, binary units are tried. For 1536 bytes, decimal
        // gives "1.5 KB", which is already clean, and binary also gives "1.5 KB". If neither
        // result is clean, the decimal form is kept.
        if (!prettyBytesAreClean(plain))
            binary = bytesToPrettyString(getBytes(), true);
        if (!prettyBytesAreClean(binary))
            binary = plain;

        // The replacements start with " B", which matches only the bare-byte form, because in the
        // other units a letter comes before "B".
        binary = binary
                .replace(" B", " Byte")
                .replace(" KB", " Kilobyte")
                .replace(" MB", " Megabyte")
                .replace(" GB", " Gigabyte")
                .replace(" TB", " Terabyte")
                .replace(" PB", " Petabyte")
                .replace(" EB", " Exabyte");
        return binary + " Plan";
    }

    @NonNull
    public String getUserAmountStr() {
        String pretty = bytesToPrettyString(getBytes());
        if (!prettyBytesAreClean(pretty)) {
            pretty = bytesToPrettyString(getBytes(), true);
            if (prettyBytesAreClean(pretty))
                return pretty;
            else
                return bytesToPrettyString(getBytes());
        }
        return pretty;
    }

    @NonNull
    public String getUserCostStr() {
        int rawCost = getCost();

        if (rawCost == COST_UNKNOWN)
            return "Unknown Cost";

        String currStr = getCurrency();
        String result;

        try {
            Currency currency = Currency.getInstance(currStr);
            int fractionDigits = currency.getDefaultFractionDigits();

            int digitOffset = 1;
            for (int i = 0; i < fractionDigits; i++)
                digitOffset *= 10;
            // The cost is in minor units. For 1999 with USD (2 fraction digits), the offset is
            // 100, giving $19.99. The cents part is left-padded, so 1905 gives "$19.05".
            int dollars = rawCost / digitOffset;
            String dollarStr = String.valueOf(dollars);
            String centStr = String.valueOf(rawCost - (digitOffset * dollars));
            while (centStr.length() < fractionDigits)
                centStr = "0" + centStr;
            result = currency.getSymbol(Locale.US) + dollarStr + "." + centStr;
            // A currency with no fraction digits leaves a trailing dot, and this removes it.
            if (result.endsWith("."))
                result = result.substring(0, result.length() - 1);
            if (result.isEmpty())
                throw new RuntimeException("empty cost.");

        } catch (Exception ex) {
            return "Unknown Cost";
        }
        return result;
    }

    @NonNull
    public BigDecimal getUserCostDecimal() {
        try {
            // The currency symbol is stripped and the digits are parsed. "Unknown Cost" leaves an
            // empty string, which fails to parse and gives ZERO.
            return BigDecimal.valueOf(Double.parseDouble(getUserCostStr().replaceAll("[^\\d.]","")));
        } catch (Exception ex) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataPlan dataPlan = (DataPlan) o;

        return id != null ? id.equals(dataPlan.id) : dataPlan.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /** A DataPlansWrapper wraps a list of DataPlans. */
    static class DataPlansWrapper implements Serializable {

        List<DataPlan> dataPlans;

        /* Hidden */
        DataPlansWrapper() { }

        List<DataPlan> getDataPlans() { return dataPlans; }
    }
}
