/*
 * Shows one device's details and forwards image taps and proxy switch changes to an injected
 * presenter, passing itself so the views can be read and filled through the getters. The views are
 * set by the generated view binder, and the presenter is set when onCreate injects from the device
 * screen component.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.DevicePresenter;
import li.vin.my.app.screen.DeviceScreen;

/**
 * One device's details: icon, editable name, case and device ids, last vehicle and message time,
 * a map of its last location and its proxy switch. The presenter fills and reads these views.
 */
public class DeviceView extends ScrollViewScreenView<DeviceView, DevicePresenter> {

  /**
   * Null until onCreate injects it; both handlers dereference it, so they assume injection has
   * already run.
   */
  @Inject DevicePresenter presenter;

  @Bind(R.id.device_detail_image_view) ImageView imageView;
  @Bind(R.id.device_detail_name) EditText deviceName;
  @Bind(R.id.device_detail_case_id) TextView caseId;
  @Bind(R.id.device_detail_device_id) TextView deviceId;
  @Bind(R.id.device_detail_last_vehicle) TextView lastVehicle;
  @Bind(R.id.device_detail_last_message) TextView lastMessage;
  @Bind(R.id.device_detail_map_fragment_container) ViewGroup mapFragmentContainer;
  /**
   * Its checked changes reach the presenter even when the state is changed from code, so setting
   * it while filling the view also reports a change.
   */
  @Bind(R.id.device_detail_proxy_switch) SwitchCompat proxySwitch;

  @OnClick(R.id.device_detail_image_view) void onDeviceImageClick() {presenter.onDeviceImageClick(this);}

  @OnCheckedChanged(R.id.device_detail_proxy_switch) void onProxySwitchCheckedChanged(boolean isOn) {
    presenter.onProxySwitchCheckedChanged(this, isOn);
  }

  public DeviceView(Context context, AttributeSet attrs) {super(context, attrs);}

  /**
   * Turned off while the layout editor renders the view.
   */
  @Override public boolean isButtery() {
    return !isInEditMode();
  }

  @Override @Nullable public DevicePresenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((DeviceScreen.DeviceScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
  }

  public ImageView getImageView() {return imageView;}
  /**
   * Returns the EditText under the TextView type, so callers get the name field without the
   * editing-specific API.
   */
  public TextView getDeviceName() {return deviceName;}
  public TextView getCaseId() {return caseId;}
  public TextView getDeviceId() {return deviceId;}
  public TextView getLastVehicle() {return lastVehicle;}
  public TextView getLastMessage() {return lastMessage;}
  public ViewGroup getMapFragmentContainer() {return mapFragmentContainer;}
  public SwitchCompat getProxySwitch() {return proxySwitch;}
}
