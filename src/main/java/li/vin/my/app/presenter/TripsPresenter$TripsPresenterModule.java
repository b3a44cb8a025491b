/*
 * Dagger module that provides one TripsPresenter per screen scope, built directly from the action
 * bar presenter, session manager and trips adapter supplied by the graph.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.TripsAdapter;
import li.vin.my.app.net.SessionManager;

@Module
public class TripsPresenter$TripsPresenterModule {
    @PerScreen @Provides
    TripsPresenter provideTripsPresenter(ActionBarPresenter actionBarPresenter,
                                         SessionManager sessionManager,
                                         TripsAdapter tripsAdapter) {
      return new TripsPresenter(actionBarPresenter, sessionManager, tripsAdapter);
    }
}
