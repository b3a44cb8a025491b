package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Progress-state screen. It checks for a null binder so a click after replacement does nothing.
 */
final class WifiView$TrialBinder$Progress {
  @Bind(2131558670) TextView remaining;
  @Bind(2131558671) TextView remainingFull;
  WifiView$TrialBinder binder;

  WifiView$TrialBinder$Progress(@NonNull View view, @NonNull WifiView$TrialBinder binder) {
    this.binder = binder;
    ButterKnife.bind(this, view);
  }

  @OnClick(2131558673) public void onCtaClick() {
    if (null != binder) binder.onProgressCtaClick();
  }
}
