/*
 * Dagger module that builds the TMo discount confirmation presenter from the action bar and drawer
 * presenters and the TMoDiscountConfScreen, so each @PerScreen scope gets one presenter bound to
 * that screen's plan.
 */
package li.vin.my.app.presenter;

import dagger.Module;
import dagger.Provides;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.screen.TMoDiscountConfScreen;

@Module
public class TMoDiscountConfPresenter$TMoDiscountConfPresenterModule {
    @Provides
    @PerScreen
    TMoDiscountConfPresenter provideTMoDiscountConfPresenter(ActionBarPresenter actionBarPresenter,
                                                             DrawerPresenter drawerPresenter,
                                                             TMoDiscountConfScreen screen) {
        return new TMoDiscountConfPresenter(actionBarPresenter, drawerPresenter, screen);
    }
}
