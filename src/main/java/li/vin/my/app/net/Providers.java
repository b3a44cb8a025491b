/*
 * Static helpers that answer feature questions for a provider that may be null, each choosing its
 * own answer for a null provider and for an unset flag.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import java.util.Locale;

public final class Providers {

    public static boolean allowsPremiumServices(@Nullable Provider provider) {
        return false;
    }

    public static boolean allowsBilling(@Nullable Provider provider) {
        // A null provider and an unset flag both allow billing, whereas allowsBingeOn below
        // defaults to false in both cases.
        return provider == null || provider.allowsBilling(true);
    }

    public static boolean allowsBingeOn(@Nullable Provider provider) {
        return provider != null && provider.allowsBingeOn(false);
    }

    public static boolean allowsWifiHistory(@Nullable Provider provider) {
        return provider == null || provider.allowsWifiHistory(true);
    }

    public static boolean allowsWifiUsage(@Nullable Provider provider) {
        return provider == null || provider.allowsWifiUsage(true);
    }

    public static boolean hasPayAsYouGoWifi(@Nullable Provider provider) {
        // Locale.US keeps lower-casing independent of the device locale, so "VINLI" matches on any
        // device; a null provider or name also counts.
        return provider == null
               || provider.getName() == null
               || provider.getName().toLowerCase(Locale.US).equals("vinli");
    }

    public static boolean onlyAllowsPurchaseAsLink(@Nullable Provider provider) {
        // True only when the purchase flag is explicitly false, since unset defaults to true, and
        // a non-blank purchase URL exists.
        return provider != null && !provider.allowsWifiPurchase(true) && provider.hasWifiPurchaseUrl();
    }

    private Providers() {
    }
}
