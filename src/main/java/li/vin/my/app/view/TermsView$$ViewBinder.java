/*
 * Wires a TermsView to its inflated layout. bind looks up five child views by resource id and
 * stores them in the view's package-private fields. It also attaches click handlers that forward
 * the cancel and agree buttons to the view's own methods. unbind later clears the stored fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generated class from Butter Knife. Do not modify; changes will be undone the next time the
 * annotation processor is run by your build system.
 */
public class TermsView$$ViewBinder<T extends TermsView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T t, Object source) {
    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the found
    // view is not the field's type; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, 2131559365, "field 'root'");
    t.root = finder.castView(view, 2131559365, "field 'root'");
    view = finder.findRequiredView(source, 2131559366, "field 'webView'");
    t.webView = finder.castView(view, 2131559366, "field 'webView'");
    view = finder.findRequiredView(source, 2131559369, "field 'agreeCancel'");
    t.agreeCancel = finder.castView(view, 2131559369, "field 'agreeCancel'");
    view = finder.findRequiredView(source, 2131559368, "field 'agreedOnDate'");
    t.agreedOnDate = finder.castView(view, 2131559368, "field 'agreedOnDate'");
    view = finder.findRequiredView(source, 2131559367, "field 'agreedOnDateContainer'");
    t.agreedOnDateContainer = finder.castView(view, 2131559367, "field 'agreedOnDateContainer'");
    // The two buttons are never kept in fields; only their listeners, which capture t, hold on to
    // the view.
    view = finder.findRequiredView(source, 2131559370, "method 'onTermsCancel'");
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        t.onTermsCancel();
      }
    });
    view = finder.findRequiredView(source, 2131559371, "method 'onTermsAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        t.onTermsAgree();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their buttons and
   * still call into t.
   */
  @Override public void unbind(T t) {
    t.root = null;
    t.webView = null;
    t.agreeCancel = null;
    t.agreedOnDate = null;
    t.agreedOnDateContainer = null;
  }
}
