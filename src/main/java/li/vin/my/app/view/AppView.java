/*
 * A scrolling screen view that shows one app's details: title, description, logo, banner, five
 * star images, rating text, category, open text and a horizontal screenshot strip. The ButterKnife
 * binder fills the widget fields, and onCreate gets the screen's Dagger component from the context
 * and injects the presenter. Getters hand the widgets to callers, and a tap on the open control is
 * passed to the presenter together with this view. The presenter must be injected before that tap
 * arrives.
 */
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
import li.vin.my.app.R;
import li.vin.my.app.presenter.AppPresenter;
import li.vin.my.app.screen.AppScreen$AppScreenComponent;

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
        // The base onCreate runs first and injection follows. The context must supply an AppScreen
        // component, because the lookup result is assigned to that type.
        super.onCreate(context);
        final AppScreen$AppScreenComponent component = DaggerService.getDaggerComponent(context);
        // The injection sets the presenter field.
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
     * Dereferences presenter without a check, so a click before onCreate's injection throws a
     * NullPointerException.
     */
    @OnClick(R.id.app_app_open)
    void onAppOpenClick() {
        presenter.onAppOpenClick(this);
    }

    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    @Inject
    AppPresenter presenter;

    /**
     * Each widget field is package-private so the binder can write it. It is null before bind and
     * after unbind.
     */
    @Bind(R.id.app_app_title)
    TextView appTitle;

    @Bind(R.id.app_app_desc)
    TextView appDesc;

    @Bind(R.id.app_app_logo)
    ImageView appLogo;

    @Bind(R.id.app_app_banner)
    ImageView appBanner;

    @Bind(R.id.app_app_star1)
    ImageView appStar1;

    @Bind(R.id.app_app_star2)
    ImageView appStar2;

    @Bind(R.id.app_app_star3)
    ImageView appStar3;

    @Bind(R.id.app_app_star4)
    ImageView appStar4;

    @Bind(R.id.app_app_star5)
    ImageView appStar5;

    @Bind(R.id.app_app_star_rating)
    TextView appStarRating;

    @Bind(R.id.app_app_category)
    TextView appCategory;

    @Bind(R.id.app_app_open_text)
    TextView appOpenText;

    /**
     * The scroll view and the linear layout have separate ids and are bound one by one, each with
     * its own getter.
     */
    @Bind(R.id.app_app_screenshots_scroll)
    HorizontalScrollView appScreenshotsScroll;

    @Bind(R.id.app_app_screenshots_container)
    LinearLayout appScreenshotsContainer;


}
