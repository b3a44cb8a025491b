/*
 * Represents a stored payment card whose details are read through nullable getters, while the
 * nested seed carries only a token for creating a card. Equality and hashing rest on the id alone,
 * so two cards with the same id match even when their other fields differ.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class CreditCard {

    private String id;
    private String customerId;
    private String brand;
    private String country;
    private Integer expMonth;
    private Integer expYear;
    private String last4;
    private String name;
    private String addressLine1;
    private String addressCity;
    private String addressState;
    private String addressZip;

    /* Hidden */
    CreditCard() { }

    /**
     * Builds a seed holding only the token; none of the card fields are copied into it.
     */
    static CreditCardSeed seed(@NonNull String token) {
        CreditCardSeed seed = new CreditCardSeed();
        seed.token = token;
        return seed;
    }

    @Nullable
    public String getId() { return id; }

    @Nullable
    public String getCustomerId() { return customerId; }

    @Nullable
    public String getBrand() { return brand; }

    @Nullable
    public String getCountry() { return country; }

    @Nullable
    public Integer getExpMonth() { return expMonth; }

    @Nullable
    public Integer getExpYear() { return expYear; }

    @Nullable
    public String getLast4() { return last4; }

    @Nullable
    public String getName() { return name; }

    /**
     * Returns addressLine1; the city, state and zip getters below also expose their fields under
     * different names.
     */
    @Nullable
    public String getStreetAddress() { return addressLine1; }

    @Nullable
    public String getCity() { return addressCity; }

    @Nullable
    public String getState() { return addressState; }

    @Nullable
    public String getZipCode() { return addressZip; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rejects subclasses, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        CreditCard that = (CreditCard) o;
        // Two cards whose ids are both null compare equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Zero for a null id, consistent with equals treating null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints every field, quoting string values but not the integer expiry fields; null
        // strings print as 'null'.
        return "CreditCard{" +
                "id='" + id + '\'' +
                ", customerId='" + customerId + '\'' +
                ", brand='" + brand + '\'' +
                ", country='" + country + '\'' +
                ", expMonth=" + expMonth +
                ", expYear=" + expYear +
                ", last4='" + last4 + '\'' +
                ", name='" + name + '\'' +
                ", addressLine1='" + addressLine1 + '\'' +
                ", addressCity='" + addressCity + '\'' +
                ", addressState='" + addressState + '\'' +
                ", addressZip='" + addressZip + '\'' +
                '}';
    }

    /**
     * The constructor and token field are package-private, so only code in this package can create
     * or fill a seed.
     */
    public static class CreditCardSeed {

        /* Hidden */
        CreditCardSeed() { }

        String token;
    }
}
