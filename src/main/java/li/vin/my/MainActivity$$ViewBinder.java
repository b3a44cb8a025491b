/*
 * Copies the web view and the splash view from the inflated layout into the activity's fields, and
 * nulls both fields again on unbind.
 */
package li.vin.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, so binding fails instead of leaving a null
    // field.
    view = finder.findRequiredView(source, 2131558548, "field 'webView'");
    target.webView = finder.castView(view, 2131558548, "field 'webView'");
    view = finder.findRequiredView(source, 2131559343, "field 'splashScreen'");
    target.splashScreen = finder.castView(view, 2131559343, "field 'splashScreen'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.splashScreen = null;
  }
}
