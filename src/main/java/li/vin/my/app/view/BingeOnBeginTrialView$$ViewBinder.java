/*
 * Binds the trial view's legal text and begin container fields, and routes debounced taps on the
 * begin and no-thanks views to the view's click methods.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class BingeOnBeginTrialView$$ViewBinder<T extends li.vin.my.app.view.BingeOnBeginTrialView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.binge_on_begin_trial_legal, "field 'legal'");
    target.legal = finder.castView(view, R.id.binge_on_begin_trial_legal, "field 'legal'");
    // One lookup of the begin view serves both the stored field and its click listener.
    view = finder.findRequiredView(source, R.id.binge_on_begin_trial_begin, "field 'begin' and method 'onBeginClick'");
    target.begin = finder.castView(view, R.id.binge_on_begin_trial_begin, "field 'begin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeginClick();
      }
    });
    // The no-thanks view only gets a listener and is never stored, so unbind has nothing of it to
    // clear, though a missing id still fails here.
    view = finder.findRequiredView(source, R.id.binge_on_begin_trial_no_thanks, "method 'onNoThanksClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoThanksClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.legal = null;
    target.begin = null;
  }
}
