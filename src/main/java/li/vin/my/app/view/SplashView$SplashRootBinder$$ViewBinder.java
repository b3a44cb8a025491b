/*
 * Binds the eight car-scene views of a SplashView$SplashRootBinder by integer id. The root and the
 * car container are checked as ViewGroup through castView, and the other six are taken as plain
 * View. unbind sets all eight back to null.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SplashView$SplashRootBinder$$ViewBinder<T extends SplashView$SplashRootBinder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    // castView checks the found view against ViewGroup and reports a mismatch with the field
    // description. The outer cast only fixes the static type of the generic result.
    target.root = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131559334, "field 'root'"), 2131559334, "field 'root'");
    target.parallax = (View) finder.findRequiredView(source, 2131559336, "field 'parallax'");
    target.carWhole = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131559337, "field 'carWhole'"), 2131559337, "field 'carWhole'");
    target.carBody = (View) finder.findRequiredView(source, 2131559338, "field 'carBody'");
    target.carWheelF = (View) finder.findRequiredView(source, 2131559339, "field 'carWheelF'");
    target.carWheelB = (View) finder.findRequiredView(source, 2131559340, "field 'carWheelB'");
    // Ground and wifi are bound out of id order, which has no effect because each lookup is
    // independent.
    target.carGround = (View) finder.findRequiredView(source, 2131559342, "field 'carGround'");
    target.carWifi = (View) finder.findRequiredView(source, 2131559341, "field 'carWifi'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.parallax = null;
    target.carWhole = null;
    target.carBody = null;
    target.carWheelF = null;
    target.carWheelB = null;
    target.carGround = null;
    target.carWifi = null;
  }
}
