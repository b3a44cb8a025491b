/*
 * Binds the single ViewPager of an AppScreenshotView by numeric id. It fails with an error quoting
 * the description if the view is missing or not a ViewPager, and nulls the field on unbind.
 */
package li.vin.my.app.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AppScreenshotView$$ViewBinder<T extends AppScreenshotView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558574, "field 'viewPager'"), 2131558574, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
