/*
 * bind looks up ServicePlansView's root, viewPager and dots as required child views, and
 * ButterKnife fails if one is missing or of the wrong type. unbind sets the same three fields back
 * to null.
 */
package li.vin.my.app.view;

public class ServicePlansView$$ViewBinder<T extends li.vin.my.app.view.ServicePlansView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      target.root = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0346, "field 'root'"), 0x7f0d0346, "field 'root'");
      target.viewPager = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0347, "field 'viewPager'"), 0x7f0d0347, "field 'viewPager'");
      target.dots = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0348, "field 'dots'"), 0x7f0d0348, "field 'dots'");
  }

  @Override public void unbind(T target) {
      target.root = null;
      target.viewPager = null;
      target.dots = null;
  }
}
