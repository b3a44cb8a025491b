/*
 * Connects a ReplaceDeviceView to its layout. bind looks up three required child views and stores
 * them in the subTitle, caseId and replace fields, and makes a tap on replace call onReplaceClick.
 * unbind sets the same three fields back to null.
 */
package li.vin.my.app.view;

public class ReplaceDeviceView$$ViewBinder<T extends li.vin.my.app.view.ReplaceDeviceView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
      target.subTitle = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d02f5, "field 'subTitle'"), 0x7f0d02f5, "field 'subTitle'");
      target.caseId = finder.castView((android.view.View) finder.findRequiredView(source, 0x7f0d02f6, "field 'caseId'"), 0x7f0d02f6, "field 'caseId'");
      android.view.View view;
      view = finder.findRequiredView(source, 0x7f0d02f7, "field 'replace' and method 'onReplaceClick'");
      target.replace = finder.castView(view, 0x7f0d02f7, "field 'replace'");
      // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
      // one has been handled, so a fast double tap reaches onReplaceClick once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onReplaceClick();
        }
      });
  }

  @Override public void unbind(T target) {
      target.subTitle = null;
      target.caseId = null;
      target.replace = null;
  }
}
