/*
 * Dagger factory that returns the module's Gson on each get() and rejects null. get() calls the
 * module every time, so this class does not cache the Gson.
 */
package li.vin.appcore.parcel;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Builds the parceler's Gson through the module each time get() is called.
 */
public final class GsonParceler$GsonModule_ProvideGsonFactory implements Factory<Gson> {

    private final GsonParceler$GsonModule module;

    public GsonParceler$GsonModule_ProvideGsonFactory(GsonParceler$GsonModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        Gson provided = module.provideGson();
        // A null Gson would break the non-null contract of the @Provides method, so it fails fast
        // here.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Gson> create(GsonParceler$GsonModule module) {
        return new GsonParceler$GsonModule_ProvideGsonFactory(module);
    }
}
