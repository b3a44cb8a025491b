package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;

import mortar.MortarScope;

@Layout(R.layout.screen_app_screenshot)
public class AppScreenshotScreen extends Screen {
    @NonNull
    final String[] screenshotUrls;
    final int          selectedScreenshot;

    public AppScreenshotScreen(@NonNull String[] screenshotUrls, int selectedScreenshot) {
        this.screenshotUrls = screenshotUrls;
        this.selectedScreenshot = selectedScreenshot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppScreenshotScreen that = (AppScreenshotScreen) o;

        // Arrays.equals compares element by element, so separate arrays holding the same URLs are
        // equal when the selected screenshot also matches.
        return selectedScreenshot == that.selectedScreenshot
                && Arrays.equals(screenshotUrls, that.screenshotUrls);

    }

    @Override
    public int hashCode() {
        // Content-based to match equals; the same URLs and selection give the same hash.
        return 31 * Arrays.hashCode(screenshotUrls) + selectedScreenshot;
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
        return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
                .appScreenshotScreenComponent(new AppScreenshotScreen$AppScreenshotScreenModule(this));
    }

    @NonNull
    @Override
    protected String getScopeName() {
        // The scope name follows the URL contents and selection, so equal screens share one scope.
        return super.getScopeName() + hashCode();
    }
}
