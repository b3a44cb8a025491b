/*
 * Holds the provider's disclaimer texts; a null field makes the matching Provider query return its
 * default.
 */
package li.vin.my.app.net;

class Provider$ProviderSettingsDisclaimers {
    String plan;
    String trial;
    String infoModal;
    String purchase;
    String shopPlans;
}
