package li.vin.appcore.parcel;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Gson the parceler writes Flow keys with; it is not the network's Gson.
 */
@Module
public class GsonParceler$GsonModule {

    public GsonParceler$GsonModule() {
    }

    /**
     * Singleton, so every injection of Gson in the component gets this one instance.
     */
    @Provides @Singleton
    Gson provideGson() {
        return new Gson();
    }
}
