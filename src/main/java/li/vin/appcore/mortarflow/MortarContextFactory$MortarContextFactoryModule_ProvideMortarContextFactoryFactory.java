/*
 * Adapts the module's provider method to Dagger's Factory interface. create wraps one module, and
 * each get call asks that module for a new context factory, refusing a null result.
 */
package li.vin.appcore.mortarflow;

import dagger.internal.Factory;

/**
 * Builds the context factory through the module each time get() is called; the component wraps it
 * in a scoped provider.
 */
public final class MortarContextFactory$MortarContextFactoryModule_ProvideMortarContextFactoryFactory
        implements Factory<MortarContextFactory> {

    private final MortarContextFactory$MortarContextFactoryModule module;

    public MortarContextFactory$MortarContextFactoryModule_ProvideMortarContextFactoryFactory(
            MortarContextFactory$MortarContextFactoryModule module) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null module fails
        // later, in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public MortarContextFactory get() {
        MortarContextFactory provided = module.provideMortarContextFactory();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<MortarContextFactory> create(MortarContextFactory$MortarContextFactoryModule module) {
        return new MortarContextFactory$MortarContextFactoryModule_ProvideMortarContextFactoryFactory(module);
    }
}
