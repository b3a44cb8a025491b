/*
 * Fills an app detail view from one CatalogApp each time the view attaches, and turns taps into
 * actions. Tapping a screenshot opens the screenshot screen at that index, and onAppOpenClick
 * launches an ACTION_VIEW intent for the app's link. The catalog app and session manager are fixed
 * when the presenter is built. getLink and getScreenshotUrls work their values out again from the
 * catalog app on each call, so the attach step and the click step apply the same link and URL
 * rules. Missing text becomes an empty string or "Untitled App", and missing images fall back to
 * placeholder drawables.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.AppScreenshotScreen;
import li.vin.my.app.view.AppView;

/**
 * Shows one catalog app: its name, description, rating, category, banner, icon and screenshots,
 * and opens the app's link when asked.
 */
public class AppPresenter extends ScreenViewPresenter<AppView> {

    private final ActionBarPresenter actionBarPresenter;
    private final CatalogApp catalogApp;
    private final SessionManager sessionManager;

    /**
     * Package-private; AppPresenter$AppPresenterModule builds it with the screen's catalog app.
     */
    AppPresenter(ActionBarPresenter actionBarPresenter, CatalogApp catalogApp, SessionManager sessionManager) {
        this.actionBarPresenter = actionBarPresenter;
        this.catalogApp = catalogApp;
        this.sessionManager = sessionManager;
    }

    @Override
    protected void onAttachedToWindow(@NonNull AppView view) {
        super.onAttachedToWindow(view);
        // The name is worked out once so that the action bar title and the view's title always
        // match, including the fallback.
        final String name = catalogApp.getName() == null ? "Untitled App" : catalogApp.getName();
        actionBarPresenter.startConfiguration()
                .up()
                .title(name)
                .commit();

        view.getAppTitle().setText(name);
        // A null description or category writes an empty string, so a reused view does not keep
        // text from an earlier app.
        view.getAppDesc().setText(catalogApp.getDescription() == null ? "" : catalogApp.getDescription());
        view.getAppCategory().setText(catalogApp.getCategory() == null ? "" : catalogApp.getCategory());

        // The placeholder covers the view while the icon loads, and the same drawable stays if the
        // load fails.
        if (catalogApp.getIconUrl() != null) {
            Picasso.with(view.getContext())
                    .load(catalogApp.getIconUrl())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.store_icon_ph)
                    .error(R.drawable.store_icon_ph)
                    .into(view.getAppLogo());
        } else {
            // With no URL the placeholder is set directly, so a reused ImageView does not keep an
            // older icon.
            view.getAppLogo().setImageResource(R.drawable.store_icon_ph);
        }

        // The mobile banner is preferred; an app with neither banner shows none.
        String banner = catalogApp.getFeaturedMobileBannerUrl() != null
                ? catalogApp.getFeaturedMobileBannerUrl() : catalogApp.getFeaturedBannerUrl();
        // Visibility is restored before loading, because an earlier attach may have hidden the
        // banner with GONE.
        if (banner != null) {
            view.getAppBanner().setVisibility(View.VISIBLE);
            Picasso.with(view.getContext())
                    .load(banner)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.store_feature_ph)
                    .into(view.getAppBanner());
        } else {
            view.getAppBanner().setVisibility(View.GONE);
        }

        // A rating of 3 fills the first three stars; without a rating every star is empty.
        Integer rating = catalogApp.getRating();
        ImageView[] stars = {view.getAppStar1(), view.getAppStar2(), view.getAppStar3(),
                view.getAppStar4(), view.getAppStar5()};
        for (int i = 0; i < stars.length; i++) {
            // A rating above 5 fills all five stars, and a rating of 0 or below fills none. For
            // example, 7 passes i < 7 for i = 0 to 4.
            stars[i].setImageResource(rating != null && i < rating ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
        }
        // The number is shown next to the stars; with no rating the text is cleared.
        view.getAppStarRating().setText(rating == null ? "" : String.valueOf(rating));

        // The URLs are parsed once, and every screenshot's click listener captures this same
        // array, so the screen that opens gets the full list.
        final String[] screenshotUrls = getScreenshotUrls();
        // The container is emptied first so that attaching again does not duplicate the
        // thumbnails.
        view.getAppScreenshotsContainer().removeAllViews();
        for (int i = 0; i < screenshotUrls.length; i++) {
            // A final copy of i, because the anonymous listener cannot capture the changing loop
            // variable.
            final int selected = i;
            ImageView screenshot = new ImageView(view.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = dpToPx(8);
            screenshot.setLayoutParams(layoutParams);
            // With WRAP_CONTENT width and MATCH_PARENT height, adjustViewBounds lets each
            // thumbnail's width follow the image's aspect ratio at the container's height.
            screenshot.setAdjustViewBounds(true);
            screenshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the pager of all screenshots at the tapped one.
                    if (hasView()) {
                        Flow.get(getView()).set(new AppScreenshotScreen(screenshotUrls, selected));
                    }
                }
            });
            Picasso.with(view.getContext())
                    .load(screenshotUrls[i])
                    .error(R.drawable.screenshot_error)
                    .into(screenshot);
            view.getAppScreenshotsContainer().addView(screenshot);
        }
        // The scroll area is hidden when the comma-separated string yields no usable URL.
        view.getAppScreenshotsScroll().setVisibility(screenshotUrls.length == 0 ? View.GONE : View.VISIBLE);

        // The label only reflects whether a link exists; the sign-in requirement is checked at
        // click time.
        view.getAppOpenText().setText(getLink() != null ? "Open App" : "Not Available");
    }

    /**
     * An app that needs a live account is only opened while signed in. The Android link is used
     * when the app has one, else the web link.
     */
    public void onAppOpenClick(@NonNull AppView view) {
        // The sign-in check comes first, so a signed-out user is asked to sign in even for an app
        // with no link.
        if (catalogApp.getLiveRequired() && sessionManager.currentSession() == null) {
            toastShort("Sign in to use this app.");
            return;
        }
        String link = getLink();
        if (link == null) {
            toastShort("This app has no link.");
            return;
        }
        // Any exception from startActivity, such as ActivityNotFoundException when nothing handles
        // the URI, becomes a toast instead of a crash.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            toastShort("Could not open the app.");
        }
    }

    @Nullable
    final String getLink() {
        // The Android link wins whenever it has non-whitespace content. For example, a blank
        // Android link with a padded web link returns the trimmed web link, and two blank links
        // return null.
        if (catalogApp.getLinkUrlAndroid() != null && TextUtils.getTrimmedLength(catalogApp.getLinkUrlAndroid()) != 0) {
            return catalogApp.getLinkUrlAndroid().trim();
        } else if (catalogApp.getLinkUrlWeb() != null && TextUtils.getTrimmedLength(catalogApp.getLinkUrlWeb()) != 0) {
            return catalogApp.getLinkUrlWeb().trim();
        }
        return null;
    }

    /**
     * The catalog gives the screenshots as one comma-separated string; blank pieces are dropped.
     */
    @NonNull
    final String[] getScreenshotUrls() {
        List<String> urls = new ArrayList<>();
        if (catalogApp.getScreenshotUrls() != null) {
            // For example, "a, ,b," splits into "a", " " and "b" (split drops the trailing empty
            // piece). The blank " " is skipped, giving {"a", "b"}.
            for (String url : catalogApp.getScreenshotUrls().split(",")) {
                if (TextUtils.getTrimmedLength(url) != 0) {
                    urls.add(url.trim());
                }
            }
        }
        // A null screenshot string gives an empty array, never null, which onAttachedToWindow
        // relies on for its loop and the visibility check.
        return urls.toArray(new String[urls.size()]);
    }
}
