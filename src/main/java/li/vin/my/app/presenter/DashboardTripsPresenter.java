/*
 * Builds and fills the dashboard card that lists recent trips. The static obsForTrips picks the
 * trips, reverse-geocodes each start and stop point and emits a TripsBundle. bind then inflates
 * one row per trip, showing the start time, a journey line of cleaned addresses, distance,
 * duration and top speed in the dashboard's unit, and either a static map thumbnail or a checkered
 * icon when coordinates are missing. Each row carries its trip and raw addresses as a tag, so the
 * item listener can open a TripScreen, while the details button opens the full trips list. Both
 * listeners reach the DashboardPresenter only through weak references.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.location.Address;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import flow.Flow;
import li.vin.appcore.TypefaceUtil;
import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter.TripsBundle;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Trip;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.screen.TripsScreen;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardTripsBinder;

import mortar.bundler.BundleService;

import rx.Observable;
import rx.functions.FuncN;

public class DashboardTripsPresenter extends DashboardSubPresenter<TripsBundle, DashboardView$DashboardTripsBinder> {

  /**
   * Meters to miles and meters to kilometers. Trip distance is multiplied by one of these, so it
   * is taken to be in meters. KPH_TO_MPH converts the top speed, which the metric branch shows
   * unchanged.
   */
  private static final double M_TO_MI  = 0.000621371;
  private static final double M_TO_KM  = 0.001;
  private static final double KPH_TO_MPH = 0.621371;

  private final DashboardPresenter dashboardPresenter;
  /**
   * The last bundle drawn. bind compares by reference, so sending the same instance again does
   * nothing, while an equal but new bundle redraws the card.
   */
  private TripsBundle lastBind;

  /* package */ DashboardTripsPresenter(@NonNull DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  /**
   * The card's bundle: the newest count trips, with the addresses where each started and
   * stopped ("--" where none is known). withMap keeps only the trips with a start and a stop
   * point, which a map can show.
   */
  public static Observable<TripsBundle> obsForTrips(final View view, SessionManager sessionManager,
      @NonNull List<Trip> trips, int count, boolean withMap) {
    // Walks trips in list order and stops once count entries are kept. A count of 0 keeps none,
    // and a negative count never matches, so every eligible trip is kept.
    final List<Trip> shown = new ArrayList<>();
    for (Trip t : trips) {
      if (shown.size() == count) break;
      if (withMap && (t.getStartLatitude() == Location.NO_COORD || t.getStartLongitude() == Location.NO_COORD
          || t.getStopLatitude() == Location.NO_COORD || t.getStopLongitude() == Location.NO_COORD)) {
        continue;
      }
      shown.add(t);
    }
    // With no trips, a ready bundle is emitted at once, because combineLatest over an empty source
    // list would emit nothing.
    if (shown.isEmpty()) {
      return Observable.just(new TripsBundle(shown, new ArrayList<String[]>()));
    }
    // Two geocode observables are made per trip, in trip order. combineLatest emits only after
    // every one has produced an address, and emits again on each later emission, rebuilding the
    // whole bundle each time.
    final List<Observable<Address>> addrObs = new ArrayList<>();
    for (Trip t : shown) {
      addrObs.add(addrObs(view, sessionManager, t.getStartLatitude(), t.getStartLongitude()));
      addrObs.add(addrObs(view, sessionManager, t.getStopLatitude(), t.getStopLongitude()));
    }
    // start of trip i at 2*i, its stop at 2*i+1
    return Observable.combineLatest(addrObs, new FuncN<TripsBundle>() {
      @Override public TripsBundle call(Object... addrs) {
        List<String[]> lines = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
          // Each row pairs the start and stop text; for example, with two trips, addrs[2] and
          // addrs[3] are the second trip's start and stop.
          lines.add(new String[] { addrLine((Address) addrs[2 * i]), addrLine((Address) addrs[2 * i + 1]) });
        }
        return new TripsBundle(shown, lines);
      }
    });
  }

  /**
   * A missing coordinate skips geocoding and yields an Address with no lines, which addrLine turns
   * into "--". This keeps one source per endpoint, so the 2*i indexing still holds.
   */
  private static Observable<Address> addrObs(View view, SessionManager sessionManager, double lat, double lon) {
    if (lat == Location.NO_COORD || lon == Location.NO_COORD) {
      return Observable.just(new Address(Locale.US));
    }
    return DashboardPresenter.geocodeAddrObs(view, sessionManager, lat, lon);
  }

  /**
   * Uses only the first address line. A null address or a missing first line becomes the "--"
   * placeholder, which bind treats as missing.
   */
  private static String addrLine(Address addr) {
    String line = addr == null ? null : addr.getAddressLine(0);
    return line == null ? "--" : line;
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardTripsBinder view) {
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull final TripsBundle bundle) {
    DashboardView dView = dashboardPresenter.view();
    // Nothing is drawn while the dashboard view is gone. lastBind is set only after this check, so
    // a bundle skipped here is still drawn on its next bind.
    if (dView == null || lastBind == bundle) {
      return;
    }
    lastBind = bundle;

    final DashboardView$DashboardTripsBinder view = getView();
    final ViewGroup rowContainer = view.getRowContainer();
    // Rows are rebuilt from scratch on every bind.
    rowContainer.removeAllViews();

    view.getDetails().setOnClickListener(new DetailsClickListener(dashboardPresenter));

    if (bundle.trips.isEmpty()) {
      // An empty list with an error, or with the empty flag unset, shows the no-data message;
      // otherwise the card counts as still loading and shows progress.
      if (bundle.err || !bundle.empty) {
        view.getNotEnoughDataProgress().setVisibility(View.GONE);
        view.getNotEnoughDataTitle().setVisibility(View.VISIBLE);
        view.getNotEnoughDataSubtitle().setVisibility(View.VISIBLE);
      } else {
        // The spinner starts INVISIBLE and appears only if it is still INVISIBLE after 500 ms, so
        // short loads don't flash it. A later bind that sets it GONE keeps the delayed task from
        // showing it.
        view.getNotEnoughDataProgress().setVisibility(View.INVISIBLE);
        view.getNotEnoughDataProgress().postDelayed(new Runnable() {
          @Override public void run() {
            if (view.getNotEnoughDataProgress().getVisibility() == View.INVISIBLE) {
              view.getNotEnoughDataProgress().setVisibility(View.VISIBLE);
            }
          }
        }, 500);

        view.getNotEnoughDataTitle().setVisibility(View.GONE);
        view.getNotEnoughDataSubtitle().setVisibility(View.GONE);
      }
      view.getNotEnoughData().setVisibility(View.VISIBLE);
    } else {
      view.getNotEnoughData().setVisibility(View.GONE);

      Resources res = dView.getResources();
      MeasurementUnit unit = dashboardPresenter.unit();
      for (int i = 0; i < bundle.trips.size(); i++) {
        Trip t = bundle.trips.get(i);
        String[] addrs = bundle.addrs.get(i);

        View v = LayoutInflater.from(dView.getContext())
            .inflate(R.layout.view_card_item, rowContainer, false);
        // The tag keeps the raw addrs array, not the cleaned copy below, and ItemClickListener
        // reads both values back by position.
        v.setTag(new Object[] { t, addrs });
        v.setOnClickListener(new ItemClickListener(dashboardPresenter));

        // Works on a copy so the cleaning below does not change the arrays held by the bundle and
        // the tag.
        String[] cleanAddrs = new String[addrs.length];
        System.arraycopy(addrs, 0, cleanAddrs, 0, cleanAddrs.length);

        String tStart = t.getStartTime();
        String add = "Time Unknown";
        // Start times are parsed as UTC with milliseconds and shown in the device's zone. A null
        // or unparseable value leaves "Time Unknown".
        if (tStart != null) {
          SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
          SimpleDateFormat outFmt = new SimpleDateFormat("EEE, MMM d, yyyy - h:mma", Locale.US);
          inFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
          outFmt.setTimeZone(TimeZone.getDefault());
          try {
            Date date = inFmt.parse(tStart);
            add = outFmt.format(date);
          } catch (ParseException ignored) {}
        }
        TextView timeStart = ((TextView) v.findViewById(R.id.trip_time_start));
        timeStart.setText(add);
        boolean addr1Missing = cleanAddrs[0] == null || "".equals(cleanAddrs[0]) ||
            "--".equals(cleanAddrs[0]);
        boolean addr2Missing = cleanAddrs[1] == null || "".equals(cleanAddrs[1]) ||
            "--".equals(cleanAddrs[1]);
        // Null, empty and "--" count as missing. If both ends are missing, one message replaces
        // the journey line; otherwise only the missing end gets the unknown-address text.
        if (addr1Missing && addr2Missing) {
          ((TextView) v.findViewById(R.id.trip_locations))
              .setText(R.string.message_no_available_locations);
        } else {
          if (addr1Missing) {
            cleanAddrs[0] = res.getString(R.string.unknown_address);
          }
          if (addr2Missing) {
            cleanAddrs[1] = res.getString(R.string.unknown_address);
          }
          // Drops every space-separated token that is all digits once hyphens are removed; for
          // example, "12 Elm 34-56" becomes "Elm".
          StringBuilder builder = new StringBuilder();
          for (String str : cleanAddrs[0].split(" ")) {
            if (!TextUtils.isDigitsOnly(str.replaceAll("-", ""))) {
              if (builder.length() != 0) builder.append(" ");
              builder.append(str);
            }
          }
          cleanAddrs[0] = builder.toString();
          builder.delete(0, builder.length());
          for (String str : cleanAddrs[1].split(" ")) {
            if (!TextUtils.isDigitsOnly(str.replaceAll("-", ""))) {
              if (builder.length() != 0) builder.append(" ");
              builder.append(str);
            }
          }
          cleanAddrs[1] = builder.toString();
          // The second bold span starts at the start address length plus " to ".length(). It lines
          // up only if format_journey puts the start address first, followed by " to " and then
          // the stop address.
          String toSpan = res.getString(R.string.format_journey, cleanAddrs[0], cleanAddrs[1]);
          String bold = res.getString(R.string.font_latoBold);
          CharSequence spanned = TypefaceUtil.spanWithTypeface(dView.getContext(), bold, toSpan, 0,
              cleanAddrs[0].length());
          spanned = TypefaceUtil.spanWithTypeface(dView.getContext(), bold, spanned,
              cleanAddrs[0].length() + " to ".length());
          TextView journey = ((TextView) v.findViewById(R.id.trip_locations));
          journey.setText(spanned);
        }
        // For example, a distance of 12345 shows as "12.3" in metric and "7.7" otherwise.
        if (unit == MeasurementUnit.METRIC) {
          ((TextView) v.findViewById(R.id.trip_distance_data_traveled)).setText(String.format(
              "%.1f", (t.getDistance() * M_TO_KM)));
        } else {
          ((TextView) v.findViewById(R.id.trip_distance_data_traveled)).setText(String.format(
              "%.1f", (t.getDistance() * M_TO_MI)));
        }
        // Duration is split as milliseconds. For example, 5430000 gives hours 1, minutes
        // floor(0.5083*60) = 30 and seconds floor((90.5 - 90)*60) = 30, shown as "01:30:30". Hours
        // are left out when zero, so 90000 shows as "01:30".
        long rawDur = t.getDuration();
        int hours = (int) Math.floor(rawDur / 3.6e6);
        int minutes = (int) Math.floor((rawDur / 3.6e6 - hours) * 60d);
        int seconds = (int) Math.floor(((rawDur / 60000d) - (hours * 60 + minutes)) * 60d);
        String time_hours, time_minutes, time_seconds;

        if (hours > 0) {
          String str = String.valueOf(hours);
          if (str.length() == 1) {
            str = "0" + str;
          }
          time_hours = str + ":";
        } else {
          time_hours = "";
        }

        if (minutes > 0) {
          String str = String.valueOf(minutes);
          if (str.length() == 1) {
            str = "0" + str;
          }
          time_minutes = str + ":";
        } else {
          time_minutes = "00" + ":";
        }

        if (seconds > 0) {
          String str = String.valueOf(seconds);
          if (str.length() == 1) {
            str = "0" + str;
          }
          time_seconds = str;
        } else {
          time_seconds = "00";
        }

        TextView timeTotal = ((TextView) v.findViewById(R.id.trip_time_data_total));
        timeTotal.setText(time_hours + time_minutes + time_seconds);

        // Max speed is treated as km/h; for example, 100 shows as 100 in metric and as
        // round(62.14) = 62 otherwise.
        if (unit == MeasurementUnit.METRIC) {
          ((TextView) v.findViewById(R.id.trip_speed_data_speed_top_data)).setText(String.format(
              "%d", t.getMaxSpeed()));
        } else {
          ((TextView) v.findViewById(R.id.trip_speed_data_speed_top_data)).setText(String.format(
              "%d", Math.round(t.getMaxSpeed() * KPH_TO_MPH)));
        }

        View checkerIcon = v.findViewById(R.id.checker_icon);
        // without all four coordinates no map preview can be drawn
        boolean useHeader =
            t.getStartLatitude() == Location.NO_COORD || t.getStartLongitude() == Location.NO_COORD ||
                t.getStopLatitude() == Location.NO_COORD || t.getStopLongitude() == Location.NO_COORD;
        // When a coordinate is missing, the icon wrapper gets weight 0.7 against 1.3 for the
        // journey text, and the thumbnail is cleared. When a map is drawn, both get weight 1.
        if (useHeader) {
          checkerIcon.setVisibility(View.VISIBLE);
          ImageView imageView = (ImageView) v.findViewById(R.id.card_thumbnail);
          imageView.setImageDrawable(null);

          View checkeredWrap = v.findViewById(R.id.trip_checker_icon_wrapper);
          checkeredWrap.setVisibility(View.VISIBLE);
          ((LinearLayout.LayoutParams) checkeredWrap.getLayoutParams()).weight = 0.7f;

          TextView locations = (TextView) v.findViewById(R.id.trip_locations);
          ((LinearLayout.LayoutParams) locations.getLayoutParams()).weight = 1.3f;
        } else {
          checkerIcon.setVisibility(View.GONE);

          View checkeredWrap = v.findViewById(R.id.trip_checker_icon_wrapper);
          checkeredWrap.setVisibility(View.VISIBLE);
          ((LinearLayout.LayoutParams) checkeredWrap.getLayoutParams()).weight = 1;

          TextView locations = (TextView) v.findViewById(R.id.trip_locations);
          ((LinearLayout.LayoutParams) locations.getLayoutParams()).weight = 1;

          // Marker coordinates are written longitude first. The trip's preview path, when not
          // blank, is URL-encoded before going into the path overlay, so its characters cannot
          // break the URL.
          String encodedPath = t.getPreview();
          double slat = t.getStartLatitude(), slng = t.getStartLongitude();
          double elat = t.getStopLatitude(), elng = t.getStopLongitude();
          String url = "https://api.mapbox.com/styles/v1/mapbox/streets-v10/static/";
          String markerGreen = "pin-s+3d4752(" + slng + "," + slat + ")";
          String markerRed = "pin-s+f26c46(" + elng + "," + elat + ")";
          url += markerGreen + "," + markerRed;
          if (encodedPath != null && !(TextUtils.getTrimmedLength(encodedPath) == 0)) {
            url += ",path-3+24a7df(" + urlEncode(encodedPath) + ")";
          }
          String accessToken = "YOUR_MAPBOX_ACCESS_TOKEN";
          url += "/auto/150x150@2x" + "?access_token=" + accessToken;

          // Picasso fetches the image asynchronously, scales it to the thumbnail's size and
          // center-crops it.
          Picasso.with(dView.getContext())
              .load(url)
              .fit()
              .centerCrop()
              .into((ImageView) v.findViewById(R.id.card_thumbnail));
        }

        rowContainer.addView(v);
      }
    }
  }

  /**
   * Encodes as UTF-8 form data. Any exception while encoding returns null instead of being thrown.
   */
  public static String urlEncode(String toEncode){
    String encoded = null;
    try {
      encoded = URLEncoder.encode(toEncode, "utf-8");
    } catch (Exception ignored) {}
    return encoded;
  }

  /**
   * Opens the full trips list. The weak reference keeps this listener, which the view holds, from
   * keeping the presenter alive. A cleared presenter or a missing view makes the click do nothing.
   */
  static final class DetailsClickListener implements View.OnClickListener {
    final WeakReference<DashboardPresenter> pRef;
    DetailsClickListener(DashboardPresenter presenter) {
      pRef = new WeakReference<>(presenter);
    }
    @Override public void onClick(View v) {
      DashboardPresenter presenter = pRef.get();
      if (presenter != null) {
        DashboardView view = presenter.view();
        if (view != null) {
          Flow.get(view).set(new TripsScreen());
        }
      }
    }
  }

  static final class ItemClickListener implements View.OnClickListener {
    final WeakReference<DashboardPresenter> pRef;
    ItemClickListener(DashboardPresenter presenter) {
      pRef = new WeakReference<>(presenter);
    }
    @Override public void onClick(View v) {
      DashboardPresenter presenter = pRef.get();
      if (presenter != null) {
        DashboardView view = presenter.view();
        if (view != null) {
          // The tag set by bind holds the trip at index 0 and its raw start and stop addresses at
          // index 1. Trips without an id are not opened.
          Object[] vals = (Object[]) v.getTag();
          if (vals != null) {
            Trip trip = (Trip)vals[0];
            String[] addrs = (String[])vals[1];
            double slat = trip.getStartLatitude(), slng = trip.getStartLongitude();
            double elat = trip.getStopLatitude(), elng = trip.getStopLongitude();
            final double[] start = { slat, slng }, end = { elat, elng };
            if (trip.getId() != null) {
              final TripScreen s = new TripScreen(trip, addrs, start, end);
              Flow.get(view).set(s);
            }
          }
        }
      }
    }
  }
}
