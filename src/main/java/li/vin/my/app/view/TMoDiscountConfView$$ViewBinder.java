/*
 * Binds TMoDiscountConfView's two text fields from an inflated layout source and sends taps on
 * continue_button to onContinueClick. unbind clears only the two fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class TMoDiscountConfView$$ViewBinder<T extends TMoDiscountConfView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.copy, "field 'copy'");
    target.copy = finder.castView(view, R.id.copy, "field 'copy'");
    view = (View) finder.findRequiredView(source, R.id.continue_text, "field 'continueText'");
    target.continueText = finder.castView(view, R.id.continue_text, "field 'continueText'");
    // continue_button is looked up only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onContinueClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.copy = null;
    target.continueText = null;
  }
}
