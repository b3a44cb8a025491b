/*
 * Drives the forgot-password screen. On attach it sets the action bar title with an up button,
 * makes the window resize for the soft keyboard, and closes and locks the navigation drawer. A
 * reset click validates the typed email, caches it, and posts it through SessionManager while a
 * loader wraps the reset control. Results arrive on the main thread in resetPassObserver, which
 * shows a toast and goes back on success. The subscription field doubles as an in-flight flag,
 * cleared on completion, error or detach, and the view this screen was reached from decides
 * whether detach unlocks the drawer.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;

import flow.Flow;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.CreateAccountView;
import li.vin.my.app.view.ForgotPasswordView;
import li.vin.my.app.view.SignInView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presents the Forgot Password state of the app.
 **/
public class ForgotPasswordPresenter extends ScreenViewPresenter<ForgotPasswordView> {
  /** Logging tag. **/
  static final String TAG = ForgotPasswordPresenter.class.getSimpleName();

  private final ActionBarPresenter actionBarPresenter;
  private final SessionManager sessionManager;
  private final DrawerPresenter drawerPresenter;

  /**
   * Non-null only while a reset request is pending; onResetClick ignores clicks until it is
   * cleared.
   */
  private Subscription subscription;
  private String cachedEmail;
  /**
   * Set once the screen is entered from a view other than sign-in or create-account; nothing
   * resets it to false, and detach then unlocks the drawer.
   */
  private boolean shouldUnlockAndOpenDrawer;

  ForgotPasswordPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager,
                          DrawerPresenter drawerPresenter) {
    this.actionBarPresenter = actionBarPresenter;
    this.sessionManager = sessionManager;
    this.drawerPresenter = drawerPresenter;
  }

  @Nullable
  @Override protected Bundle onProvideTransientParams(@NonNull ForgotPasswordView view, @NonNull
      View previousView, Bundle params) {
    final Bundle ret = super.onProvideTransientParams(view, previousView, params);
    if (!(previousView instanceof SignInView) && !(previousView instanceof CreateAccountView)) {
      shouldUnlockAndOpenDrawer = true;
    }
    return ret;
  }

  @Override protected void onAttachedToWindow(@NonNull ForgotPasswordView view) {
    super.onAttachedToWindow(view);
    actionBarPresenter.startConfiguration()
        .titleTypeface(getString(R.string.isw_medium))
        .title(getString(R.string.action_forgotpass))
        .up()
        .commit();
    final WindowService windowService = WindowService.getWindowService(view.getContext());
    windowService.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    drawerPresenter.closeDrawer();
    drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  @Override protected void onDetachedFromWindow(@NonNull ForgotPasswordView view) {
    super.onDetachedFromWindow(view);
    if (shouldUnlockAndOpenDrawer) {
      drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    cleanupSubscription();
  }

  public void onResetClick(@NonNull final ForgotPasswordView view) {
    if (!hasView() || subscription != null) {
      return;
    }

    // validateEmail must run first: it stores the email in cachedEmail, which is the value posted
    // below.
    if (!validateEmail(view.getEmail().getText().toString())) {
      toastShort("Please provide a valid email.");
    } else {
      final WindowService windowService = WindowService.getWindowService(view.getContext());
      windowService.hideSoftKeyboard();
      cleanupSubscription();
      subscription = ViewGroupLoader.wrapAndGo(sessionManager.postForgotPassword(cachedEmail), view.getReset(),
          R.anim.on_blue, 0L, 1500L, 500L)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(resetPassObserver);
    }
  }

  private boolean validateEmail(@NonNull String email) {
    // Checks only the first '@', which must exist and be neither the first nor the last character.
    // For "a@b" it sits at index 1 of a length-3 string, so the email is valid; "@b" and "a@"
    // fail; "a@b@" passes because only the first '@', at index 1, is checked.
    final boolean ret = email.contains("@") && email.indexOf("@") != 0 &&
      email.indexOf("@") != email.length() - 1;
    cachedEmail = !ret ? null : email;  // cache valid email for the post
    return ret;
  }

  final void cleanupSubscription() {
    if (subscription != null) {
      if (!subscription.isUnsubscribed()) {
        subscription.unsubscribe();
      }
      subscription = null;
    }
  }

  private final Observer<Boolean> resetPassObserver = new Observer<Boolean>() {
    @Override
    public void onCompleted() {
      cleanupSubscription();
    }

    @Override
    public void onError(Throwable e) {
      Log.i(TAG, "resetPassObserver error", e);
      toastShort("Could not reset password.");
      cleanupSubscription();
    }

    // onNext does not clear the subscription; onCompleted or onError does, so further clicks stay
    // ignored until the stream ends. A null or false result counts as failure.
    @Override
    public void onNext(Boolean success) {
      Log.i(TAG, "resetPassObserver " + success);
      if (success != null && success) {
        toastShort("Password reset email sent.");
        if (hasView()) {
          Flow.get(getView()).goBack();
        }
      } else {
        toastShort("Could not reset password.");
      }
    }
  };
}
