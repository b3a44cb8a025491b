package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.AppPresenter;
import li.vin.my.app.screen.AppScreen$AppScreenComponent;

/**
 * Screen view for a single app: exposes the bound child views to AppPresenter, which fills them
 * in; the view itself holds no display logic.
 */
public class AppView extends ScrollViewScreenView<AppView, AppPresenter> {
    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    @Nullable
    public AppPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Injection happens here rather than in the constructor because the component is looked up
        // from the context passed to onCreate, so presenter stays null until this runs.
        final AppScreen$AppScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    public TextView getAppTitle() {
        return appTitle;
    }

    public TextView getAppDesc() {
        return appDesc;
    }

    public ImageView getAppLogo() {
        return appLogo;
    }

    public ImageView getAppBanner() {
        return appBanner;
    }

    public ImageView getAppStar1() {
        return appStar1;
    }

    public ImageView getAppStar2() {
        return appStar2;
    }

    public ImageView getAppStar3() {
        return appStar3;
    }

    public ImageView getAppStar4() {
        return appStar4;
    }

    public ImageView getAppStar5() {
        return appStar5;
    }

    public TextView getAppStarRating() {
        return appStarRating;
    }

    public TextView getAppCategory() {
        return appCategory;
    }



    public LinearLayout getAppScreenshotsContainer() {
        return appScreenshotsContainer;
    }


    public HorizontalScrollView getAppScreenshotsScroll() {
        return appScreenshotsScroll;
    }

    public TextView getAppOpenText() {
        return appOpenText;
    }

    /**
     * The id must match the one the ViewBinder looks up for onAppOpenClick; clicks pass this view
     * so the presenter can reach the bound widgets.
     */
    @OnClick(2131558590)
    void onAppOpenClick() {
        presenter.onAppOpenClick(this);
    }

    /**
     * Package-private, not private, so AppView_MembersInjector in the same package can assign it.
     */
    @Inject
    AppPresenter presenter;

    /**
     * Bound fields are package-private so AppView$$ViewBinder can assign them; each id must match
     * a view in the layout or binding fails.
     */
    @Bind(2131558582)
    TextView appTitle;

    @Bind(2131558594)
    TextView appDesc;

    @Bind(2131558581)
    ImageView appLogo;

    @Bind(2131558579)
    ImageView appBanner;

    @Bind(2131558583)
    ImageView appStar1;

    @Bind(2131558584)
    ImageView appStar2;

    @Bind(2131558585)
    ImageView appStar3;

    @Bind(2131558586)
    ImageView appStar4;

    @Bind(2131558587)
    ImageView appStar5;

    @Bind(2131558588)
    TextView appStarRating;

    @Bind(2131558589)
    TextView appCategory;

    @Bind(2131558591)
    TextView appOpenText;

    @Bind(2131558592)
    HorizontalScrollView appScreenshotsScroll;

    @Bind(2131558593)
    LinearLayout appScreenshotsContainer;


}
