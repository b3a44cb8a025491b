/*
 * Holds the progress-layout text views that WifiView$TrialBinder exposes through getRemaining and
 * getRemainingFull, and forwards the call-to-action click to that binder. A null binder, set when
 * another layout replaces this one, makes the click a no-op.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import li.vin.my.app.R;

final class WifiView$TrialBinder$Progress {
  @Bind(R.id.progress_remaining) TextView remaining;
  @Bind(R.id.progress_remaining_full) TextView remainingFull;
  WifiView$TrialBinder binder;

  WifiView$TrialBinder$Progress(@NonNull View view, @NonNull WifiView$TrialBinder binder) {
    this.binder = binder;
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.progress_cta) public void onCtaClick() {
    if (null != binder) binder.onProgressCtaClick();
  }
}
