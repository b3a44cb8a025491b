/*
 * Swaps the trial section's content container between three layouts (offer, progress and ended)
 * and keeps the inner binder for whichever is shown. Each inflate method does nothing when its
 * layout is already current. Otherwise it replaces the container's child, unlinks the previous
 * inner binder and binds the new one. setContent, addBullet and setBodyAsLegal need inflateTrial
 * to be the last inflate called, and the progress getters need inflateProgress, since the other
 * inner fields are null then. Clicks from the inner binders come back here and go to the presenter
 * along with this binder.
 */
package li.vin.my.app.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import li.vin.my.app.R;
import li.vin.my.app.presenter.WifiPresenter;

public class WifiView$TrialBinder {
  private WifiView$TrialBinder$Trial    trial;
  private WifiView$TrialBinder$Progress progress;
  private WifiView$TrialBinder$Ended    ended;

  @Bind(R.id.trial_root) ViewGroup root;
  @Bind(R.id.trial_content) ViewGroup content;

  /**
   * Resource id of the current layout. It starts at 0, which no layout resource id equals, so the
   * first inflate call always proceeds; it is updated before inflating.
   */
  @LayoutRes int layoutId;
  final      WifiPresenter  presenter;

  public WifiView$TrialBinder(@NonNull View view, @NonNull WifiPresenter presenter) {
    this.presenter = presenter;
    ButterKnife.bind(this, view);
  }

  /**
   * Clearing each inner binder's back-reference makes later clicks on a removed layout do nothing,
   * since those classes check for a null binder before forwarding.
   */
  private void freeInners() {
    if (null != trial) {
      trial.binder = null;
      trial = null;
    }
    if (null != progress) {
      progress.binder = null;
      progress = null;
    }
    if (null != ended) {
      ended.binder = null;
      ended = null;
    }
  }

  public void inflateTrial() {
    int newLayoutId = R.layout.binge_on_trial_offer;
    if (this.layoutId != newLayoutId) {
      this.layoutId = newLayoutId;
      content.removeAllViews();
      // Inflating with attachToRoot false gives the child content's layout params without
      // attaching it. addView then attaches it, and this must happen before the Trial constructor
      // reads the child's parent.
      View child = LayoutInflater.from(content.getContext()).inflate(
          this.layoutId, content, false);
      content.addView(child);
      freeInners();
      trial = new WifiView$TrialBinder$Trial(child, this);
    }
  }

  public void inflateProgress() {
    int newLayoutId = R.layout.binge_on_trial_progress;
    if (this.layoutId != newLayoutId) {
      this.layoutId = newLayoutId;
      content.removeAllViews();
      View child = LayoutInflater.from(content.getContext()).inflate(
          this.layoutId, content, false);
      content.addView(child);
      freeInners();
      progress = new WifiView$TrialBinder$Progress(child, this);
    }
  }

  public void inflateEnded() {
    int newLayoutId = R.layout.binge_on_trial_ended;
    if (this.layoutId != newLayoutId) {
      this.layoutId = newLayoutId;
      content.removeAllViews();
      View child = LayoutInflater.from(content.getContext()).inflate(
          this.layoutId, content, false);
      content.addView(child);
      freeInners();
      ended = new WifiView$TrialBinder$Ended(child, this);
    }
  }

  /**
   * Requires the offer layout to be current. An empty bodyText hides and clears the body view;
   * otherwise the view is shown with the dark grey colour and the fifteen_dp pixel size, undoing
   * setBodyAsLegal's styling. Existing bullets are then removed so that addBullet calls start from
   * none.
   */
  public void setContent(
      @NonNull String ctaText,
      @NonNull String headerText,
      @NonNull String bodyText
  ) {
    // Replace CTA and body text
    trial.ctaText.setText(ctaText);
    trial.bodyTopText.setText(headerText);
    if (bodyText.isEmpty()) {
      trial.bodyText.setVisibility(View.GONE);
      trial.bodyText.setText("");
    } else {
      trial.bodyText.setVisibility(View.VISIBLE);
      trial.bodyText.setTextColor(root.getResources().getColor(R.color.vinli_text_darkgrey));
      trial.bodyText.setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          root.getResources().getDimensionPixelSize(R.dimen.fifteen_dp)
      );
      trial.bodyText.setText(bodyText);
    }

    // Remove existing bullets
    for (int i = trial.mainLinearLayout.getChildCount() - 1; i >= 0; --i) {
      if (trial.mainLinearLayout.getChildAt(i) instanceof Lab468Bullet) {
        trial.mainLinearLayout.removeViewAt(i);
      }
    }
  }

  /**
   * Builds a Lab468Bullet at full width and wrapped height, with the fourteen_dp bottom margin and
   * eight_dp side margins. Its text is set from bodyText and bodyTextArgs, an image is added for
   * each non-zero entry in dataIds, and a link is added only when both linkText and linkRunnable
   * are given.
   */
  public void addBullet(
      @NonNull String bodyText,
      @NonNull String[] bodyTextArgs,
      @NonNull int[] dataIds,
      @Nullable String linkText,
      @Nullable Runnable linkRunnable
  ) {
    Lab468Bullet bullet = new Lab468Bullet(trial.mainLinearLayout.getContext());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    bullet.setLayoutParams(params);
    // params is the same object already set on the bullet, so margins assigned after
    // setLayoutParams still apply when the bullet is added.
    params.bottomMargin =
        root.getResources().getDimensionPixelSize(R.dimen.fourteen_dp);
    params.leftMargin =
        root.getResources().getDimensionPixelSize(R.dimen.eight_dp);
    params.rightMargin =
        root.getResources().getDimensionPixelSize(R.dimen.eight_dp);
    bullet.setText(bodyText, bodyTextArgs);
    for (int dataId : dataIds) {
      if (0 != dataId) bullet.addImage(dataId);
    }
    if (null != linkText && null != linkRunnable)
      bullet.addLink(linkText, linkRunnable);

    // Add bullet before the last child
    trial.mainLinearLayout.addView(bullet, trial.mainLinearLayout.getChildCount()-1);
  }

  /**
   * Shows the body view as small print: medium grey colour, the ten_dp size, and the html rendered
   * through Html.fromHtml. A later setContent call with a non-empty body restores the regular
   * style.
   */
  public void setBodyAsLegal(@NonNull String html) {
    trial.bodyText.setVisibility(View.VISIBLE);
    trial.bodyText.setTextColor(root.getResources().getColor(R.color.vinli_text_medgrey));
    trial.bodyText.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        root.getResources().getDimensionPixelSize(R.dimen.ten_dp)
    );
    trial.bodyText.setText(Html.fromHtml(html));
  }

  /**
   * Valid only while the progress layout is current; otherwise progress is null.
   */
  public TextView getRemaining() {
    return progress.remaining;
  }

  public TextView getRemainingFull() {
    return progress.remainingFull;
  }

  /**
   * Called by the inner binders while they are still linked; each call passes this binder so the
   * presenter can act on the whole section.
   */
  final void onProgressCtaClick() {
    presenter.onProgressCtaClick(this);
  }

  final void onEndedCtaClick() {
    presenter.onEndedCtaClick(this);
  }

  final void onEndedNoThanksClick() {
    presenter.onEndedNoThanksClick(this);
  }
}
