/*
 * Wires an AppView's widget fields and its open-button click to views found under a source object,
 * and clears those fields again. bind looks up each required view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and assigns it on the target. unbind
 * nulls the same fields so the target no longer holds the widgets. Until bind has run, every
 * widget getter on AppView returns null.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppView$$ViewBinder<T extends AppView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a view missing from the layout fails during
   * binding with the quoted description, instead of leaving a null field that would fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id and description are passed twice: once to find the view and once to castView, which
    // reports them if the found view is not of the field's type.
    target.appTitle = finder.castView(finder.findRequiredView(source, 2131558582, "field 'appTitle'"), 2131558582, "field 'appTitle'");
    target.appDesc = finder.castView(finder.findRequiredView(source, 2131558594, "field 'appDesc'"), 2131558594, "field 'appDesc'");
    target.appLogo = finder.castView(finder.findRequiredView(source, 2131558581, "field 'appLogo'"), 2131558581, "field 'appLogo'");
    target.appBanner = finder.castView(finder.findRequiredView(source, 2131558579, "field 'appBanner'"), 2131558579, "field 'appBanner'");
    target.appStar1 = finder.castView(finder.findRequiredView(source, 2131558583, "field 'appStar1'"), 2131558583, "field 'appStar1'");
    target.appStar2 = finder.castView(finder.findRequiredView(source, 2131558584, "field 'appStar2'"), 2131558584, "field 'appStar2'");
    target.appStar3 = finder.castView(finder.findRequiredView(source, 2131558585, "field 'appStar3'"), 2131558585, "field 'appStar3'");
    target.appStar4 = finder.castView(finder.findRequiredView(source, 2131558586, "field 'appStar4'"), 2131558586, "field 'appStar4'");
    target.appStar5 = finder.castView(finder.findRequiredView(source, 2131558587, "field 'appStar5'"), 2131558587, "field 'appStar5'");
    target.appStarRating = finder.castView(finder.findRequiredView(source, 2131558588, "field 'appStarRating'"), 2131558588, "field 'appStarRating'");
    target.appCategory = finder.castView(finder.findRequiredView(source, 2131558589, "field 'appCategory'"), 2131558589, "field 'appCategory'");
    target.appOpenText = finder.castView(finder.findRequiredView(source, 2131558591, "field 'appOpenText'"), 2131558591, "field 'appOpenText'");
    target.appScreenshotsContainer = finder.castView(finder.findRequiredView(source, 2131558593, "field 'appScreenshotsContainer'"), 2131558593, "field 'appScreenshotsContainer'");
    target.appScreenshotsScroll = finder.castView(finder.findRequiredView(source, 2131558592, "field 'appScreenshotsScroll'"), 2131558592, "field 'appScreenshotsScroll'");
    ((View) finder.findRequiredView(source, 2131558590, "method 'onAppOpenClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener lets ButterKnife drop a rapid repeat tap before doClick
          // runs, so the presenter sees one open request per burst of taps.
          @Override public void doClick(View view) {
            // Calls the target's package-private handler, which works only because this binder
            // lives in the same package as AppView.
            target.onAppOpenClick();
          }
        });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind; after this every widget getter returns
   * null again.
   */
  @Override public void unbind(T target) {
    target.appTitle = null;
    target.appDesc = null;
    target.appLogo = null;
    target.appBanner = null;
    target.appStar1 = null;
    target.appStar2 = null;
    target.appStar3 = null;
    target.appStar4 = null;
    target.appStar5 = null;
    target.appStarRating = null;
    target.appCategory = null;
    target.appOpenText = null;
    target.appScreenshotsContainer = null;
    target.appScreenshotsScroll = null;
  }
}
