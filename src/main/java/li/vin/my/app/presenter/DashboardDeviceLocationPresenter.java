/*
 * Fills the dashboard's location card: the device's address, an anti-theft label, a static map
 * near the device and the device's distance from the phone. bind uses the device coordinates to
 * choose between the data view and a placeholder. In the data view it draws the distance from the
 * phone coordinates in the bundle, then registers with the DashboardPresenter, whose
 * onMyLocAvailable calls redraw the distance when a new phone location arrives. The click
 * listeners and the distance code all read lastBind, so they act on the latest bundle. The static
 * helpers turn a position into display text or an address through the session's geocoder, and
 * geocoding errors never reach subscribers.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter.DeviceLocationBundle;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.util.GeoUtil;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardDeviceLocationBinder;

import mortar.bundler.BundleService;

import rx.Observable;
import rx.functions.Func1;

public class DashboardDeviceLocationPresenter
    extends DashboardSubPresenter<DeviceLocationBundle,DashboardView$DashboardDeviceLocationBinder>
    implements DashboardPresenter.MyLocCallback {
  final DashboardPresenter dashboardPresenter;
  /**
   * Last bundle drawn, compared by identity in bind. It stays null until the first bind, which the
   * listeners and bindUserLocation check for.
   */
  DeviceLocationBundle lastBind;

  DashboardDeviceLocationPresenter(@NonNull final DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  /**
   * The text telling where the device was last seen: the address of its position, street on the
   * first line and town on the second. Null when the device has no position or no address was
   * found for it.
   */
  static Observable<String> deviceLastSeenText(@NonNull SessionManager sessionManager,
      @NonNull DeviceSessionBundle.Position position) {
    // Either coordinate at NO_COORD means there is no fix, so the geocoder is not called.
    if (position.getLatitude() == Location.NO_COORD || position.getLongitude() == Location.NO_COORD) {
      return Observable.just(null);
    }
    // Only the first geocode result is used, and an error becomes null instead of failing the
    // stream.
    return sessionManager.mapboxGeocode(position.getLatitude(), position.getLongitude())
        .buildRequest()
        .take(1)
        .map(new Func1<Address, String>() {
          @Override public String call(Address address) {
            if (address == null || address.getMaxAddressLineIndex() < 0) return null;
            String text = address.getAddressLine(0);
            if (address.getMaxAddressLineIndex() > 0) text += "\n" + address.getAddressLine(1);
            return text;
          }
        })
        .onErrorReturn(new Func1<Throwable, String>() {
          @Override public String call(Throwable throwable) {
            return null;
          }
        });
  }

  /**
   * The phone's own place, for the distance to the device: its address where one is found, with
   * the phone's coordinates in any case. Null when the phone has no position.
   */
  static Observable<GeoUtil.AddressRepr> locationUiObs(final android.location.Location location,
      @NonNull SessionManager sessionManager, @NonNull MeasurementUnit unit) {
    if (location == null) {
      return Observable.just(null);
    }
    // Errors become a null address before map runs, so even a failed lookup ends in an
    // AddressRepr.
    return sessionManager.mapboxGeocode(location.getLatitude(), location.getLongitude())
        .buildRequest()
        .take(1)
        .onErrorReturn(new Func1<Throwable, Address>() {
          @Override public Address call(Throwable throwable) {
            return null;
          }
        })
        .map(new Func1<Address, GeoUtil.AddressRepr>() {
          @Override public GeoUtil.AddressRepr call(Address address) {
            // A missing address is replaced by a blank US-locale one, and the phone's coordinates
            // are written in either way, so the result always carries a position.
            Address addr = address == null ? new Address(Locale.US) : address;
            addr.setLatitude(location.getLatitude());
            addr.setLongitude(location.getLongitude());
            return new GeoUtil.AddressRepr(addr);
          }
        });
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardDeviceLocationBinder view) {
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull final DeviceLocationBundle in) {
    final DashboardView v = dashboardPresenter.view();

    if (v == null || lastBind == in) { return; }

    lastBind = in;

    if (in.lat != Location.NO_COORD && in.lon != Location.NO_COORD) {
      getView().getNotEnoughData().setVisibility(View.GONE);
      getView().getEnoughData().setVisibility(View.VISIBLE);

      final Resources res = v.getResources();

      // A blank first line shows a no-address message. A blank second line is set to empty so text
      // from an earlier bundle does not remain.
      getView().getAddrLine1().setText((in.addressLine1 == null || TextUtils.getTrimmedLength(in.addressLine1) == 0)
          ? res.getString(R.string.dashboard_location_no_address)
          : in.addressLine1);

      getView().getAddrLine2().setText((in.addressLine2 == null || TextUtils.getTrimmedLength(in.addressLine2) == 0)
          ? ""
          : in.addressLine2);

      // Label colour and left icon both follow in.alerted, while alertEnabled picks the map pin
      // further down.
      getView().getAntiTheftLabel().setTextColor(res.getColor(in.alerted
          ? R.color.colorAntiTheftEnabledIso
          : R.color.colorAntiTheftDisabledIso));

      getView().getAntiTheftLabel().setCompoundDrawablesWithIntrinsicBounds(
          in.alerted ? R.drawable.anti_theft_enabled_on : R.drawable.anti_theft_enabled_off,
          0,
          0,
          0
      );

      getView().getAntiTheft().setOnClickListener(onAntiTheftClick);
      getView().getDirections().setOnClickListener(onDirectionsClick);

      // The static map gets a GeoJSON overlay whose stroke and fill are fully transparent, so
      // nothing is drawn, and with auto the image is framed to that overlay. The overlay is an 800
      // m ring from getPolygonWithRadius, centred 0.0038 degrees south of the device. The JSON is
      // percent-encoded to fit inside the URL path.
      String mapUrl = "https://api.mapbox.com/styles/v1/mapbox/streets-v10/static/geojson";
      mapUrl += "("+Uri.encode("{\"type\":\"Feature\","+
          "\"properties\":{"+
          "\"stroke\":\"#000\","+
          "\"stroke-opacity\":0.0,"+
          "\"stroke-width\":0,"+
          "\"fill-opacity\":0.0,"+
          "\"fill\":\"#000\"},"+
          "\"geometry\":{\"type\":\"LineString\",");

      mapUrl += Uri.encode(getPolygonWithRadius(in.lat - 0.0038, in.lon, 800.0) + "}}")+")";
      mapUrl += "/auto/600x300@2x"+
          "?access_token=YOUR_MAPBOX_ACCESS_TOKEN";

      Picasso.with(v.getContext())
          .load(mapUrl)
          .fit().centerCrop()
          .into(getView().getMap());

      getView().getMapPin().setImageResource(in.alertEnabled
          ? R.drawable.df_map_pin_radius
          : R.drawable.df_map_pin_no_radius);

      // The distance is drawn right away from the phone position stored in the bundle. Registering
      // then lets later phone fixes redraw it through onMyLocAvailable.
      final android.location.Location last = new android.location.Location("dummy");
      last.setLatitude(lastBind.phoneLat);
      last.setLongitude(lastBind.phoneLon);
      bindUserLocation(last);
      dashboardPresenter.addMyLocCallback(this);
    } else {
      // An error, or a non-empty bundle with no position, shows the explanatory text. An empty
      // bundle gets a delayed spinner instead.
      if (in.err || !in.empty) {
        getView().getNotEnoughDataProgress().setVisibility(View.GONE);
        getView().getNotEnoughDataTitle().setVisibility(View.VISIBLE);
        getView().getNotEnoughDataSubtitle().setVisibility(View.VISIBLE);
      } else {
        getView().getNotEnoughDataProgress().setVisibility(View.INVISIBLE);
        // The spinner shows only after 500 ms, and only if it is still INVISIBLE and the card is
        // still attached. For example, an error bind 200 ms later sets it GONE, so it never
        // appears.
        getView().getNotEnoughDataProgress().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getView().itemView.getParent() != null &&
                getView().getNotEnoughDataProgress().getVisibility() == View.INVISIBLE) {
              getView().getNotEnoughDataProgress().setVisibility(View.VISIBLE);
            }
          }
        }, 500);
        getView().getNotEnoughDataTitle().setVisibility(View.GONE);
        getView().getNotEnoughDataSubtitle().setVisibility(View.GONE);
      }
      getView().getNotEnoughData().setVisibility(View.VISIBLE);
      getView().getEnoughData().setVisibility(View.GONE);
    }
  }

  @Override public void onMyLocAvailable(@NonNull final android.location.Location loc) {
    bindUserLocation(loc);
  }

  private void bindUserLocation(@NonNull final android.location.Location in) {
    final DashboardView v = dashboardPresenter.view();

    // There is nothing to measure before the first bind or without a view.
    if (v == null || lastBind == null) { return; }

    // A missing phone or device coordinate blanks the distance instead of leaving an old value.
    if (in.getLatitude() == Location.NO_COORD || in.getLongitude() == Location.NO_COORD) {
      getView().getDist().setText("");
      return;
    }

    if (lastBind.lat == Location.NO_COORD || lastBind.lon == Location.NO_COORD) {
      getView().getDist().setText("");
      return;
    }

    final android.location.Location deviceLoc = new android.location.Location("Device");
    deviceLoc.setLatitude(lastBind.lat);
    deviceLoc.setLongitude(lastBind.lon);

    final Resources res = v.getResources();

    // distanceTo gives metres, and 0.001 turns them into kilometres: 2500 m gives 2.5, shown as 3.
    // The imperial factor turns the same 2500 m into about 1.55, shown as 2.
    if (dashboardPresenter.unit() == MeasurementUnit.METRIC) {
      long dist = Math.round(deviceLoc.distanceTo(in) * 0.001);
      getView().getDist().setText(
          res.getString(R.string.dashboard_location_dist_metric, dist));
    } else {
      long dist = Math.round(deviceLoc.distanceTo(in) * 0.0006213727366498068);
      getView().getDist().setText(
          res.getString(R.string.dashboard_location_dist_imperial, dist));
    }
  }

  private final View.OnClickListener onDirectionsClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      final DashboardView v2 = dashboardPresenter.view();
      // The click is ignored until a bundle is bound and the view exists. A bundle without a
      // position shows a short toast instead of opening maps.
      if (lastBind == null || v2 == null) { return; }
      if (lastBind.lat == Location.NO_COORD || lastBind.lon == Location.NO_COORD) {
        Toast.makeText(v2.getContext(), "No location.", Toast.LENGTH_SHORT).show();
        return;
      }
      try {
        // The device position becomes the destination of a maps URL. Any exception from parsing or
        // starting the intent is swallowed, so the click then does nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("http://maps.google.com/maps?daddr="+lastBind.lat+","+lastBind.lon));
        StartActivityService.getStartActivityService(v2.getContext()).startActivity(intent, null);
      } catch (Exception ignore) { }
    }
  };

  private final View.OnClickListener onAntiTheftClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      final DashboardView v2 = dashboardPresenter.view();
      if (lastBind == null || v2 == null) { return; }
      dashboardPresenter.flowToAntiTheft();
    }
  };

  // returns greatcircle polygon string with the given characteristic radius
  public static String getPolygonWithRadius(double centerLat, double centerLon, double radius){
    // angle of arc = linear distance / radius of earth
    double pi = Math.PI;
    // Uses the destination-point formula on a sphere of this radius in metres. d is the angular
    // distance: 800 m gives about 0.000126 rad.
    double R = 6371000;
    double centerLatRad = centerLat*pi/180.0;
    double centerLonRad = centerLon*pi/180.0;
    double d = radius/R;
    String ret = "\"coordinates\":[";
    // Bearings from 0 to 360 in 12° steps give 31 points. The last point repeats the first
    // bearing, which closes the ring.
    for (int i = 0; i <= 360; i+=12) {
      double bearingRad = i*pi/180.0;
      double lat2 = Math.asin( Math.sin(centerLatRad)*Math.cos(d) +
          Math.cos(centerLatRad)*Math.sin(d)*Math.cos(bearingRad) );
      double lon2 = centerLonRad + Math.atan2(Math.sin(bearingRad)*Math.sin(d)*Math.cos(centerLatRad),
          Math.cos(d)-Math.sin(centerLatRad)*Math.sin(lat2));
      lon2 = (lon2*180.0)/pi;
      lat2 = (lat2*180.0)/pi;
      if (i != 0)
        ret += ",";
      // Each point is written as [longitude,latitude], as GeoJSON expects, with six decimals.
      // Locale.US keeps the decimal separator a dot.
      ret += String.format(Locale.US, "[%f,%f]", lon2, lat2);
    }
    ret += "]";
    return ret;
  }
}
