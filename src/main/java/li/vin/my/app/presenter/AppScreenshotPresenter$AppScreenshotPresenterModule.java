/*
 * Supplies the screenshot presenter to the dependency graph by handing the action bar presenter,
 * pager adapter and starting page index straight to its constructor.
 */
package li.vin.my.app.presenter;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.ScreenshotPagerAdapter;

public class AppScreenshotPresenter$AppScreenshotPresenterModule {

    @PerScreen
    AppScreenshotPresenter provideAppPresenter(ActionBarPresenter actionBarPresenter, ScreenshotPagerAdapter pagerAdapter, int selectedScreenshot) {
        return new AppScreenshotPresenter(actionBarPresenter, pagerAdapter, selectedScreenshot);
    }
}
