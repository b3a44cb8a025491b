/*
 * Models a purchasable service with an id, a name, a cost in minor currency units, a currency code
 * and a recurrence, and formats that cost for display. Static helpers pick a service from a
 * collection by keywords in its lowercased name. sumUserCostStrs totals a list into one formatted
 * string. When data is missing or unusable, getCost, getCurrency and getUserCostStr fall back to
 * COST_UNKNOWN, "USD" and "Unknown Cost", and getUserCostDecimal parses the formatted string back
 * into a number. Identity rests on the id alone.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class PremiumService implements Serializable {
    /**
     * Marks a missing or negative cost. Because the value is Integer.MAX_VALUE, a real cost that
     * large would also read as unknown.
     */
    public static final int COST_UNKNOWN = Integer.MAX_VALUE;

    /**
     * Returns the first service, in the collection's iteration order, whose name contains "ecall",
     * "e-call" or "accident response", ignoring case. A null collection, null names or no match
     * all give null.
     */
    @Nullable
    public static PremiumService findECall(final Collection<PremiumService> services) {
        if (services != null) {
            for (PremiumService service : services) {
                if (service.getName() != null) {
                    final String name = service.getName().toLowerCase(Locale.US);
                    if (name.contains("ecall") || name.contains("e-call") ||
                            name.contains("accident response")) {
                        return service;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Runs the same scan as findECall but for "roadside" or "bundle", so a name that matches both
     * keyword sets can be returned by either finder.
     */
    @Nullable
    public static PremiumService findBundle(final Collection<PremiumService> services) {
        if (services != null) {
            for (PremiumService service : services) {
                if (service.getName() != null) {
                    final String name = service.getName().toLowerCase(Locale.US);
                    if (name.contains("roadside") || name.contains("bundle")) {
                        return service;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private String id;
    private String name;
    private Integer cost;
    private String denomination;
    private String costRecurrance;
    /**
     * Because the field is transient, Java serialization and Gson's default settings leave it out.
     * It is set by copyWithOwnerDeviceId, carried over by copy and cleared by
     * copyWithoutOwnerDeviceId.
     */
    transient String ownerDeviceId;

    PremiumService() {

    }

    /**
     * Returns a new instance with every other field copied and ownerDeviceId replaced. equals
     * ignores ownerDeviceId, so the copy still equals the original.
     */
    @NonNull
    public PremiumService copyWithOwnerDeviceId(@NonNull final String ownerDeviceId) {
        final PremiumService p = new PremiumService();
        p.id = this.id;
        p.name = this.name;
        p.cost = this.cost;
        p.denomination = this.denomination;
        p.costRecurrance = this.costRecurrance;
        p.ownerDeviceId = ownerDeviceId;
        return p;
    }

    @NonNull
    public PremiumService copyWithoutOwnerDeviceId() {
        final PremiumService p = new PremiumService();
        p.id = this.id;
        p.name = this.name;
        p.cost = this.cost;
        p.denomination = this.denomination;
        p.costRecurrance = this.costRecurrance;
        p.ownerDeviceId = null;
        return p;
    }

    @NonNull
    public PremiumService copy() {
        final PremiumService p = new PremiumService();
        p.id = this.id;
        p.name = this.name;
        p.cost = this.cost;
        p.denomination = this.denomination;
        p.costRecurrance = this.costRecurrance;
        p.ownerDeviceId = this.ownerDeviceId;
        return p;
    }

    @Nullable
    public String getOwnerDeviceId() {
        return ownerDeviceId;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * For example, a null cost and a cost of -5 both give COST_UNKNOWN, while 0 stays 0.
     */
    public int getCost() {
        return cost == null || cost < 0 ? COST_UNKNOWN : cost;
    }

    /**
     * A null, empty or all-whitespace denomination becomes "USD". Any other value is returned
     * untrimmed, so " EUR " comes back with its spaces.
     */
    @NonNull
    public String getCurrency() {
        return denomination == null || TextUtils.getTrimmedLength(denomination) == 0 ? "USD" : denomination;
    }

    @NonNull
    public Currency getCurrencyObj() {
        final Currency currencyObj;
        try {
            currencyObj = denomination == null || TextUtils.getTrimmedLength(denomination) == 0 ? Currency.getInstance("USD") : Currency.getInstance(denomination);
        } catch (Exception e) {
            return Currency.getInstance("USD");
        }
        return currencyObj;
    }

    @NonNull
    public String getUserCostStr() {
        final int cost = getCost();
        final String costStr;

        if (cost == COST_UNKNOWN) {
            costStr = "Unknown Cost";
        } else {
            final String currency = getCurrency();
            final Currency currencyObj;
            try {
                currencyObj = Currency.getInstance(currency);

                // forDigits is 10 raised to the currency's fraction digits. USD has 2, so a cost
                // of 1905 gives whole 19 and rem "5", which is padded to "05" and produces
                // "$19.05". An unknown currency code throws above and returns "Unknown Cost".
                int forDigits = 1;
                for (int i = 0; i < currencyObj.getDefaultFractionDigits(); i++) {
                    forDigits *= 10;
                }

                final int whole = cost / forDigits;
                String wholeCost = String.valueOf(whole);
                String rem = String.valueOf(cost - (forDigits * whole));
                while (rem.length() < currencyObj.getDefaultFractionDigits()) {
                    rem = "0" + rem;
                }

                String costTmp = currencyObj.getSymbol(Locale.US) + wholeCost + "." + rem;
                if (costTmp.endsWith(".")) {
                    costTmp = costTmp.substring(0, costTmp.length() - 1);
                }
                if (costTmp.isEmpty()) {
                    throw new RuntimeException("empty cost.");
                }
                costStr = costTmp;
            } catch (Exception e) {
                return "Unknown Cost";
            }

        }

        return costStr;
    }

    /**
     * Adds the costs in minor units and formats the total the same way as getUserCostStr. An empty
     * list, a null entry, an unknown cost or two different currencies all return "Unknown Cost".
     * For example, 999 and 500 in USD sum to 1499 and give "$14.99".
     */
    @NonNull
    public static String sumUserCostStrs(@NonNull final List<PremiumService> services) {
        if (!services.isEmpty()) {
            String currency = null;
            int cost = 0;
            for (final PremiumService service : services) {
                if (service != null) {
                    final int costPer = service.getCost();
                    if (costPer == COST_UNKNOWN) {
                        return "Unknown Cost";
                    } else {
                        cost += costPer;
                        // The first service sets the currency, and each later getCurrency result
                        // must be an exactly equal string, so "USD" and an untrimmed " USD" count
                        // as different.
                        if (currency != null && !currency.equals(service.getCurrency())) {
                            return "Unknown Cost";
                        } else {
                            currency = service.getCurrency();
                        }
                    }
                } else {
                    return "Unknown Cost";
                }
            }

            try {
                final Currency currencyObj = Currency.getInstance(currency);

                int forDigits = 1;
                for (int i = 0; i < currencyObj.getDefaultFractionDigits(); i++) {
                    forDigits *= 10;
                }

                final int whole = cost / forDigits;
                String wholeCost = String.valueOf(whole);
                String rem = String.valueOf(cost - (forDigits * whole));
                while (rem.length() < currencyObj.getDefaultFractionDigits()) {
                    rem = "0" + rem;
                }

                String costStr = currencyObj.getSymbol(Locale.US) + wholeCost + "." + rem;
                if (costStr.endsWith(".")) {
                    costStr = costStr.substring(0, costStr.length() - 1);
                }
                if (costStr.isEmpty()) {
                    throw new RuntimeException("empty cost.");
                }
                return costStr;

            } catch (Exception e) {
                return "Unknown Cost";
            }
        } else {
            return "Unknown Cost";
        }
    }

    /**
     * Deletes every character that is not a digit or a dot, so "$19.05" becomes "19.05" and then
     * 19.05. "Unknown Cost" strips to an empty string, whose parse throws, so that case returns
     * BigDecimal.ZERO.
     */
    @NonNull
    public BigDecimal getUserCostDecimal() {
        final BigDecimal cost;

        try {
            final String costStr = getUserCostStr();
            final String costTmp = costStr.replaceAll("[^\\d.]", "");
            final double costDbl = Double.parseDouble(costTmp);
            cost = BigDecimal.valueOf(costDbl);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
        return cost;
    }

    @Nullable
    public String getCostRecurrance() {
        return costRecurrance;
    }

    /**
     * Equality and hashCode use the id alone. Services with the same id but different names, costs
     * or ownerDeviceId are equal, and so are two services with null ids.
     */
    @Override
    public boolean equals(final Object o) {
        boolean result;
        if(this != o){
            if(o != null && getClass() == o.getClass()) {
                final PremiumService premiumService = (PremiumService) o;
                result = (id != null) ? id.equals(premiumService.id) : (premiumService.id == null);
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return (id != null) ? id.hashCode() : 0;
    }

    /**
     * Page wrapper whose unwrapPage returns the services list itself, which may be null, rather
     * than a copy.
     */
    static class PremiumServicesWrapper implements Serializable, Wrappers.PageWrapper<PremiumService> {

        List<PremiumService> services;

        List<PremiumService> getPremiumServices() {
            return services;
        }

        @Override
        public List<PremiumService> unwrapPage() {
            return getPremiumServices();
        }

    }
}
