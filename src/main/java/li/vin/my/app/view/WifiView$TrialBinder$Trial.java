/*
 * Adapts the inflated trial offer layout for display inside the trial section. After binding, it
 * hides the cancel, header, fade and outer button views and moves the main layout's bottom padding
 * onto the parent's bottom margin.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import li.vin.my.app.R;

final class WifiView$TrialBinder$Trial {
  @Bind(R.id.trial_cancel) TextView            cancel;
  @Bind(R.id.trial_header) ViewGroup           header;
  @Bind(R.id.trial_fade) View                fade;
  @Bind(R.id.trial_cta_text) TextView            ctaText;
  @Bind(R.id.trial_body_top_text) TextView            bodyTopText;
  @Bind(R.id.trial_body_text) TextView            bodyText;
  @Bind(R.id.trial_btn_outer) View                btnOuter;
  @Bind(R.id.trial_main_linear_layout) ViewGroup           mainLinearLayout;
  WifiView$TrialBinder binder;

  WifiView$TrialBinder$Trial(@NonNull View view, @NonNull WifiView$TrialBinder binder) {
    this.binder = binder;
    ButterKnife.bind(this, view);

    // Hide cancel, header, fade and outer button views
    cancel.setVisibility(View.GONE);
    header.setVisibility(View.GONE);
    fade.setVisibility(View.GONE);
    btnOuter.setVisibility(View.GONE);

    // Update margins and padding
    ViewGroup.MarginLayoutParams parentParams = (ViewGroup.MarginLayoutParams) ((ViewGroup)view.getParent()).getLayoutParams();
    // A bottom padding of 40 px gives a margin of Math.round(46.0) = 46 px; the padding is zeroed
    // afterwards.
    parentParams.bottomMargin = Math.round(mainLinearLayout.getPaddingBottom() * 1.15f);
    mainLinearLayout.setPadding(0, 0, 0, 0);
  }
}
