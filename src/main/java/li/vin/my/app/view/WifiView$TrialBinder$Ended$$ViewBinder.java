/*
 * Wires the ended screen's two buttons to an Ended target. Each view is looked up as required and
 * given its own click listener, the call-to-action first and then the decline button. No fields
 * are bound, so unbind has nothing to clear.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiView$TrialBinder$Ended$$ViewBinder<T extends WifiView$TrialBinder$Ended> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558667, "method 'onCtaClick'");
    view.setOnClickListener(new WifiView$TrialBinder$Ended$$ViewBinder$1(this,target));
    view = (View) finder.findRequiredView(source, 2131558668, "method 'onNoThanksClick'");
    view.setOnClickListener(new WifiView$TrialBinder$Ended$$ViewBinder$2(this,target));
  }

  @Override public void unbind(T target) {
  }
}
