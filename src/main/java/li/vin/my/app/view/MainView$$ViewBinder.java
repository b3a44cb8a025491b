/*
 * Finds the tab strip, pager and pager holder by id, casts each to its MainView field type and
 * stores it; unbind clears all three.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;

import li.vin.my.app.R;

public class MainView$$ViewBinder<T extends li.vin.my.app.view.MainView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    // A view under this id that is not a ViewPager makes castView throw instead of leaving a field
    // of the wrong type.
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main_view_pager_holder, "field 'viewPagerHolder'");
    target.viewPagerHolder = finder.castView(view, R.id.main_view_pager_holder, "field 'viewPagerHolder'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabs = null;
    target.viewPager = null;
    target.viewPagerHolder = null;
  }
}
