/*
 * Dagger module that builds the profile presenter. Its one provider method takes the action bar
 * and drawer presenters, the profile pager adapter and the session manager from the graph and
 * passes them unchanged to the presenter's constructor.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.ProfilePagerAdapter;
import li.vin.my.app.net.SessionManager;

@Module
public class ProfilePresenter$ProfilePresenterModule {
    @Provides
    @PerScreen
    ProfilePresenter provideProfilePresenter(ActionBarPresenter actionBarPresenter,
                                             DrawerPresenter drawerPresenter,
                                             ProfilePagerAdapter pagerAdapter,
                                             SessionManager sessionManager) {
        return new ProfilePresenter(actionBarPresenter, drawerPresenter, pagerAdapter,
                sessionManager);
    }
}
