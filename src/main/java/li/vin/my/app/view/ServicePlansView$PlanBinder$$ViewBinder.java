/*
 * bind fills the nine widget fields of a ServicePlansView$PlanBinder from the plan page passed as
 * source and routes taps on cta to onCtaClick. Every lookup is required, so a page layout missing
 * any of these views makes bind throw. unbind sets every field back to null.
 */
package li.vin.my.app.view;

public class ServicePlansView$PlanBinder$$ViewBinder<T extends ServicePlansView$PlanBinder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      target.title = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0114, "field 'title'"), 0x7f0d0114, "field 'title'");
      target.price = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0115, "field 'price'"), 0x7f0d0115, "field 'price'");
      target.recurrence = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0116, "field 'recurrence'"), 0x7f0d0116, "field 'recurrence'");
      target.savings = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d02e9, "field 'savings'"), 0x7f0d02e9, "field 'savings'");
      target.desc = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0341, "field 'desc'"), 0x7f0d0341, "field 'desc'");
      target.subDesc = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0342, "field 'subDesc'"), 0x7f0d0342, "field 'subDesc'");
      target.ctaText = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0344, "field 'ctaText'"), 0x7f0d0344, "field 'ctaText'");
      android.view.View view;
      // cta is looked up once, and that single view is used both for the field and for the click
      // listener.
      view = finder.findRequiredView(source, 0x7f0d0343, "field 'cta' and method 'onCtaClick'");
      target.cta = finder.castView(view, 0x7f0d0343, "field 'cta'");
      // The debouncing listener ignores a repeat click that arrives before the previous one has
      // been handled, so a fast double tap reaches the presenter once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCtaClick();
        }
      });
      target.image = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d0340, "field 'image'"), 0x7f0d0340, "field 'image'");
  }

  /**
   * After unbind every getter returns null, so this binder must not be used for its page again.
   */
  @Override public void unbind(T target) {
      target.title = null;
      target.price = null;
      target.recurrence = null;
      target.savings = null;
      target.desc = null;
      target.subDesc = null;
      target.ctaText = null;
      target.cta = null;
      target.image = null;
  }
}
