/*
 * Binds SupportView's five fields to views found in an inflated layout source, using Butter
 * Knife's Finder, and wires submit clicks to onSubmitSupportClick. unbind clears the same five
 * fields. bind must run after the layout exists, because every lookup here is required.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class SupportView$$ViewBinder<T extends SupportView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each step does two things. findRequiredView throws, naming the quoted field, when the id is
    // absent from the source. castView then converts the result to the target field's declared
    // type.
    view = (View) finder.findRequiredView(source, R.id.mainLinearLayout, "field 'mainLinearLayout'");
    target.mainLinearLayout = finder.castView(view, R.id.mainLinearLayout, "field 'mainLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.subjectSpinner, "field 'subjectSpinner'");
    target.subjectSpinner = finder.castView(view, R.id.subjectSpinner, "field 'subjectSpinner'");
    view = (View) finder.findRequiredView(source, R.id.deviceSpinner, "field 'deviceSpinner'");
    target.deviceSpinner = finder.castView(view, R.id.deviceSpinner, "field 'deviceSpinner'");
    view = (View) finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitSupportClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener ignores further clicks until its posted re-enable runs. A quick
    // double tap therefore calls onSubmitSupportClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSubmitSupportClick();
      }
    });
  }

  /**
   * The click listener stays attached to the submit view. Only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mainLinearLayout = null;
    target.subjectSpinner = null;
    target.deviceSpinner = null;
    target.message = null;
    target.submit = null;
  }
}
