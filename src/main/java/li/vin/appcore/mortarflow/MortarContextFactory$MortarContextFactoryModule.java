/*
 * Dagger module that supplies the context factory used to build screens' Mortar scopes.
 */
package li.vin.appcore.mortarflow;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the one MortarContextFactory of the app.
 */
@Module
public class MortarContextFactory$MortarContextFactoryModule {

    public MortarContextFactory$MortarContextFactoryModule() {
    }

    @Provides @Singleton
    MortarContextFactory provideMortarContextFactory() {
        return new MortarContextFactory();
    }
}
