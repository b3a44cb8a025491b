/*
 * Dagger module that builds CreatePinPresenter, scoped by @PerScreen, from the session manager,
 * action bar and drawer presenters, and the CreatePinScreen whose activation link id the presenter
 * reads.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CreatePinScreen;

/**
 * Supplies our presenter.
 */
public class CreatePinPresenter$CreatePinPresenterModule {
    /**
     * Construct a new CreatePinPresenterModule
     */
    public CreatePinPresenter$CreatePinPresenterModule() {
        super();
    }

    /**
     * Arguments pass through in constructor order; the constructor is package-private, so this
     * module must share its package.
     */
    @PerScreen CreatePinPresenter provideCreatePinPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, CreatePinScreen screen) {
        return new CreatePinPresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
    }
}
