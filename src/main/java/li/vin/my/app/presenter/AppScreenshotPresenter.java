/*
 * Presenter for the screenshot viewer screen. Each time the view attaches, it sets up the action
 * bar and fills the view's pager from the adapter, starting on the chosen screenshot. On detach it
 * clears the adapter from the view again.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.adapter.ScreenshotPagerAdapter;
import li.vin.my.app.view.AppScreenshotView;

public class AppScreenshotPresenter extends ScreenViewPresenter<AppScreenshotView> {

    private final ActionBarPresenter actionBarPresenter;
    private final ScreenshotPagerAdapter pagerAdapter;
    private final int selectedScreenshot;

    /**
     * Package-private, so it is built through the module's provide method.
     */
    AppScreenshotPresenter(ActionBarPresenter actionBarPresenter, ScreenshotPagerAdapter pagerAdapter, int selectedScreenshot) {
        this.actionBarPresenter = actionBarPresenter;
        this.pagerAdapter = pagerAdapter;
        this.selectedScreenshot = selectedScreenshot;
    }

    @Override
    protected void onAttachedToWindow(@NonNull AppScreenshotView view) {
        super.onAttachedToWindow(view);
        // Action bar background is a drawable resource
        actionBarPresenter.startConfiguration()
                .up()
                .bg(R.drawable.screenshot_action_bar_bg)
                .commit();

        // The adapter must be set before the current item, or the index would point into an empty
        // pager.
        view.setPagerAdapter(pagerAdapter);
        view.setPagerCurrentItem(selectedScreenshot);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull AppScreenshotView view) {
        super.onDetachedFromWindow(view);
        // Removing the adapter lets the view release it, and the next attach puts it back.
        view.clearPagerAdapter();
    }
}
