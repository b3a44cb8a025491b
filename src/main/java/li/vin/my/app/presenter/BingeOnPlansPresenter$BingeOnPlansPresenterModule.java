/*
 * Builds the plans presenter from the session manager, action bar and drawer presenters, pager
 * adapter and screen that it receives. The providing method carries the PerScreen scope annotation
 * from the app core.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.BingeOnPlansPagerAdapter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.BingeOnPlansScreen;

public class BingeOnPlansPresenter$BingeOnPlansPresenterModule {

    @PerScreen
    BingeOnPlansPresenter provideBingeOnPlansPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, BingeOnPlansPagerAdapter pagerAdapter, BingeOnPlansScreen screen) {
        final BingeOnPlansPresenter bingeOnPlansPresenter = new BingeOnPlansPresenter(sessionManager, actionBarPresenter, drawerPresenter, pagerAdapter, screen);
        return bingeOnPlansPresenter;
    }
}
