/*
 * Binds the progress screen's two remaining-amount text views onto a Progress target and attaches
 * the call-to-action click listener. Every lookup is required, so a layout lacking any of the
 * three ids fails during bind. unbind clears only the two text fields.
 */
package li.vin.my.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiView$TrialBinder$Progress$$ViewBinder<T extends WifiView$TrialBinder$Progress> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558670, "field 'remaining'");
    target.remaining = (TextView) finder.castView(view, 2131558670, "field 'remaining'");
    view = (View) finder.findRequiredView(source, 2131558671, "field 'remainingFull'");
    target.remainingFull = (TextView) finder.castView(view, 2131558671, "field 'remainingFull'");
    // This view is looked up only to attach the listener and is never stored on the target.
    view = (View) finder.findRequiredView(source, 2131558673, "method 'onCtaClick'");
    view.setOnClickListener(new WifiView$TrialBinder$Progress$$ViewBinder$1(this,target));
  }

  @Override public void unbind(T target) {
    target.remaining = null;
    target.remainingFull = null;
  }
}
