package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

/**
 * One presenter per support screen scope.
 */
public class SupportPresenter$SupportPresenterModule {
    @PerScreen
    SupportPresenter provideSupportPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        return new SupportPresenter(actionBarPresenter, sessionManager, drawerPresenter);
    }
}
