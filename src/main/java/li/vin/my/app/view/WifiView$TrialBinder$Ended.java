/*
 * Connects the ended-trial layout's two buttons to the owning trial binder. WifiView$TrialBinder
 * nulls binder when it swaps in another layout, so the null checks turn late clicks on the removed
 * layout into no-ops.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import li.vin.my.app.R;

final class WifiView$TrialBinder$Ended {
  WifiView$TrialBinder binder;

  WifiView$TrialBinder$Ended(@NonNull View view, @NonNull WifiView$TrialBinder binder) {
    this.binder = binder;
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.ended_cta) public void onCtaClick() {
    if (null != binder) binder.onEndedCtaClick();
  }

  @OnClick(R.id.ended_no_thanks) public void onNoThanksClick() {
    if (null != binder) binder.onEndedNoThanksClick();
  }
}
