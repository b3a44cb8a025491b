/*
 * Dagger module that gives each screen scope one BingeOnBeginTrialPresenter.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;

@Module
public class BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule {

    @PerScreen
    @Provides
    BingeOnBeginTrialPresenter provideBingeOnBeginTrialPresenter(ActionBarPresenter actionBarPresenter,
            SessionManager sessionManager, DrawerPresenter drawerPresenter, BingeOnBeginTrialScreen screen) {
        // The screen instance supplies the device and provider that the presenter reads.
        return new BingeOnBeginTrialPresenter(actionBarPresenter, sessionManager, drawerPresenter, screen);
    }
}
