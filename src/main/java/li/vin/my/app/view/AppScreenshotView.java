/*
 * Screen view in a frame layout that pages through screenshots with a ViewPager. It gets its
 * AppScreenshotPresenter injected in onCreate from the Dagger component on the context. The pager
 * methods let the presenter attach a ScreenshotPagerAdapter once, move to a page, and detach the
 * adapter again.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import javax.inject.Inject;

import butterknife.Bind;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.ScreenshotPagerAdapter;
import li.vin.my.app.presenter.AppScreenshotPresenter;
import li.vin.my.app.screen.AppScreenshotScreen$AppScreenshotScreenComponent;

public class AppScreenshotView extends FrameLayoutScreenView<AppScreenshotView, AppScreenshotPresenter> {

    @Inject AppScreenshotPresenter presenter;

    @Bind(R.id.app_screenshot_view_pager) ViewPager viewPager;

    public AppScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the other screen views here, this returns true even in a layout editor.
     */
    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    public @Nullable AppScreenshotPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);

        final AppScreenshotScreen$AppScreenshotScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    /**
     * Allows one adapter at a time: a second call throws IllegalStateException until
     * clearPagerAdapter sets the adapter back to null.
     */
    public void setPagerAdapter(ScreenshotPagerAdapter adapter) {
        if (viewPager.getAdapter() != null)
            throw new IllegalStateException("adapter already set.");
        viewPager.setAdapter(adapter);
    }

    public void setPagerCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void clearPagerAdapter() {
        viewPager.setAdapter(null);
    }

}
