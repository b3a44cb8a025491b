/*
 * Fills the dashboard's device-info card from a DeviceInfoBundle with a circular device picture,
 * the device name and a line naming its vehicle. bind reads the dashboard view from the owning
 * DashboardPresenter and does nothing until that view exists. The card's widgets come from
 * getView(), and the bundle service is looked up from the card's own context.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter.DeviceInfoBundle;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardDeviceInfoBinder;

import mortar.bundler.BundleService;

public class DashboardDeviceInfoPresenter
    extends DashboardSubPresenter<DeviceInfoBundle,DashboardView$DashboardDeviceInfoBinder> {
  private final DashboardPresenter dashboardPresenter;
  /**
   * Last bundle drawn. bind compares it by identity, so binding the same object again is skipped.
   */
  private DeviceInfoBundle lastBind;

  DashboardDeviceInfoPresenter(@NonNull final DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardDeviceInfoBinder view) {
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull final DeviceInfoBundle in) {
    final DashboardView v = dashboardPresenter.view();

    if (v == null || lastBind == in) { return; }

    lastBind = in;

    final Resources res = v.getResources();

    // A null or blank image URL falls back to the bundled default picture. Both paths are fitted,
    // centre-cropped and cut to a circle.
    if (in.deviceImage != null && TextUtils.getTrimmedLength(in.deviceImage) != 0) {
      Picasso.with(v.getContext())
          .load(in.deviceImage)
          .fit().centerCrop()
          .transform(new PicassoCircleTransform())
          .into(getView().getImage());
    } else {
      Picasso.with(v.getContext())
          .load(R.drawable.ic_default_vehicle_200dp)
          .fit().centerCrop()
          .transform(new PicassoCircleTransform())
          .into(getView().getImage());
    }
    String deviceName = in.deviceName;
    // A name of only spaces counts as missing and shows the default name.
    if (deviceName == null || TextUtils.getTrimmedLength(deviceName) == 0) {
      deviceName = res.getString(R.string.dashboard_device_default_name);
    }

    getView().getName().setText(deviceName);

    final String vehicleName = in.vehicleName;

    getView().getVehicle().setText(res.getString(R.string.dashboard_device_vehicle, vehicleName));
  }
}
