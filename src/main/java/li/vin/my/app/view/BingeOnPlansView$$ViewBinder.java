/*
 * Binds the plans screen's root, pager, dot strip and cancel label from a source view into a
 * BingeOnPlansView's fields. It also wires a debouncing click on the cancel label to the view's
 * onCancelClick. bind must run before those fields are read, and unbind sets all four fields back
 * to null.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;
import li.vin.my.app.util.DisableSwipeViewPager;

public class BingeOnPlansView$$ViewBinder<T extends BingeOnPlansView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.root = (ViewGroup) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.bom_plans_view_pager, "field 'viewPager'"), R.id.bom_plans_view_pager, "field 'viewPager'");
    target.viewPager = (DisableSwipeViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.dots, "field 'dots'"), R.id.dots, "field 'dots'");
    target.dots = (ViewGroup) view;
    // The cancel view is required: findRequiredView throws if the id is missing. Its description
    // names both the field and the click method that depend on it.
    view = finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'"), R.id.cancel, "field 'cancel'");
    target.cancel = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.viewPager = null;
    target.dots = null;
    target.cancel = null;
  }
}
