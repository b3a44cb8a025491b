/*
 * Sign-in screen view inside a scroll container that holds the email field, the password field and
 * the credentials layout, and turns user actions into calls on its SignInPresenter. Dagger injects
 * the presenter in onCreate through the screen component found in the context. ButterKnife binds
 * the fields and the listeners. Each handler passes this view to the presenter, and the public
 * getters expose the bound views.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SignInPresenter;
import li.vin.my.app.screen.SignInScreen;

public class SignInView extends ScrollViewScreenView<SignInView, SignInPresenter> {

  @Inject
  SignInPresenter presenter;

  @Bind(R.id.sign_in_email_edit)
  EditText emailEdit;
  @Bind(R.id.sign_in_pass_edit)
  EditText passEdit;
  @Bind(R.id.sign_in_credentials_layout)
  ViewGroup signInCredentials;

  public SignInView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean isButtery() {
    return true;
  }

  @Nullable @Override public SignInPresenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    // The explicit type argument makes the component the sign-in screen's component, so
    // inject(this) resolves to its SignInView overload.
    DaggerService.<SignInScreen.SignInScreenComponent>getDaggerComponent(context).inject(this);
  }

  // =============================================================================================
  // Content

  @SuppressWarnings("unused")
  @OnEditorAction(R.id.sign_in_pass_edit)
  boolean passEditorAction(int actionId) {
    // Only the Done action starts a sign-in, and Next or any other action falls through. Returning
    // false in every case leaves the event unconsumed, so the system still applies its default
    // handling, such as hiding the keyboard on Done.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      presenter.onSignInAttempt(this);
    }
    return false;
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.sign_in_sign_in_button)
  void signInClick() {
    // This is the same presenter call the Done key makes, so the button and the keyboard share one
    // sign-in path.
    presenter.onSignInAttempt(this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.sign_in_sign_up_button)
  void signUpClick() {
    presenter.onSignUpClick(this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.sign_in_forgot_pass_button)
  void forgotPasswordClick() {
    presenter.onForgotPasswordClick(this);
  }

  // =============================================================================================
  // Views

  public EditText getEmailEdit() {
    return emailEdit;
  }

  public EditText getPassEdit() {
    return passEdit;
  }

  public ViewGroup getSignInCredentials() {
    return signInCredentials;
  }
}
