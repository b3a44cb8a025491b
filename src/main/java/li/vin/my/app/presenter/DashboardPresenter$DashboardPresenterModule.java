/*
 * Gives dependency injection a DashboardPresenter built from the session manager and Gson, under
 * the PerSubScreen scope annotation.
 */
package li.vin.my.app.presenter;

import com.google.gson.Gson;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.net.SessionManager;

public class DashboardPresenter$DashboardPresenterModule {
    @PerSubScreen
    DashboardPresenter provideDashboardPresenter(SessionManager sessionManager, Gson gson) {
        return new DashboardPresenter(sessionManager, gson);
    }
}
