/*
 * Renders one trip row of the trips list and sends taps on it to the adapter's presenter. The
 * constructor inflates the row, looks up its child views once and attaches one click listener.
 * Each bind then refills every view from a TripAndMeta: a local start time, a from/to label with
 * house numbers removed, distance, duration and top speed in the presenter's current unit, and
 * either a static map preview or a fallback icon. The bound item is kept in a field so the shared
 * listener reports whatever trip the recycled row shows now.
 */
package li.vin.my.app.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import li.vin.appcore.TypefaceUtil;
import li.vin.my.app.R;
import li.vin.my.app.adapter.TripsAdapter.TripAndMeta;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.presenter.DashboardTripsPresenter;
import li.vin.net.Trip;

@SuppressWarnings({"WeakerAccess"})
public class TripsItemVH extends TripsVH {
  // Set on every bind and read only when the row is clicked; it stays null until the first bind,
  // and a click before then passes null to the presenter.
  TripAndMeta boundTrip = null;

  // Created once per holder rather than per bind, because it reads boundTrip when the click
  // happens.
  private final View.OnClickListener onTripClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      adapter.tripsPresenter.onTripClick(boundTrip);
    }
  };

  public final TextView date;
  public final ImageView image;
  public final ImageView noImage;
  public final LinearLayout keyRow;
  public final TextView fromTo;
  public final TextView distance;
  public final TextView time;
  public final TextView maxSpeed;

  public TripsAdapter adapter;

  // The adapter must be supplied here, since both the click listener and bind go through its
  // tripsPresenter.
  public TripsItemVH(@NonNull ViewGroup container, @NonNull TripsAdapter adapter) {
    super(LayoutInflater.from(container.getContext()).inflate(
        R.layout.trip_item, container, false
    ));

    date = (TextView) itemView.findViewById(R.id.trip_time);
    image = (ImageView) itemView.findViewById(R.id.trip_image);
    noImage = (ImageView) itemView.findViewById(R.id.no_image);
    keyRow = (LinearLayout) itemView.findViewById(R.id.key_row);
    fromTo = (TextView) itemView.findViewById(R.id.trip_label);
    distance = (TextView) itemView.findViewById(R.id.trip_distance);
    time = (TextView) itemView.findViewById(R.id.trip_duration);
    maxSpeed = (TextView) itemView.findViewById(R.id.trip_max_speed);

    this.adapter = adapter;
    itemView.setOnClickListener(onTripClick);
  }

  // Expects a TripAndMeta whose addrs has at least two entries, start then end; other types fail
  // the cast.
  @Override void bind(Object o) {
    final TripAndMeta trip = (TripAndMeta) o;
    boundTrip = trip;

    final Resources resources = itemView.getResources();

    final MeasurementUnit unit = adapter.tripsPresenter.unit();

    final Trip t = trip.trip;
    // Works on a copy so the address rewrites below never alter the array held by the bound item.
    final String[] addrs = new String[trip.addrs.length]; {
      System.arraycopy(trip.addrs, 0, addrs, 0, addrs.length);
    }

    String startTime = t.start();
    if (startTime == null) {
      startTime = "Time Unknown";
    } else {
      // Start times arrive as UTC timestamps with milliseconds and are shown in the device's zone;
      // a null start or an unparseable value both become "Time Unknown".
      final SimpleDateFormat formatFromApi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
      final SimpleDateFormat formatForTripItem = new SimpleDateFormat("EEE, MMM d, yyyy - h:mma", Locale.US);

      formatFromApi.setTimeZone(TimeZone.getTimeZone("UTC"));
      formatForTripItem.setTimeZone(TimeZone.getDefault());

      try {
        startTime = formatForTripItem.format(formatFromApi.parse(startTime));
      } catch (ParseException e) {
        startTime = "Time Unknown";
      }
    }
    date.setText(startTime);

    // An address of null, empty or "--" counts as missing.
    final boolean startIsEmpty = (addrs[0] == null || "".equals(addrs[0]) || "--".equals(addrs[0]));
    final boolean endIsEmpty = (addrs[1] == null || "".equals(addrs[1]) || "--".equals(addrs[1]));

    // With both ends missing a single fixed label is shown; with only one missing, that side gets
    // a placeholder so the pair still reads as from/to.
    if (startIsEmpty && endIsEmpty) {
      fromTo.setText(R.string.label_stripped_trip);
    } else {
      if (startIsEmpty) {
        addrs[0] = resources.getString(R.string.complete_address_label);
      }
      if (endIsEmpty) {
        addrs[1] = resources.getString(R.string.complete_address_label);
      }

      final StringBuilder builder = new StringBuilder();

      // remove numbers from start address
      final String[] fromWordsRaw = addrs[0].split(" ");
      for (final String fromWord : fromWordsRaw) {
        // Drops any word that is all digits once hyphens are removed, so "12-14 High St" becomes
        // "High St", while "12A" is kept.
        if (!TextUtils.isDigitsOnly(fromWord.replaceAll("-", ""))) {
          if (builder.length() != 0) {
            builder.append(" ");
          }
          builder.append(fromWord);
        }
      }
      addrs[0] = builder.toString();

      // reset builder
      builder.delete(0, builder.length());

      // remove numbers from end address
      final String[] toWordsRaw = addrs[1].split(" ");
      for (final String toWord : toWordsRaw) {
        if (!TextUtils.isDigitsOnly(toWord.replaceAll("-", ""))) {
          if (builder.length() != 0) {
            builder.append(" ");
          }

          builder.append(toWord);
        }
      }
      addrs[1] = builder.toString();

      // set address pair text
      final String addressPairStr = resources.getString(R.string.addr_pair, addrs[0], addrs[1]);

      // Styles the start address, which the addr_pair string must place at index 0.
      final CharSequence withFirstLabel = TypefaceUtil.spanWithTypeface(
          itemView.getContext(),
          resources.getString(R.string.font_source_sans_pro_light_italic),
          addressPairStr,
          0,
          addrs[0].length()
      );

      // The start index assumes addr_pair puts exactly " to " between the two addresses.
      final CharSequence withBothLabels = TypefaceUtil.spanWithTypeface(
          itemView.getContext(),
          resources.getString(R.string.font_source_sans_pro_light_italic),
          withFirstLabel,
          addrs[0].length() + " to ".length() /* skip the string 'to ' */
      );
      fromTo.setText(withBothLabels);
    }

    final Trip.Stats tripStats = t.stats();

    // set distance text:
    {
      // Treats the stats distance as metres: 1609 shows "1.6" in metric and "1.0" in miles;
      // missing stats show "0.0".
      float dist = tripStats == null ? 0f : tripStats.distance();

      if (unit == MeasurementUnit.METRIC) {
        distance.setText(String.format(Locale.US, "%.1f", dist * 0.001d));
      } else {
        distance.setText(String.format(Locale.US, "%.1f", dist * 0.000621371d));
      }
    }

    // set time text:
    {
      long duration = tripStats == null ? 0 : tripStats.duration();

      // Splits the millisecond duration into whole hours, minutes and seconds: 5,400,000 ms gives
      // 1, 30 and 0, shown as "01:30:00", while 90,000 ms gives "01:30".
      int hours = (int) Math.floor(duration / (1000d * 60d * 60d));
      int mins = (int) Math.floor((duration / (1000d * 60d * 60d) - hours) * 60d);
      int secs = (int) Math.floor((duration / (1000d * 60d) - (mins + (hours * 60))) * 60d);

      String hoursLabel = "";
      // The hours part is left out entirely under one hour; each part is zero-padded to two
      // digits.
      if (hours > 0) {
        // then at least 1 hour
        String strHours = String.valueOf(hours);
        if (strHours.length() == 1) {
          strHours = "0" + strHours;
        }
        hoursLabel = strHours + ":";
      }

      String minsLabel;
      if (mins > 0) {
        // then at least 1 min
        String strMins = String.valueOf(mins);
        if (strMins.length() == 1) {
          strMins = "0" + strMins;
        }
        minsLabel = strMins + ":";
      } else {
        minsLabel = "00:";
      }

      String secsLabel;
      if (secs > 0) {
        // then at least 1 sec
        String strSecs = String.valueOf(secs);
        if (strSecs.length() == 1) {
          strSecs = "0" + strSecs;
        }

        secsLabel = strSecs;
      } else {
        secsLabel = "00";
      }

      String finalLabel = String.format("%s%s%s", hoursLabel, minsLabel, secsLabel);
      time.setText(finalLabel);
    }

    // set max speed text:
    {
      // Speed is rounded before any conversion, so imperial is derived from the rounded value: 100
      // becomes round(62.14) = 62.
      int maxSpeedInt = tripStats == null ? 0 : Math.round(tripStats.maxSpeed());

      if (unit == MeasurementUnit.METRIC) {
        maxSpeed.setText(String.format(Locale.US, "%d", maxSpeedInt));
      }
      else {
        maxSpeed.setText(String.format(Locale.US, "%d", Math.round(maxSpeedInt * 0.621371)));
      }
    }

    // A map is drawn only when both start and stop points exist and none of their four coordinates
    // equals NO_COORD.
    double slat = Location.NO_COORD;
    double slng = Location.NO_COORD;
    if (trip.startPoint != null) {
      slat = trip.startPoint[0];
      slng = trip.startPoint[1];
    }

    double dlat = Location.NO_COORD;
    double dlng = Location.NO_COORD;
    if (trip.stopPoint != null) {
      dlat = trip.stopPoint[0];
      dlng = trip.stopPoint[1];
    }

    boolean hasMap = (
        slat != Location.NO_COORD &&
            slng != Location.NO_COORD &&
            dlat != Location.NO_COORD &&
            dlng != Location.NO_COORD
    );

    // noImage is hidden in both branches.
    noImage.setVisibility(View.GONE);

    // Both branches set visibility, scale type and layout weights so a recycled row never keeps
    // values from the trip it showed before.
    if (!hasMap) {
      // INVISIBLE keeps the key row's space; the 0.7/1.3 weights give the label more room than
      // when the map is shown.
      keyRow.setVisibility(View.INVISIBLE);
      ((LinearLayout.LayoutParams) keyRow.getLayoutParams()).weight = 0.7f;
      ((LinearLayout.LayoutParams) fromTo.getLayoutParams()).weight = 1.3f;

      image.setScaleType(ImageView.ScaleType.CENTER);
      Picasso.with(itemView.getContext()).load(R.drawable.ic_location).into(image);
    } else {
      keyRow.setVisibility(View.VISIBLE);
      ((LinearLayout.LayoutParams) keyRow.getLayoutParams()).weight = 1f;
      ((LinearLayout.LayoutParams) fromTo.getLayoutParams()).weight = 1f;

      final String pathEncoded = trip.preview;

      // Builds a static map request with a pin for the start and one for the end, given as
      // longitude before latitude.
      String url = "https://api.mapbox.com/styles/v1/mapbox/streets-v10/static/"
          + "pin-s+3d4752(" + slng + "," + slat + ")"
          + ",pin-s+f26c46(" + dlng + "," + dlat + ")";

      // The route path is added only when the preview is non-blank, URL-encoded by the presenter
      // helper.
      if (pathEncoded != null && TextUtils.getTrimmedLength(pathEncoded) != 0) {
        final String pathForRequest = DashboardTripsPresenter.urlEncode(pathEncoded);
        url += ",path-3+24a7df(" + pathForRequest + ")";
      }

      // finish url
      url += "/auto/150x150@2x"
          + "?access_token=YOUR_MAPBOX_ACCESS_TOKEN";

      image.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // fit() sizes the request to the image view's bounds, so the view must be laid out before
      // the image is shown.
      Picasso.with(itemView.getContext()).load(url).fit().centerCrop().into(image);
    }
  }
}
