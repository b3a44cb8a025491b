/*
 * Connects a FinConnectView's cancel button, found in the source by its id, to the view's
 * onCancelClick through a debouncing click listener. Unbinding has nothing to release.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FinConnectView$$ViewBinder<T extends FinConnectView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Binding fails at once if the layout has no view with this id.
    view = finder.findRequiredView(source, 2131559027, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
