/*
 * Holds the wifi purchase URL, which Provider returns with no default.
 */
package li.vin.my.app.net;

class Provider$ProviderSettingsLinks {
    String wifiPurchaseUrl;
}
