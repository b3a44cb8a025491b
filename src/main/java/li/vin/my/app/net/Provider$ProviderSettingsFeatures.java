/*
 * Feature flags are kept as boxed Booleans so that null means unset, and Provider then falls back
 * to the caller's default.
 */
package li.vin.my.app.net;

class Provider$ProviderSettingsFeatures {
    Boolean allowAppStore;
    Boolean allowWifiUsage;
    Boolean wifiTabDisable;
    Boolean allowWifiHistory;
    Boolean allowWifiPurchase;
    Boolean allowPremiumServices;
    Boolean allowBasicServices;
    Boolean allowBilling;
    Boolean allowBingeOn;
}
