/*
 * Groups a provider's images, feature flags, links, disclaimers, extras and carrier
 * identification; any of these fields may be null.
 */
package li.vin.my.app.net;

class Provider$ProviderSettings {
    ImageCollection images;
    Provider$ProviderSettingsFeatures features;
    Provider$ProviderSettingsLinks links;
    Provider$ProviderSettingsDisclaimers disclaimers;
    Provider$ProviderSettingsExtras extras;
    String primaryCarrierIdentification;
}
