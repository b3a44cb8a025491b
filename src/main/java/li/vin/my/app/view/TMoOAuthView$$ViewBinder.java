/*
 * Binds TMoOAuthView's root container, web view and progress view from an inflated layout source.
 * No listeners are attached, and unbind clears all three fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import li.vin.my.app.R;

public class TMoOAuthView$$ViewBinder<T extends TMoOAuthView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = (View) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.progress_root, "field 'progress'");
    // progress is declared as a plain View, so the found view is stored without castView.
    target.progress = view;
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.webView = null;
    target.progress = null;
  }
}
