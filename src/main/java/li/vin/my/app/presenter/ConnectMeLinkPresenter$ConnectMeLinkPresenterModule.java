/*
 * Supplies the presenter for the device-link screen to Dagger in a per-screen scope, building it
 * from the session manager, the action-bar and drawer presenters, and the screen whose case id and
 * pin it later sends when activating a device.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ConnectMeLinkScreen;

@Module
public class ConnectMeLinkPresenter$ConnectMeLinkPresenterModule {

    @PerScreen
    @Provides
    ConnectMeLinkPresenter provideConnectMeLinkPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
                                                        DrawerPresenter drawerPresenter, ConnectMeLinkScreen screen) {
        return new ConnectMeLinkPresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
    }
}
