/*
 * Dagger module method that builds the service plans presenter from the session manager, action
 * bar presenter, drawer presenter and pager adapter it is given, marked with the @PerScreen scope.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.ServicePlansPagerAdapter;
import li.vin.my.app.net.SessionManager;

public class ServicePlansPresenter$ServicePlansPresenterModule {
    @PerScreen
    ServicePlansPresenter provideServicePlansPresenter(
            SessionManager sessionManager,
            ActionBarPresenter actionBarPresenter,
            DrawerPresenter drawerPresenter,
            ServicePlansPagerAdapter pagerAdapter
    )
    {
        return new ServicePlansPresenter( sessionManager, actionBarPresenter, drawerPresenter, pagerAdapter );
    }
}
