/*
 * Connects a SignInView to its inflated layout. bind looks up each required child by integer id,
 * stores the email field, the password field and the credentials group on the view, and attaches
 * listeners that forward the keyboard action and three button clicks to the view's handler
 * methods. unbind clears the three stored fields, but the listeners stay attached to the children.
 */
package li.vin.my.app.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import butterknife.internal.DebouncingOnClickListener;

public class SignInView$$ViewBinder<T extends SignInView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same description string.
    target.emailEdit = finder.castView((View) finder.findRequiredView(source, 2131559318, "field 'emailEdit'"), 2131559318, "field 'emailEdit'");
    // One lookup serves both the password field and its editor-action listener, so the description
    // names both uses for the error raised when the view is absent.
    View view = (View) finder.findRequiredView(source, 2131559319, "field 'passEdit' and method 'passEditorAction'");
    target.passEdit = finder.castView(view, 2131559319, "field 'passEdit'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The listener returns whatever passEditorAction returns. SignInView always returns false,
        // so the keyboard's default handling of the action still runs.
        return target.passEditorAction(actionId);
      }
    });
    target.signInCredentials = finder.castView((View) finder.findRequiredView(source, 2131559317, "field 'signInCredentials'"), 2131559317, "field 'signInCredentials'");
    view = (View) finder.findRequiredView(source, 2131559320, "method 'signInClick'");
    // The debouncing listener drops a click that follows closely on another handled click, so a
    // quick double tap does not start two sign-in attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.signInClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131559321, "method 'signUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.signUpClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131559322, "method 'forgotPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.forgotPasswordClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.emailEdit = null;
    target.passEdit = null;
    target.signInCredentials = null;
  }
}
