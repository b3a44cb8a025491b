/*
 * Binds a ForgotPasswordView's email field and reset container by id and sends the reset
 * container's clicks to onResetClick through a debouncing listener. Unbinding clears both fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ForgotPasswordView$$ViewBinder<T extends ForgotPasswordView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559029, "field 'email'");
    // castView returns the found view as the field's declared type, here an EditText.
    target.email = finder.castView(view, 2131559029, "field 'email'");
    view = finder.findRequiredView(source, 2131559030, "field 'reset' and method 'onResetClick'");
    target.reset = finder.castView(view, 2131559030, "field 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references once the layout is released.
    target.email = null;
    target.reset = null;
  }
}
