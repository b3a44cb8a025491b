/*
 * Presenter for the splash screen, choosing between a short timed splash and a first-install
 * tutorial. On attach it reads a shared-preferences flag and the current session. Returning users
 * get a timed dismiss; new users get the pager, whose tab listener binds each page and starts the
 * intro animation. Paging callbacks then swap the caption, update the dots and run the apps page
 * animation once. Every animator it starts is tracked in vpas or anims so detaching can cancel
 * them. The drawer is locked while the splash is shown and unlocked on detach only if
 * shouldUnlockDrawer was set.
 */
package li.vin.my.app.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.mortarflow.presenter.SplashPresenter;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.SplashScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.SplashPagerAdapter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CreateAccountScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.view.SplashView;
import li.vin.my.app.view.SplashView$SplashAppsBinder;
import li.vin.my.app.view.SplashView$SplashRootBinder;

public class AppSplashPresenter extends SplashPresenter {

  private static final boolean DEBUG_ALWAYS_SHOW_TUTORIAL = false;

  /**
   * Preference key whose true value marks the tutorial as seen; see neverShowTutorialAgain.
   */
  private static String FIRST_INSTALL_TUTORIAL_TAG = "1stinstallcomplete";

  private static final long DELAY_NORMAL_DISMISS = 1000;
  private static final long DELAY_TUTORIAL_DISMISS = 200;
  private static final long DELAY_TUTORIAL_ANIM = 1500;

  /**
   * Writes !DEBUG_ALWAYS_SHOW_TUTORIAL, which is true while the debug flag is false, so later
   * attaches take the timed-splash path.
   */
  public static void neverShowTutorialAgain(@NonNull Context context) {
    prefs(context).edit()
        .putBoolean(FIRST_INSTALL_TUTORIAL_TAG, !DEBUG_ALWAYS_SHOW_TUTORIAL)
        .apply();
  }

  private final SessionManager sessionManager;
  final SplashPagerAdapter pagerAdapter;

  /**
   * Every ViewPropertyAnimator and Animator started by this presenter goes into one of these sets,
   * so onDetachedFromWindow can cancel them in one pass.
   */
  final Set<ViewPropertyAnimator> vpas = new HashSet<>();
  private final Set<Animator> anims = new HashSet<>();

  /**
   * dismissing is set once by dismissAfterDelay and never reset, which blocks a second dismissal.
   * shouldUnlockDrawer decides whether detaching unlocks the drawer.
   */
  private boolean dismissing, firstInstall, shouldUnlockDrawer;
  /**
   * Page index from the previous notifyPositionSelected call, starting at 0. Comparing against it
   * gives the caption's slide direction.
   */
  private int lastPositionSelected;
  /**
   * Set the first time the apps page is reached with its binder present, so that animation plays
   * once per presenter.
   */
  private boolean firstAppsEntry;

  /**
   * Attaches and detaches the per-page binders as the pager adapter inflates and destroys tabs,
   * matching each tab by its layout id.
   */
  private final SplashPagerAdapter.TabCreateListener tabCreateListener
      = new SplashPagerAdapter.TabCreateListener() {
    @Override
    public void onCreateTab(View tabView, SplashPagerAdapter.SplashTab splashTab) {
      SplashView splashView = (SplashView) getView();
      if (splashView == null) return;
      if (splashTab.layoutId == R.layout.view_home_splash_root) {
        splashView.setSplashRootBinder(new SplashView$SplashRootBinder(tabView, AppSplashPresenter.this));
        // The tutorial starts DELAY_TUTORIAL_ANIM (1500 ms) after the root tab is created. The
        // view and binder are fetched again because either may be gone by then.
        splashView.postDelayed(new Runnable() {
          @Override
          public void run() {
            SplashView splashView = (SplashView) getView();
            if (splashView == null) {
              return;
            }
            final SplashView$SplashRootBinder binder = splashView.getSplashRootBinder();
            if (binder != null) {
              doFirstInstallExperience(splashView, binder);
            }
          }
        }, DELAY_TUTORIAL_ANIM);
      } else if (splashTab.layoutId == R.layout.view_home_splash_apps) {
        splashView.setSplashAppsBinder(new SplashView$SplashAppsBinder(tabView, AppSplashPresenter.this));
      }
    }

    @Override
    public void onDestroyTab(View tabView, SplashPagerAdapter.SplashTab splashTab) {
      SplashView splashView = (SplashView) getView();
      if (splashView == null) return;
      if (splashTab.layoutId == R.layout.view_home_splash_root) {
        splashView.setSplashRootBinder(null);
      } else if (splashTab.layoutId == R.layout.view_home_splash_apps) {
        splashView.setSplashAppsBinder(null);
      }
    }
  };

  AppSplashPresenter(SplashPagerAdapter pagerAdapter,
                     SessionManager sessionManager) {
    this.pagerAdapter = pagerAdapter;
    this.sessionManager = sessionManager;
  }

  /**
   * Paging stays disabled here; only doFirstInstallExperience turns it on.
   */
  @Override protected void onAttachedToWindow(@NonNull SplashScreenView view) {
    super.onAttachedToWindow(view);
    final SplashView splashView = (SplashView) view;
    splashView.getViewPager().setPagingEnabled(false);
    // The tutorial is skipped if the flag was saved or a session exists. So a signed-in user never
    // sees it, even on a fresh preferences file.
    if (prefs(splashView.getContext()).getBoolean(FIRST_INSTALL_TUTORIAL_TAG, false) ||
        sessionManager.currentSession() != null) {
      // This is NOT the first install experience.
      firstInstall = false;
      shouldUnlockDrawer = true;
      // Show splash screen for a set time.
      dismissAfterDelay(DELAY_NORMAL_DISMISS);
    } else {
      // This IS the first install experience.
      firstInstall = true;
      // Keeps up to two pages on each side alive, so the tabs and their binders are not destroyed
      // while the user swipes.
      splashView.getViewPager().setOffscreenPageLimit(2);
      pagerAdapter.setTabCreateListener(tabCreateListener);
      splashView.setPagerAdapter(pagerAdapter, null);
    }
    // Lock
    drawerPresenter().closeDrawer();
    drawerPresenter().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    // Close and lock the drawer once more after the view has been posted.
    splashView.post(new Runnable() {
      @Override public void run() {
        if (hasView()) {
          drawerPresenter().closeDrawer();
          drawerPresenter().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
      }
    });
  }

  /**
   * Cancels and forgets every tracked animation before detaching the listener and adapter, so no
   * end action touches the pager after teardown.
   */
  @Override protected void onDetachedFromWindow(@NonNull SplashScreenView view) {
    super.onDetachedFromWindow(view);
    for (ViewPropertyAnimator vpa : vpas) vpa.cancel();
    vpas.clear();
    for (Animator anim : anims) anim.cancel();
    anims.clear();
    pagerAdapter.setTabCreateListener(null);
    ((SplashView) view).clearPagerAdapter();
    if (shouldUnlockDrawer) {
      drawerPresenter().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  /**
   * Cancel only marks the drawer for unlocking if this call actually started the dismissal. A
   * repeated tap while dismissing changes nothing.
   */
  public void onCancel(@NonNull SplashView splashView) {
    if (dismissAfterDelay(DELAY_TUTORIAL_DISMISS)) {
      shouldUnlockDrawer = true;
    }
  }

  /**
   * Navigation happens only when this call won the dismissal; a second tap on sign-in or sign-up
   * is ignored.
   */
  public void onSignIn(@NonNull SplashView view) {
    if (dismissAfterDelay(DELAY_TUTORIAL_DISMISS)) {
      mainFlow().set(new SignInScreen());
    }
  }

  public void onSignUp(@NonNull SplashView view) {
    if (dismissAfterDelay(DELAY_TUTORIAL_DISMISS)) {
      mainFlow().set(new CreateAccountScreen());
    }
  }

  /**
   * Runs only during the first-install tutorial. Moving forward gives offset -32dp: the old
   * caption slides left and fades, and the new text enters from +32dp. Moving back mirrors this,
   * and reselecting the same page leaves the caption as is.
   */
  public void notifyPositionSelected(final int position) {
    if (!hasView() || !firstInstall) return;
    final SplashView view = (SplashView) getView();
    // Update copy
    int offset = 0;
    if (position > lastPositionSelected) {
      offset = -dpToPx(32);
    } else if (position < lastPositionSelected) {
      offset = dpToPx(32);
    }
    lastPositionSelected = position;
    if (offset != 0) {
      // The new copy slides in from the opposite side.
      final int enterOffset = -offset;
      // Stops any running caption animation and resets translation and alpha, so a quick swipe
      // starts from a known state.
      view.getCopy().animate().withEndAction(null).cancel();
      view.getCopy().setTranslationX(0);
      view.getCopy().setAlpha(1);
      vpas.add(view.getCopy().animate()
          .setStartDelay(0)
          .setDuration(200)
          .setInterpolator(new AccelerateDecelerateInterpolator())
          .translationX(offset)
          .alpha(0)
          .withEndAction(new Runnable() {
            @Override public void run() {
              if (hasView()) {
                SplashView view = (SplashView) getView();
                // The text changes only once the outgoing caption has faded, reading the caption
                // for the page captured in position.
                view.getCopy().setText(pagerAdapter.getItemAt(position).copyId);
                view.getCopy().animate().withEndAction(null).cancel();
                view.getCopy().setTranslationX(enterOffset);
                view.getCopy().setAlpha(0);
                vpas.add(view.getCopy().animate()
                    .setStartDelay(0)
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .translationX(0)
                    .alpha(1));
              }
            }
          }));
    }
    // Update dots
    for (int i=1; i<view.getViewPagerDots().getChildCount()-1; i++) {
      if (i-1 == lastPositionSelected) {
        view.getViewPagerDots().getChildAt(i).setBackgroundResource(R.drawable.oval_fill_white);
      } else {
        view.getViewPagerDots().getChildAt(i).setBackgroundResource(R.drawable.oval_fill_white_33);
      }
    }
    // Entering the apps page plays its animation once, and only if that tab's binder already
    // exists.
    if (pagerAdapter.getItemAt(lastPositionSelected).layoutId == R.layout.view_home_splash_apps) {
      final SplashView$SplashAppsBinder binder = view.getSplashAppsBinder();
      if (binder != null && !firstAppsEntry) {
        firstAppsEntry = true;
        doAppsExperience(view, binder);
      }
    }
  }

  @Nullable @Override protected DynamicViewManager getDynamicViewManager() {
    return pagerAdapter;
  }

  /**
   * Schedules dismiss() after delay ms. Returns false without scheduling when there is no view or
   * a dismissal is already pending. Callers act only on a true result.
   */
  private boolean dismissAfterDelay(long delay) {
    if (!hasView()) return false;
    if (dismissing) return false;
    dismissing = true;
    getView().postDelayed(new Runnable() {
      @Override public void run() {
        dismiss();
      }
    }, delay);
    return true;
  }

  /**
   * Reveals the tutorial controls and enables paging, then starts one AnimatorSet. It shrinks the
   * logo into the placeholder, scrolls the parallax background, drives the car in, pulses the wifi
   * and bounces the car body.
   */
  final void doFirstInstallExperience(@NonNull SplashView view,
                                      @NonNull SplashView$SplashRootBinder binder) {
    // Show views
    view.getViewPager().setPagingEnabled(true);
    view.getViewPagerDots().setVisibility(View.VISIBLE);
    view.getSignInSignUpContainer().setVisibility(View.VISIBLE);
    view.getCancelButton().setVisibility(View.VISIBLE);
    // Set rules and margins of logo.
    RelativeLayout.LayoutParams logoLp
        = (RelativeLayout.LayoutParams) view.getSplashLogo().getLayoutParams();
    // The logo moves from centered to top-left alignment with margins equal to its current
    // position. It stays where it is, and its bounds can now be animated through margins and size.
    logoLp.removeRule(RelativeLayout.CENTER_IN_PARENT);
    logoLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    logoLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    logoLp.leftMargin = (int) view.getSplashLogo().getX();
    logoLp.topMargin = (int) view.getSplashLogo().getY();
    // Show parallax background
    binder.getParallax().setVisibility(View.VISIBLE);
    // Move+show car whole
    binder.getCarWhole().setTranslationX(-binder.getRoot().getWidth());
    binder.getCarWhole().setVisibility(View.VISIBLE);
    // Show/fade in car ground.
    binder.getCarGround().setVisibility(View.VISIBLE);
    binder.getCarGround().setAlpha(0);
    vpas.add(binder.getCarGround().animate()
        .alpha(1)
        .setDuration(250)
        .setStartDelay(500));
    // Show wifi.
    binder.getCarWifi().setVisibility(View.VISIBLE);
    binder.getCarWifi().setAlpha(0);
    binder.getCarWifi().setTranslationY(dpToPx(16));
    vpas.add(binder.getCarWifi().animate()
        .alpha(1)
        .translationY(0)
        .setDuration(250)
        .setStartDelay(1000));
    // Show copy.
    view.getCopy().setVisibility(View.VISIBLE);
    view.getCopy().setAlpha(0);
    vpas.add(view.getCopy().animate()
        .alpha(1)
        .setDuration(250)
        .setStartDelay(500));
    // Animate in.
    AnimatorSet animatorSet;
    // The set is tracked in anims because it has an infinite child; only cancellation on detach
    // stops it.
    anims.add(animatorSet = new AnimatorSet());
    // Shrink logo.
    ObjectAnimator logo = ObjectAnimator.ofObject(logoLp,
        new BoundsProp(view.getSplashLogo()), new RectTypeEval(),
        new Rect[] {
            new Rect((int) view.getSplashLogo().getX(),
                (int) view.getSplashLogo().getY(),
                ((int) view.getSplashLogo().getX()) + view.getSplashLogo().getWidth(),
                ((int) view.getSplashLogo().getY()) + view.getSplashLogo().getHeight()),
            new Rect((int) view.getSplashPlaceholder().getX(),
                (int) view.getSplashPlaceholder().getY(),
                ((int) view.getSplashPlaceholder().getX()) + view.getSplashPlaceholder().getWidth(),
                ((int) view.getSplashPlaceholder().getY()) + view.getSplashPlaceholder().getHeight())
        });
    animatorSet.play(logo);
    // Parallax background.
    ObjectAnimator parallax = ObjectAnimator.ofInt(
        (ViewGroup.MarginLayoutParams) binder.getParallax().getLayoutParams(),
        new MarginLeftProp(binder.getParallax()),
        new int[] {0, -dpToPx(500)});
    parallax.setDuration(15000L);
    parallax.setInterpolator(new AccelerateDecelerateInterpolator());
    parallax.setStartDelay(500L);
    animatorSet.play(parallax);
    // Car whole.
    ObjectAnimator carWhole = ObjectAnimator.ofFloat(binder.getCarWhole(), View.TRANSLATION_X,
        binder.getCarWhole().getTranslationX(), 0);
    // Tension 1 gives a small overshoot past 0 before the car settles.
    carWhole.setInterpolator(new OvershootInterpolator(1));
    carWhole.setDuration(500);
    carWhole.setStartDelay(500);
    animatorSet.play(carWhole);
    // Wifi.
    ObjectAnimator carWifi = ObjectAnimator.ofFloat(binder.getCarWifi(), View.ALPHA, 1, .25f);
    carWifi.setInterpolator(new LinearInterpolator());
    carWifi.setDuration(1000);
    carWifi.setRepeatCount(ValueAnimator.INFINITE);
    carWifi.setRepeatMode(ValueAnimator.REVERSE);
    carWifi.setStartDelay(1500);
    animatorSet.play(carWifi);
    // Bump up and down.
    ObjectAnimator carBody = ObjectAnimator.ofFloat(binder.getCarBody(),
        View.TRANSLATION_Y, 0, -dpToPx(5));
    carBody.setInterpolator(new LinearInterpolator());
    carBody.setDuration(400);
    // 33 repeats plus the first run gives 34 passes of 400 ms each, about 13.6 s of bouncing up to
    // 5dp, in REVERSE mode.
    carBody.setRepeatCount(33);
    carBody.setRepeatMode(ValueAnimator.REVERSE);
    carBody.setStartDelay(1000);
    animatorSet.play(carBody);
    // And cue!
    animatorSet.start();
  }

  /**
   * Paging is disabled while each app icon fades and scales in from 0.25. Each icon gets a random
   * duration of 300–500 ms and a random delay of 500–1000 ms. The first icon to finish turns
   * paging back on, provided the view and apps binder still exist.
   */
  private void doAppsExperience(@NonNull SplashView view,
                                @NonNull SplashView$SplashAppsBinder binder) {
    view.getViewPager().setPagingEnabled(false);
    Random r = new Random();
    for (final View appView : binder.getAllApps()) {
      appView.animate().withEndAction(null).cancel();
      appView.setAlpha(0);
      appView.setScaleX(.25f);
      appView.setScaleY(.25f);
      appView.setVisibility(View.VISIBLE);
      vpas.add(appView.animate()
          .alpha(1)
          .scaleX(1)
          .scaleY(1)
          .setDuration((int) (300 + (r.nextFloat() * 200f)))
          .setInterpolator(new AccelerateDecelerateInterpolator())
          .setStartDelay((int) (500 + (r.nextFloat() * 500f)))
          .withEndAction(new Runnable() {
            @Override public void run() {
              SplashView view = (SplashView) getView();
              if (view != null && view.getSplashAppsBinder() != null) {
                appView.animate().withEndAction(null).cancel();
                view.getViewPager().setPagingEnabled(true);
              }
            }
          }));
    }
  }

  /**
   * Uses the application context and a private file named after this class's simple name, so the
   * static helper and the instance read the same flag.
   */
  private static SharedPreferences prefs(@NonNull Context context) {
    return context.getApplicationContext()
        .getSharedPreferences(AppSplashPresenter.class.getSimpleName(),
            Context.MODE_PRIVATE);
  }

  /**
   * Animates a view's margin-based bounds. Each value sets left and top margins plus width and
   * height, then requests layout on the weakly held view.
   */
  static class BoundsProp extends Property<ViewGroup.MarginLayoutParams, Rect> {

    private static final Rect ZERO_RECT = new Rect();

    private final WeakReference<View> vRef;

    BoundsProp(@NonNull View v) {
      super(Rect.class, "bounds");
      vRef = new WeakReference<>(v);
    }

    /**
     * Always returns the same empty rect; the animator here is given explicit start and end
     * values.
     */
    @Override
    public Rect get(ViewGroup.MarginLayoutParams object) {
      return ZERO_RECT;
    }

    @Override
    public void set(ViewGroup.MarginLayoutParams object, Rect value) {
      View v = vRef.get();
      // If the view has been collected, frames are dropped silently.
      if (v != null) {
        object.leftMargin = value.left;
        object.topMargin = value.top;
        object.width = value.width();
        object.height = value.height();
        v.requestLayout();
      }
    }
  }

  /**
   * Animates only the left margin of the weakly held view, requesting layout on each frame. get
   * always reports 0, since the animator is given explicit start and end values.
   */
  static class MarginLeftProp extends Property<ViewGroup.MarginLayoutParams, Integer> {

    private final WeakReference<View> vRef;

    MarginLeftProp(@NonNull View v) {
      super(Integer.class, "marginl");
      vRef = new WeakReference<>(v);
    }

    @Override
    public Integer get(ViewGroup.MarginLayoutParams object) {
      return 0;
    }

    @Override
    public void set(ViewGroup.MarginLayoutParams object, Integer value) {
      View v = vRef.get();
      if (v != null) {
        object.leftMargin = value;
        v.requestLayout();
      }
    }
  }

  /**
   * Interpolates each edge linearly and truncates to int. For example, left 100 to 20 at fraction
   * 0.5 gives 60.
   */
  static class RectTypeEval implements TypeEvaluator<Rect> {

    /**
     * One Rect is reused as the result, so each evaluate call overwrites the value returned by the
     * previous call.
     */
    private final Rect tmpRect = new Rect();

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
      tmpRect.set((int) (startValue.left + (endValue.left - startValue.left) * fraction),
          (int) (startValue.top + (endValue.top - startValue.top) * fraction),
          (int) (startValue.right + (endValue.right - startValue.right) * fraction),
          (int) (startValue.bottom + (endValue.bottom - startValue.bottom) * fraction));
      return tmpRect;
    }
  }

  /**
   * Dagger module that makes the presenter available for injection with its adapter and session
   * manager.
   */
  @Module
  public static class AppSplashPresenterModule {

    @Provides
    AppSplashPresenter provideSplashPresenter(SplashPagerAdapter pagerAdapter,
                                              SessionManager sessionManager) {
      return new AppSplashPresenter(pagerAdapter, sessionManager);
    }
  }
}
