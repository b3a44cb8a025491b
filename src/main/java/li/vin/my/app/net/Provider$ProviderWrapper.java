/*
 * Holds a Provider and hands it back through unwrap; the no-argument constructor leaves it null
 * until the field is set.
 */
package li.vin.my.app.net;

class Provider$ProviderWrapper implements Wrappers.Wrapper<Provider> {
    Provider provider;

    Provider$ProviderWrapper() {
    }

    Provider$ProviderWrapper(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Provider unwrap() {
        return provider;
    }
}
