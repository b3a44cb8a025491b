/*
 * Attaches a ProfileView's root, pager and tab strip by numeric view id from source, throwing if
 * any view is missing or has the wrong type; unbind drops those three references again.
 */
package li.vin.my.app.view;

import butterknife.ButterKnife;

public class ProfileView$$ViewBinder<T extends ProfileView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.root = finder.castView(finder.findRequiredView(source, 2131559141, "field 'root'"), 2131559141, "field 'root'");
    target.viewPager = finder.castView(finder.findRequiredView(source, 2131559143, "field 'viewPager'"), 2131559143, "field 'viewPager'");
    target.slidingTabs = finder.castView(finder.findRequiredView(source, 2131559142, "field 'slidingTabs'"), 2131559142, "field 'slidingTabs'");
  }
  @Override public void unbind(T target) {
    target.root = null;
    target.viewPager = null;
    target.slidingTabs = null;
  }
}
