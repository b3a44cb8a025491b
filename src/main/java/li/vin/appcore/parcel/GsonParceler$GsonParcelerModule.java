package li.vin.appcore.parcel;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the one GsonParceler of the app, over the Gson of {@link GsonParceler$GsonModule}.
 */
@Module
public class GsonParceler$GsonParcelerModule {

    public GsonParceler$GsonParcelerModule() {
    }

    @Provides @Singleton
    GsonParceler provideGsonParceler(Gson gson) {
        return new GsonParceler(gson);
    }
}
