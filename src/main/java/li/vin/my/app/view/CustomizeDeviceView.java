/*
 * Scroll-view screen for naming a device, toggling a proxy switch and choosing continue, cancel or
 * the device image. onCreate runs the superclass setup, then casts the context's Dagger component
 * to the screen's component to inject the presenter. The view binder fills the widget fields and
 * routes their events to the handlers here, each of which passes this view to the presenter.
 * Getters expose the bound widgets so the presenter can read and change them.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.CustomizeDevicePresenter;
import li.vin.my.app.screen.CustomizeDeviceScreen;

public class CustomizeDeviceView extends ScrollViewScreenView<CustomizeDeviceView, CustomizeDevicePresenter> {

  /**
   * Returns false only when the view is rendered in edit mode.
   */
  @Override public boolean isButtery() {
    return ! isInEditMode();
  }
  /**
   * Null until onCreate has injected it, which is why getPresenter is marked Nullable.
   */
  @Inject CustomizeDevicePresenter presenter;
  @Override @Nullable public CustomizeDevicePresenter getPresenter() {
    return presenter;
  }

  /**
   * Injection follows super.onCreate; a context whose component is not a
   * CustomizeDeviceScreenComponent fails the cast with ClassCastException.
   */
  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((CustomizeDeviceScreen.CustomizeDeviceScreenComponent)
        DaggerService.getDaggerComponent(context)
    ).inject(this);
  }

  @Bind(R.id.customize_device_image_view) ImageView imageView;
  @Bind(R.id.customize_device_device_name) EditText deviceName;
  @Bind(R.id.customize_device_proxy_switch) SwitchCompat proxySwitch;
  @Bind(R.id.customize_device_continue_btn) ViewGroup continueBtn;
  @OnClick(R.id.customize_device_continue_btn) void onContinueClick() {presenter.onContinueClick(this);}
  @OnClick(R.id.customize_device_cancel) void onCancelClick() {presenter.onCancelClick(this);}
  @OnClick(R.id.customize_device_device_image) void onDeviceImageClick() {presenter.onDeviceImageClick(this);}

  @OnCheckedChanged(R.id.customize_device_proxy_switch) void onProxySwitchCheckedChanged(boolean isOn) {presenter.onProxySwitchCheckedChanged(this, isOn);}
  /**
   * Returning false leaves the action unconsumed, so the editor's default handling still runs; on
   * Done this method only drops focus from the name field.
   */
  @OnEditorAction(R.id.customize_device_device_name) boolean onDeviceNameEditorAction(int actionId) {
    if(actionId==EditorInfo.IME_ACTION_DONE){
      deviceName.clearFocus();
    }
    return false;
  }

  public ViewGroup getContinueBtn() {return continueBtn;}
  public ImageView getImageView() {return imageView;}
  public TextView getDeviceName() {return deviceName;}
  public SwitchCompat getProxySwitch() {return proxySwitch;}

  /**
   * Two-argument constructor, the form used when the view is inflated from a layout with
   * attributes.
   */
  public CustomizeDeviceView(Context context, AttributeSet attrs) {super(context, attrs);}
}
