/*
 * Carries a list of catalog apps, returned by its getter as stored.
 */
package li.vin.my.app.net;

import java.util.List;

class CatalogAppsWrapper {

    List<CatalogApp> catalogApps;

    public CatalogAppsWrapper() { }

    List<CatalogApp> getCatalogApps() {
        return catalogApps;
    }
}
