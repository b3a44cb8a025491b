/*
 * Splash screen view that shows a logo, a pager with dots and description text, and sign-in,
 * sign-up and cancel actions, and reports page changes and button presses to the injected
 * AppSplashPresenter. Dagger injects the presenter in onCreate and ButterKnife binds the fields.
 * setPagerAdapter refuses a second adapter until clearPagerAdapter removes the first. Touches on
 * the view go to the pager. Two helper binders for the car scene and the app slots come in through
 * setters and are only stored for later retrieval.
 */
package li.vin.my.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.SplashScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.SplashPagerAdapter;
import li.vin.my.app.presenter.AppSplashPresenter;
import li.vin.my.app.screen.SplashScreen;
import li.vin.my.app.util.DisableSwipeViewPager;

public class SplashView extends SplashScreenView {

  @Inject
  AppSplashPresenter presenter;

  @Bind(R.id.splash_logo)
  ImageView splashLogo;
  @Bind(R.id.splash_placeholder)
  View splashPlaceholder;
  @Bind(R.id.splash_view_pager)
  DisableSwipeViewPager viewPager;
  @Bind(R.id.splash_description)
  TextView copy;
  @Bind(R.id.splash_dots)
  LinearLayout viewPagerDots;
  @Bind(R.id.splash_sign_in_sign_up_container)
  LinearLayout signInSignUpContainer;
  @Bind(R.id.splash_cancel_button)
  ViewGroup cancelButton;

  private SplashView$SplashRootBinder splashRootBinder;
  private SplashView$SplashAppsBinder splashAppsBinder;

  public SplashView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean isButtery() {
    return true;
  }

  @Nullable @Override public AppSplashPresenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    // Injection fills presenter here. Until onCreate has run, the page listener and the click
    // handlers would call a null presenter.
    DaggerService.<SplashScreen.SplashScreenComponent>getDaggerComponent(context).inject(this);
  }

  @Override public void onInflate() {
    super.onInflate();
  }

  @Override public boolean onTouchEvent(MotionEvent e) {
    // Every touch on the view is passed to the pager, and the pager's own result is ignored.
    // Returning true claims the gesture, so this view keeps receiving the rest of its events.
    viewPager.onTouchEvent(e);
    return true;
  }

  @NonNull @Override public Animator dismissAnimator() {
    // The fade starts from the current alpha rather than from 1. A dismiss that begins while the
    // view is partly faded therefore does not jump back to fully opaque.
    return ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 0f);
  }

  // =============================================================================================
  // Adapter

  public void setPagerAdapter(SplashPagerAdapter adapter, Integer initialPosition) {
    // An adapter already on the pager counts as misuse, so to swap adapters, call
    // clearPagerAdapter first.
    if (viewPager.getAdapter() != null) {
      throw new IllegalStateException("adapter already set.");
    }
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    // The listener is called by hand for the current item so the presenter learns the starting
    // page at once, even if the user never swipes.
    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    // A null position leaves the pager where it is. Otherwise setCurrentItem moves it, and if the
    // page changes the listener reports it too. For example, current item 0 and initialPosition 2
    // give notifications for 0 and then for 2.
    if (initialPosition != null) {
      viewPager.setCurrentItem(initialPosition);
    }
  }

  public void clearPagerAdapter() {
    // This undoes setPagerAdapter, removing the adapter and then the listener, after which
    // setPagerAdapter can be called again.
    viewPager.setAdapter(null);
    viewPager.removeOnPageChangeListener(pageChangeListener);
  }

  /**
   * Field initializers run before the constructor body, so the listener exists before any adapter
   * is set. It reads presenter on each call, so it works only after injection.
   */
  private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      presenter.notifyPositionSelected(position);
    }
  };

  // =============================================================================================
  // Actions

  @SuppressWarnings("unused")
  @OnClick(R.id.splash_cancel_button) void onCancel() {
    presenter.onCancel(this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.splash_sign_in_button) void onSignIn() {
    presenter.onSignIn(this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.splash_sign_up_button) void onSignUp() {
    presenter.onSignUp(this);
  }

  // =============================================================================================
  // Getters

  public ImageView getSplashLogo() {
    return splashLogo;
  }

  public View getSplashPlaceholder() {
    return splashPlaceholder;
  }

  public DisableSwipeViewPager getViewPager() {
    return viewPager;
  }

  public TextView getCopy() {
    return copy;
  }

  public LinearLayout getViewPagerDots() {
    return viewPagerDots;
  }

  public LinearLayout getSignInSignUpContainer() {
    return signInSignUpContainer;
  }

  public ViewGroup getCancelButton() {
    return cancelButton;
  }

  // =============================================================================================
  // Binders

  public void setSplashRootBinder(SplashView$SplashRootBinder splashRootBinder) {
    // Nothing in this class reads the binders; they are kept only so callers can fetch them back
    // through the getters.
    this.splashRootBinder = splashRootBinder;
  }

  public SplashView$SplashRootBinder getSplashRootBinder() {
    return splashRootBinder;
  }

  public void setSplashAppsBinder(SplashView$SplashAppsBinder splashAppsBinder) {
    this.splashAppsBinder = splashAppsBinder;
  }

  public SplashView$SplashAppsBinder getSplashAppsBinder() {
    return splashAppsBinder;
  }
}
