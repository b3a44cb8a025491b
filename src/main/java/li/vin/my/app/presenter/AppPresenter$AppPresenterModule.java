package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.net.SessionManager;

/**
 * One presenter per app screen scope, for the catalog app that screen shows.
 */
public class AppPresenter$AppPresenterModule {
    /**
     * The scope annotation gives one presenter per screen scope; the constructor only stores the
     * three dependencies.
     */
    @PerScreen
    AppPresenter provideAppPresenter(ActionBarPresenter actionBarPresenter, CatalogApp catalogApp, SessionManager sessionManager) {
        return new AppPresenter(actionBarPresenter, catalogApp, sessionManager);
    }
}
