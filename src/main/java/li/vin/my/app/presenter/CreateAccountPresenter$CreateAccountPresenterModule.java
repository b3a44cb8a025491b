/*
 * Dagger module that builds CreateAccountPresenter from its three injected collaborators, with the
 * provider method scoped by @PerScreen.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;

/**
 * Supplies our presenter.
 */
public class CreateAccountPresenter$CreateAccountPresenterModule {
    /**
     * Construct a new CreateAccountPresenterModule
     */
    public CreateAccountPresenter$CreateAccountPresenterModule() {
        super();
    }

    /**
     * Arguments pass straight through in the constructor's order; the constructor is
     * package-private, so this module must stay in the same package.
     */
    @PerScreen CreateAccountPresenter provideCreateAccountPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        return new CreateAccountPresenter(actionBarPresenter, sessionManager, drawerPresenter);
    }
}
