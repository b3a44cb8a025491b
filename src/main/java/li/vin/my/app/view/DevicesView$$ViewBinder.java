/*
 * Binds the device list's outer and inner card containers and sends debounced taps on the add view
 * to onDeviceAddClick; unbind clears the two containers.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class DevicesView$$ViewBinder<T extends DevicesView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.devices_card_container_outer, "field 'cardContainerOuter'");
    target.cardContainerOuter = finder.castView(view, R.id.devices_card_container_outer, "field 'cardContainerOuter'");
    view = finder.findRequiredView(source, R.id.devices_card_container, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, R.id.devices_card_container, "field 'cardContainer'");
    // The add view is looked up only to attach the listener and is never stored, yet a missing id
    // still throws here.
    view = finder.findRequiredView(source, R.id.devices_add, "method 'onDeviceAddClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Quick repeated taps are debounced, so a burst reaches the target only once.
          target.onDeviceAddClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.cardContainerOuter = null;
    target.cardContainer = null;
  }
}
