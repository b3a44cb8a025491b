/*
 * Fills the dashboard's driving-performance card from a DrivingPerformanceBundle: a letter grade,
 * a coloured arc whose fill is set by that grade, hard-brake and hard-acceleration counts, and the
 * average load as a percent. A null, blank or "I" grade shows the not-enough-data placeholder
 * instead. The arc is animated through ProgPctProp, and the running animator is kept in anim so
 * that a later bind can cancel it.
 */
package li.vin.my.app.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.Locale;

import li.vin.my.app.adapter.DashboardAdapter.DrivingPerformanceBundle;
import li.vin.my.app.util.ArcProgressView;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardDrivingPerformanceBinder;

import mortar.bundler.BundleService;

public class DashboardDrivingPerformancePresenter
    extends DashboardSubPresenter<DrivingPerformanceBundle,DashboardView$DashboardDrivingPerformanceBinder> {
  private final DashboardPresenter dashboardPresenter;

  /**
   * Compared by identity in bind, so binding the same bundle object again is skipped.
   */
  private DrivingPerformanceBundle lastBind;

  DashboardDrivingPerformancePresenter(@NonNull final DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardDrivingPerformanceBinder view) {
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull final DrivingPerformanceBundle in) {
    final DashboardView v = dashboardPresenter.view();

    if (v == null || lastBind == in) { return; }

    lastBind = in;

    String grade = in.score.getOverallGrade();

    if (grade == null || TextUtils.getTrimmedLength(grade) == 0 || grade.equals("I")) {
      // An error or a non-empty bundle shows the explanatory text. An empty one shows a spinner
      // after 500 ms unless the spinner was set GONE in the meantime.
      if (in.err || !in.empty) {
        getView().getNotEnoughDataProgress().setVisibility(View.GONE);
        getView().getNotEnoughDataTitle().setVisibility(View.VISIBLE);
        getView().getNotEnoughDataSubtitle().setVisibility(View.VISIBLE);
      } else {
        getView().getNotEnoughDataProgress().setVisibility(View.INVISIBLE);
        getView().getNotEnoughDataProgress().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getView().getNotEnoughDataProgress().getVisibility() == View.INVISIBLE) {
              getView().getNotEnoughDataProgress().setVisibility(View.VISIBLE);
            }
          }
        }, 500);
        getView().getNotEnoughDataTitle().setVisibility(View.GONE);
        getView().getNotEnoughDataSubtitle().setVisibility(View.GONE);
      }
      getView().getNotEnoughData().setVisibility(View.VISIBLE);
      getView().getEnoughData().setVisibility(View.GONE);
    } else {
      getView().getNotEnoughData().setVisibility(View.GONE);
      getView().getEnoughData().setVisibility(View.VISIBLE);

      // The grade is shown as given. Only the matching below uses the upper-cased copy, so "b+"
      // displays unchanged but matches B.
      getView().getDriverScore().setText(grade);

      int color;
      float percentFull;
      grade = grade.toUpperCase(Locale.US);

      // Only the first letter counts: B+ and B- both give light green at 0.8. Any other letter
      // falls back to full green.
      if (grade.startsWith("A")) {
        color = 0xff49cc9c; // green
        percentFull = 1.0f;
      } else if (grade.startsWith("B")) {
        color = 0xff92e35f; // light green
        percentFull = 0.8f;
      } else if (grade.startsWith("C")) {
        color = 0xffffb932; // yellow
        percentFull = 0.6f;
      } else if (grade.startsWith("D")) {
        color = 0xffff8620; // orange
        percentFull = 0.4f;
      } else if (grade.startsWith("F")) {
        color = 0xffff522b; // red
        percentFull = 0.2f;
      } else {
        color = 0xff49cc9c; // green
        percentFull = 1.0f;
      }

      getView().getProgress().setColor(color);

      // The arc always starts full and settles at the grade's fill over 400 ms, and the overshoot
      // carries it past the target before it returns. The previous animator is cancelled first so
      // two animators never drive the same view.
      ObjectAnimator anim = ObjectAnimator.ofFloat(getView().getProgress(), new ProgPctProp(),
          1.0f, percentFull);
      anim.setDuration(400);
      anim.setInterpolator(new OvershootInterpolator());
      if (this.anim != null) { this.anim.cancel(); }
      this.anim = anim;
      anim.start();

      getView().getHardBrakes().setText(String.valueOf(in.stats.getTotalHardBrakes()));
      getView().getHardAccels().setText(String.valueOf(in.stats.getTotalHardAccels()));

      // The load is rounded to a whole percent: 42.6 becomes 43%.
      getView().getLoad().setText(String.format("%d%%", Math.round(in.averageLoad)));

    }
  }
  /**
   * Lets ObjectAnimator drive setPercentFull. get is not used, because ofFloat is given both the
   * start and the end value.
   */
  static final class ProgPctProp extends Property<ArcProgressView, Float> {
    public ProgPctProp() {
      super(Float.class, ProgPctProp.class.getSimpleName());
    }

    @Override public Float get(ArcProgressView object) {
      return null;
    }

    @Override public void set(ArcProgressView object, Float value) {
      object.setPercentFull(value);
    }
  }
  /**
   * Animator from the latest bind, kept so the next bind can cancel it.
   */
  private Animator anim;
}
