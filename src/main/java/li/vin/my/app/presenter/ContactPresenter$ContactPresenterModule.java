/*
 * Passes the four injected dependencies straight to ContactPresenter's package-private
 * constructor, which is why this module lives in the presenter's own package.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.Contact;
import li.vin.my.app.net.SessionManager;

/**
 * Supplies the contact presenter, one per screen scope, for the screen's contact.
 */
@Module
public class ContactPresenter$ContactPresenterModule {

    @Provides @PerScreen
    ContactPresenter provideContactPresenter(ActionBarPresenter actionBarPresenter, Contact contact,
                                             SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        return new ContactPresenter(actionBarPresenter, contact, sessionManager, drawerPresenter);
    }
}
