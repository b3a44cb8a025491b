/*
 * Pairs a provider with its premium services so that both reach ProvidersObserver.onNext as one
 * value.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.net.PremiumService;
import li.vin.my.app.net.Provider;

class ProviderAndServices {
    final Provider provider;
    final List<PremiumService> services;

    public ProviderAndServices(Provider provider, List<PremiumService> services) {
        this.provider = provider;
        this.services = services;
    }
}
