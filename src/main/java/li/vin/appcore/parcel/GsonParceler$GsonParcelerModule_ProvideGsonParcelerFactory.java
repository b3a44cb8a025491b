/*
 * Dagger factory for GsonParceler. Each get() first pulls a Gson from the injected provider, then
 * passes it to the module's provider method and rejects a null result.
 */
package li.vin.appcore.parcel;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the parceler through the module each time get() is called, with the Gson the provider
 * gives.
 */
public final class GsonParceler$GsonParcelerModule_ProvideGsonParcelerFactory implements Factory<GsonParceler> {

    private final GsonParceler$GsonParcelerModule module;
    private final Provider<Gson> gsonProvider;

    public GsonParceler$GsonParcelerModule_ProvideGsonParcelerFactory(GsonParceler$GsonParcelerModule module,
                                                                      Provider<Gson> gsonProvider) {
        // Both asserts only run when assertions are enabled. Without them, a null module or
        // provider surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonParceler get() {
        // The Gson is fetched on every call, so whether it is the same instance each time depends
        // on the provider passed in.
        GsonParceler provided = module.provideGsonParceler(gsonProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<GsonParceler> create(GsonParceler$GsonParcelerModule module, Provider<Gson> gsonProvider) {
        return new GsonParceler$GsonParcelerModule_ProvideGsonParcelerFactory(module, gsonProvider);
    }
}
