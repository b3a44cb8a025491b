/*
 * Holds an optional wifi banner text and maintenance phone number, which Provider reads with
 * caller defaults.
 */
package li.vin.my.app.net;

class Provider$ProviderSettingsExtras {
    String wifiBannerText;
    String maintenancePhoneNumber;
}
