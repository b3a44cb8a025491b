/*
 * Dagger module that builds a new ActionBarPresenter, and its @Singleton provider method lets the
 * component share one instance.
 */
package li.vin.appcore.mortarflow.presenter;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the one ActionBarPresenter of the app.
 */
@Module
public class ActionBarPresenter$ActionBarPresenterModule {

    public ActionBarPresenter$ActionBarPresenterModule() {
    }

    @Provides @Singleton
    ActionBarPresenter provideActionBarPresenter() {
        return new ActionBarPresenter();
    }
}
