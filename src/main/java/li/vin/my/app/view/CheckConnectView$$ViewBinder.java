/*
 * Attaches a debouncing click listener to the support view that calls
 * CheckConnectView.onSupportClick. No field is bound, so unbind has nothing to clear.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class CheckConnectView$$ViewBinder<T extends CheckConnectView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.support, "method 'onSupportClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSupportClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
