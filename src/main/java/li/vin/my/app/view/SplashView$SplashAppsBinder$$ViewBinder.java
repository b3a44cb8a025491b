/*
 * Binds the six app slots of a SplashView$SplashAppsBinder by looking up each one by integer id in
 * the source view, and unbind clears all six again. Every field is a plain View, so no castView
 * check is used.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SplashView$SplashAppsBinder$$ViewBinder<T extends SplashView$SplashAppsBinder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // findRequiredView fails on a missing id, so the source view must contain all six slots.
    target.app1 = (View) finder.findRequiredView(source, 2131559328, "field 'app1'");
    target.app2 = (View) finder.findRequiredView(source, 2131559329, "field 'app2'");
    target.app3 = (View) finder.findRequiredView(source, 2131559330, "field 'app3'");
    target.app4 = (View) finder.findRequiredView(source, 2131559331, "field 'app4'");
    target.app5 = (View) finder.findRequiredView(source, 2131559332, "field 'app5'");
    target.app6 = (View) finder.findRequiredView(source, 2131559333, "field 'app6'");
  }

  @Override public void unbind(T target) {
    target.app1 = null;
    target.app2 = null;
    target.app3 = null;
    target.app4 = null;
    target.app5 = null;
    target.app6 = null;
  }
}
