/*
 * Forgot-password screen view that holds an email input and a reset container, with its presenter
 * injected through Dagger in onCreate. A reset click passes this view to the presenter, which can
 * then read the email input through the getters. Both bound fields and the presenter are null
 * until binding and injection have run.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.ForgotPasswordPresenter;
import li.vin.my.app.screen.ForgotPasswordScreen;

public class ForgotPasswordView
extends ScrollViewScreenView<ForgotPasswordView, ForgotPasswordPresenter> {
  @Inject
  ForgotPasswordPresenter presenter;

  @Bind(R.id.email)
  EditText email;
  @Bind(R.id.reset)
  ViewGroup reset;

  public ForgotPasswordView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean isButtery() {
    // Returns true even in the layout editor, unlike a check based on edit mode.
    return true;
  }

  @Nullable
  @Override
  public ForgotPasswordPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate(@NonNull final Context context) {
    super.onCreate(context);

    // The context must hold this screen's component, and inject fills the presenter field.
    final ForgotPasswordScreen.ForgotPasswordScreenComponent c
        = DaggerService.getDaggerComponent(context);
    c.inject(this);
  }

  @SuppressWarnings("unused") @OnClick(R.id.reset) void onResetClick() {
    presenter.onResetClick(this);
  }

  /**
   * Null until the view binder has bound the layout.
   */
  public EditText getEmail() {
    return email;
  }

  public ViewGroup getReset() {
    return reset;
  }
}
