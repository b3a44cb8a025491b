/*
 * Wires the device detail view. Each required view is found by id, cast to its field's type and
 * stored; the image also gets a debounced click handler, and the proxy switch gets a
 * checked-change listener.
 */
package li.vin.my.app.view;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class DeviceView$$ViewBinder<T extends DeviceView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method that needed it in that failure.
    view = finder.findRequiredView(source, R.id.device_detail_image_view, "field 'imageView' and method 'onDeviceImageClick'");
    target.imageView = finder.castView(view, R.id.device_detail_image_view, "field 'imageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDeviceImageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.device_detail_name, "field 'deviceName'");
    target.deviceName = finder.castView(view, R.id.device_detail_name, "field 'deviceName'");
    view = finder.findRequiredView(source, R.id.device_detail_case_id, "field 'caseId'");
    target.caseId = finder.castView(view, R.id.device_detail_case_id, "field 'caseId'");
    view = finder.findRequiredView(source, R.id.device_detail_device_id, "field 'deviceId'");
    target.deviceId = finder.castView(view, R.id.device_detail_device_id, "field 'deviceId'");
    view = finder.findRequiredView(source, R.id.device_detail_last_vehicle, "field 'lastVehicle'");
    target.lastVehicle = finder.castView(view, R.id.device_detail_last_vehicle, "field 'lastVehicle'");
    view = finder.findRequiredView(source, R.id.device_detail_last_message, "field 'lastMessage'");
    target.lastMessage = finder.castView(view, R.id.device_detail_last_message, "field 'lastMessage'");
    view = finder.findRequiredView(source, R.id.device_detail_map_fragment_container, "field 'mapFragmentContainer'");
    target.mapFragmentContainer = finder.castView(view, R.id.device_detail_map_fragment_container, "field 'mapFragmentContainer'");
    // The switch is stored like the others, but its listener is attached through the
    // CompoundButton type rather than as a click.
    view = finder.findRequiredView(source, R.id.device_detail_proxy_switch, "field 'proxySwitch' and method 'onProxySwitchCheckedChanged'");
    target.proxySwitch = finder.castView(view, R.id.device_detail_proxy_switch, "field 'proxySwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Checked changes are not debounced: every change, including one made with setChecked,
        // calls onProxySwitchCheckedChanged with the new on or off value.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onProxySwitchCheckedChanged(p1);
        }
      });
  }

  /**
   * Drops the references to all eight views, while the listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.deviceName = null;
    target.caseId = null;
    target.deviceId = null;
    target.lastVehicle = null;
    target.lastMessage = null;
    target.mapFragmentContainer = null;
    target.proxySwitch = null;
  }
}
