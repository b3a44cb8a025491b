/*
 * Supplies a page of VinliApp entries via Wrappers.PageWrapper; unwrapPage returns the apps list,
 * which may be null.
 */
package li.vin.my.app.net;

import java.util.List;

class VinliAppsWrapper implements Wrappers.PageWrapper<VinliApp> {
    private List<VinliApp> apps;

    public VinliAppsWrapper() {

    }

    List<VinliApp> getVinliApps() {
        return apps;
    }

    @Override
    public List<VinliApp> unwrapPage() {
        return getVinliApps();
    }
}
