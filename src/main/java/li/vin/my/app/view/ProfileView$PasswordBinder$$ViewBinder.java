/*
 * Connects a ProfileView.PasswordBinder to its three password fields and save button by numeric
 * view id, throwing on a missing view or a wrong type. Save clicks go through a debouncing
 * listener to onPasswordSave, and unbind nulls the four fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProfileView$PasswordBinder$$ViewBinder<T extends ProfileView.PasswordBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.currentPassword = finder.castView(finder.findRequiredView(source, 2131559114, "field 'currentPassword'"), 2131559114, "field 'currentPassword'");
    target.newPassword = finder.castView(finder.findRequiredView(source, 2131559115, "field 'newPassword'"), 2131559115, "field 'newPassword'");
    target.confirmNewPassword = finder.castView(finder.findRequiredView(source, 2131559116, "field 'confirmNewPassword'"), 2131559116, "field 'confirmNewPassword'");
    View view;
    // The save view is looked up once and serves both the field and the click listener, so a
    // double tap within the debounce yields a single call.
    view = finder.findRequiredView(source, 2131559117, "field 'savePassword' and method 'onPasswordSave'");
    target.savePassword = finder.castView(view, 2131559117, "field 'savePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onPasswordSave();
      }
    });
  }
  @Override public void unbind(T target) {
    target.currentPassword = null;
    target.newPassword = null;
    target.confirmNewPassword = null;
    target.savePassword = null;
  }
}
