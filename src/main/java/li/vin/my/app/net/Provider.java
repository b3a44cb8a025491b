/*
 * Holds a provider's id, name and nested settings, and answers feature, disclaimer, link and extra
 * queries with a caller-supplied default whenever any level of the settings chain is null. The
 * no-argument constructor leaves every field null and isFake false, while the name constructor
 * derives a stable id from the name and marks the instance fake. Package-private setters fill
 * settings in place, creating the nested settings objects on first use, and return the same
 * instance so calls chain. Equality and hashing use only the id; equalsIncludeFake also lets a
 * fake provider match any provider with the same name.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

public class Provider {

    /**
     * Built with the name constructor, so it is fake and its id is the name-based UUID of "vinli";
     * it has no settings, so every query on it returns the caller's default.
     */
    public static final Provider VINLI = new Provider("vinli");

    private static final Map<String, Provider> FAKE_PROVIDERS = null;

    @Nullable
    public static Provider fakeForDevice(@NonNull Device device) {
        return null;
    }

    /**
     * Compared by equals, hashCode and equalsIncludeFake; it may be null, and two null ids count
     * as equal in all three.
     */
    private String id;
    private String name;
    /**
     * Null until assigned from outside or by a setter below; every reader checks it before
     * descending into the nested objects.
     */
    private Provider$ProviderSettings settings;
    /**
     * Set to true only by the name constructor; being transient, serializers that honor the
     * modifier leave it out.
     */
    private transient boolean isFake;

    Provider() {
    }

    Provider(@NonNull String name) {
        // nameUUIDFromBytes gives a type 3 UUID from the MD5 of the name's bytes in the platform
        // default charset, so the same name always gives the same id; for example two providers
        // built from "vinli" get equal ids and so are equal under equals.
        this.id = UUID.nameUUIDFromBytes(name.getBytes()).toString();
        this.name = name;
        isFake = true;
    }

    /**
     * Because && binds tighter than ||, this reads as: ids equal, or (either side fake and names
     * equal). TextUtils.equals treats two nulls as equal, so two providers with null ids match.
     * Example: VINLI against a non-fake provider named "vinli" with a different id matches by name
     * because VINLI is fake, while two non-fake providers with different ids and the same name do
     * not match.
     */
    public boolean equalsIncludeFake(@Nullable Provider other) {
        return other != null && (TextUtils.equals(getId(), other.getId())
                || (isFake() || other.isFake())
                && TextUtils.equals(getName(), other.getName())
        );
    }

    public boolean isFake() {
        return isFake;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public ImageCollection getImages() {
        // Falls back to a fresh empty ImageCollection on each call without storing it, so changes
        // made to that fallback are not kept on this provider.
        return settings != null && settings.images != null ? settings.images : new ImageCollection();
    }

    @Nullable
    public String getWifiBannerText(@Nullable String defaultVal) {
        // Returns the stored text only when settings, extras and the field are all non-null;
        // otherwise it returns defaultVal, which may itself be null.
        return settings != null && settings.extras != null && settings.extras.wifiBannerText != null ?
                settings.extras.wifiBannerText : defaultVal;
    }

    @Nullable
    public String getMaintenancePhoneNumber(@Nullable String defaultVal) {
        return settings != null && settings.extras != null && settings.extras.maintenancePhoneNumber != null ?
                settings.extras.maintenancePhoneNumber : defaultVal;
    }

    public boolean allowsAppStore(boolean defaultVal) {
        // Each feature query unboxes the stored Boolean only after the null checks, so a missing
        // flag never throws; for example allowsAppStore(true) on a provider whose features object
        // exists but has no allowAppStore value returns true, while a stored false wins over any
        // default.
        return settings != null && settings.features != null && settings.features.allowAppStore != null ?
                settings.features.allowAppStore : defaultVal;
    }

    public boolean allowsWifiUsage(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowWifiUsage != null ?
            settings.features.allowWifiUsage : defaultVal;
    }

    public boolean wifiTabDisabled(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.wifiTabDisable != null ?
                settings.features.wifiTabDisable : defaultVal;
    }

    public boolean allowsWifiHistory(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowWifiHistory != null ?
            settings.features.allowWifiHistory : defaultVal;
    }

    public boolean allowsWifiPurchase(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowWifiPurchase != null ?
                settings.features.allowWifiPurchase : defaultVal;
    }

    public boolean allowsBasicServices(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowBasicServices != null ?
                settings.features.allowBasicServices : defaultVal;
    }

    public boolean allowsPremiumServices(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowPremiumServices != null ?
                settings.features.allowPremiumServices : defaultVal;
    }

    public boolean allowsBilling(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowBilling != null ?
                settings.features.allowBilling : defaultVal;
    }

    public boolean allowsBingeOn(boolean defaultVal) {
        return settings != null && settings.features != null && settings.features.allowBingeOn != null ?
                settings.features.allowBingeOn : defaultVal;
    }

    @Nullable
    public String getPlanDisclaimer(@Nullable String defaultVal) {
        // Disclaimer queries use the same three-level null check against the disclaimers object;
        // only null is replaced, so an empty stored string is returned as is rather than
        // defaultVal.
        return settings != null && settings.disclaimers != null && settings.disclaimers.plan != null ?
                settings.disclaimers.plan : defaultVal;
    }

    @Nullable
    public String getTrialDisclaimer(@Nullable String defaultVal) {
        return settings != null && settings.disclaimers != null && settings.disclaimers.trial != null ?
                settings.disclaimers.trial : defaultVal;
    }

    @Nullable
    public String getInfoModalDisclaimer(@Nullable String defaultVal) {
        return settings != null && settings.disclaimers != null && settings.disclaimers.infoModal != null ?
                settings.disclaimers.infoModal : defaultVal;
    }

    @Nullable
    public String getPurchaseDisclaimer(@Nullable String defaultVal) {
        return settings != null && settings.disclaimers != null && settings.disclaimers.purchase != null ?
                settings.disclaimers.purchase : defaultVal;
    }

    @Nullable
    public String getShopPlansDisclaimer(@Nullable String defaultVal) {
        return settings != null && settings.disclaimers != null && settings.disclaimers.shopPlans != null ?
                settings.disclaimers.shopPlans : defaultVal;
    }

    public boolean hasWifiPurchaseUrl() {
        // Reads through getWifiPurchaseUrl, so a missing settings or links object counts the same
        // as a null URL.
        final String wifiPurchaseUrl = getWifiPurchaseUrl();
        // Requires at least one non-blank character after trimming; for example "  " has a trimmed
        // length of 0 and gives false.
        return wifiPurchaseUrl != null && TextUtils.getTrimmedLength(wifiPurchaseUrl) != 0;
    }

    @Nullable
    public String getWifiPurchaseUrl() {
        // Takes no default: returns null when settings or links is missing, and can return a blank
        // string, which hasWifiPurchaseUrl rejects.
        return settings != null && settings.links != null ? settings.links.wifiPurchaseUrl : null;
    }

    @Nullable
    public String getPrimaryCarrierIdentification() {
        // Only settings needs checking here, since the carrier identification sits directly on it.
        return settings == null ? null : settings.primaryCarrierIdentification;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass exactly, so an instance of a subclass never equals a plain Provider.
        if (o == null || getClass() != o.getClass()) return false;

        Provider provider = (Provider) o;

        // Compares ids with null treated as a value: both null gives true, exactly one null gives
        // false; name and settings are ignored.
        return !(id != null ? !id.equals(provider.id) : provider.id != null);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, with 0 for null, which keeps it consistent with equals.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints only the name, not the id, fake flag or settings.
        return "Provider{" +
                "name='" + name + '\'' +
                '}';
    }

    // Builder
    Provider allowAppStore(boolean val) {
        // Each setter creates settings and then the needed nested object only when absent, so
        // values set earlier on either level are kept and only this one field changes; it mutates
        // this instance and returns it so calls chain, e.g. new
        // Provider("x").allowBilling(false).planDisclaimer("y").
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        // Stored boxed, so from now on allowsAppStore returns val whatever default it is given.
        settings.features.allowAppStore = val;
        return this;
    }

    Provider allowWifiUsage(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowWifiUsage = val;
        return this;
    }

    Provider wifiTabDisable(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.wifiTabDisable = val;
        return this;
    }

    Provider allowWifiHistory(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowWifiHistory = val;
        return this;
    }

    Provider allowWifiPurchase(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowWifiPurchase = val;
        return this;
    }

    Provider allowPremiumServices(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowPremiumServices = val;
        return this;
    }

    Provider allowBasicServices(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowBasicServices = val;
        return this;
    }

    Provider allowBilling(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowBilling = val;
        return this;
    }

    Provider allowBingeOn(boolean val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.features == null) {
            settings.features = new Provider$ProviderSettingsFeatures();
        }
        settings.features.allowBingeOn = val;
        return this;
    }

    /**
     * Disclaimer setters accept null, which clears the field so the matching query falls back to
     * its default again.
     */
    Provider planDisclaimer(String val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.disclaimers == null) {
            settings.disclaimers = new Provider$ProviderSettingsDisclaimers();
        }
        settings.disclaimers.plan = val;
        return this;
    }
    
    Provider trialDisclaimer(String val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.disclaimers == null) {
            settings.disclaimers = new Provider$ProviderSettingsDisclaimers();
        }
        settings.disclaimers.trial = val;
        return this;
    }

    Provider infoModalDisclaimer(String val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.disclaimers == null) {
            settings.disclaimers = new Provider$ProviderSettingsDisclaimers();
        }
        settings.disclaimers.infoModal = val;
        return this;
    }

    Provider purchaseDisclaimer(String val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.disclaimers == null) {
            settings.disclaimers = new Provider$ProviderSettingsDisclaimers();
        }
        settings.disclaimers.purchase = val;
        return this;
    }

    Provider shopPlansDisclaimer(String val) {
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        if (settings.disclaimers == null) {
            settings.disclaimers = new Provider$ProviderSettingsDisclaimers();
        }
        settings.disclaimers.shopPlans = val;
        return this;
    }

    Provider images(@NonNull ImageCollection val) {
        // Creates settings when absent but no features or disclaimers object; after this getImages
        // returns val instead of a new empty collection.
        if (settings == null) {
            settings = new Provider$ProviderSettings();
        }
        settings.images = val;
        return this;
    }
}
