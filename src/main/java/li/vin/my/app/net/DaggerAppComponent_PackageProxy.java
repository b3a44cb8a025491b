/*
 * Groups seven public Provider fields, one per service interface; each stays null until assigned,
 * and calling get on one supplies its service.
 */
package li.vin.my.app.net;

import javax.inject.Provider;

/**
 * A proxy to access package private members from  generated sources.
 */
public final class DaggerAppComponent_PackageProxy {
    public Provider<MyVinliService> provideMyVinliServiceProvider;
    public Provider<MyVinliServiceV2> provideMyVinliServiceV2Provider;
    public Provider<InputService> provideInputServiceProvider;
    public Provider<StripeService> provideStripeServiceProvider;
    public Provider<TosService> provideTosServiceProvider;
    /**
     * CompatibilityService is package-private, so this field is how code outside the package
     * reaches it.
     */
    public Provider<CompatibilityService> provideCompatibilityServiceProvider;
    public Provider<MapboxService> provideMapboxServiceProvider;
}
