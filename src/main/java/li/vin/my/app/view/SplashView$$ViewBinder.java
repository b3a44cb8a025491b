/*
 * Binds a SplashView to its inflated layout. bind looks up seven children by integer id, casts
 * each to its field's declared type and stores it. It also wires the cancel, sign-in and sign-up
 * buttons to onCancel, onSignIn and onSignUp through debounced click listeners. unbind sets those
 * seven fields back to null but leaves the listeners on the children.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import butterknife.internal.DebouncingOnClickListener;

public class SplashView$$ViewBinder<T extends SplashView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // castView checks the found view against the field's type and reports a mismatch with the same
    // description.
    target.splashLogo = finder.castView((View) finder.findRequiredView(source, 2131559344, "field 'splashLogo'"), 2131559344, "field 'splashLogo'");
    // The placeholder field is declared as a plain View, so it is stored without the castView
    // check that the typed fields get.
    target.splashPlaceholder = finder.findRequiredView(source, 2131559352, "field 'splashPlaceholder'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, 2131559351, "field 'viewPager'"), 2131559351, "field 'viewPager'");
    target.copy = finder.castView((View) finder.findRequiredView(source, 2131559353, "field 'copy'"), 2131559353, "field 'copy'");
    target.viewPagerDots = finder.castView((View) finder.findRequiredView(source, 2131559354, "field 'viewPagerDots'"), 2131559354, "field 'viewPagerDots'");
    target.signInSignUpContainer = finder.castView((View) finder.findRequiredView(source, 2131559355, "field 'signInSignUpContainer'"), 2131559355, "field 'signInSignUpContainer'");
    // The cancel button is looked up once and serves both the field and the click listener, so its
    // description names both uses.
    View view = (View) finder.findRequiredView(source, 2131559358, "field 'cancelButton' and method 'onCancel'");
    target.cancelButton = finder.castView(view, 2131559358, "field 'cancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCancel();
      }
    });
    // The sign-in and sign-up buttons are not kept as fields, and only their listeners are set, so
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, 2131559356, "method 'onSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSignIn();
      }
    });
    view = (View) finder.findRequiredView(source, 2131559357, "method 'onSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSignUp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.splashLogo = null;
    target.splashPlaceholder = null;
    target.viewPager = null;
    target.copy = null;
    target.viewPagerDots = null;
    target.signInSignUpContainer = null;
    target.cancelButton = null;
  }
}
