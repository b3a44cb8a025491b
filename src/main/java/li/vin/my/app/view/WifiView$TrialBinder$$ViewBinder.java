/*
 * Binds the trial section's outer root and content containers onto a WifiView$TrialBinder, failing
 * at bind time if either required view is missing, and clears both fields on unbind; no listeners
 * are attached here.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiView$TrialBinder$$ViewBinder<T extends WifiView$TrialBinder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558664, "field 'root'");
    target.root = (ViewGroup) finder.castView(view, 2131558664, "field 'root'");
    view = (View) finder.findRequiredView(source, 2131558665, "field 'content'");
    target.content = (ViewGroup) finder.castView(view, 2131558665, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.content = null;
  }
}
