package li.vin.my.app.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.my.app.net.Location;
import li.vin.my.app.presenter.TripsPresenter;
import li.vin.net.Coordinate;
import li.vin.net.Trip;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Rows of the trips list: the trips loaded so far, newest first, then a progress row while more
 * may come, or a single no-results row when there are none (or they failed to load).
 */
public class TripsAdapter extends RecyclerView.Adapter<TripsVH> implements DynamicViewManager {

  /**
   * Row types come from the class of each item. Anything that is neither a TripAndMeta nor a
   * NoResults shows as the progress row.
   */
  private static final int TYPE_TRIP = 0;
  private static final int TYPE_PROGRESS = 1;
  private static final int TYPE_NO_RESULTS = 2;

  /** The progress row's item. */
  private static final Object PROGRESS = new Object();

  /**
   * Must be set before subscribe(), which calls the presenter without a null check.
   */
  public TripsPresenter tripsPresenter;

  /**
   * items is what the list shows. It is rebuilt from trips, plus at most one progress or
   * no-results row after them.
   */
  private final List<Object> items = new ArrayList<>();
  private final List<TripAndMeta> trips = new ArrayList<>();
  /** True while a subscription may still deliver trips. */
  private boolean loading;

  /**
   * Package-private, so instances come from the module.
   */
  TripsAdapter() {
  }

  public void setPresenter(@NonNull TripsPresenter tripsPresenter) {
    this.tripsPresenter = tripsPresenter;
  }

  /**
   * Shows these trips in place of the ones shown before. More may come: the presenter holds the
   * last trip loaded back to join it to the next page, also when it restores the list, so the
   * progress row shows until a subscription completes and the list's end asks for the rest.
   */
  public void adapt(@NonNull List<TripAndMeta> tripAndMetas) {
    trips.clear();
    trips.addAll(tripAndMetas);
    // Each page keeps the progress row. Only onCompleted or onError clear loading.
    loading = true;
    rebuild(null);
  }

  /**
   * Leaves loading as it is, so a later rebuild still adds the progress row while a subscription
   * runs.
   */
  public void clear() {
    trips.clear();
    items.clear();
    notifyDataSetChanged();
  }

  /**
   * Starts loading the presenter's trips into the list, page by page as the presenter asks for
   * them. Null when the presenter has no view to load for.
   */
  @Nullable public Subscription subscribe() {
    Observable<List<TripAndMeta>> obs = tripsPresenter.makeTripsObservable();
    if (obs == null) {
      return null;
    }
    // The progress row shows before the first page arrives, and it also replaces a no-results row
    // left from an earlier load.
    loading = true;
    rebuild(null);
    return obs.subscribe(new Observer<List<TripAndMeta>>() {
      @Override public void onCompleted() {
        loading = false;
        // A completed load with trips shows only the trips. With none, it shows a plain no-results
        // row.
        rebuild(new NoResults(false));
      }

      @Override public void onError(Throwable e) {
        loading = false;
        // Trips loaded before the error stay. The error row shows only when there are none.
        rebuild(new NoResults(true));
      }

      @Override public void onNext(List<TripAndMeta> tripAndMetas) {
        // Each emission replaces the whole list, so it must carry every trip to show, not only the
        // newest page.
        adapt(tripAndMetas);
      }
    });
  }

  /**
   * The trips, then the progress row while loading; with no trips after loading, noResults.
   */
  private void rebuild(@Nullable NoResults noResults) {
    items.clear();
    items.addAll(trips);
    if (loading) {
      items.add(PROGRESS);
    } else if (trips.isEmpty() && noResults != null) {
      items.add(noResults);
    }
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    Object item = items.get(position);
    if (item instanceof TripAndMeta) return TYPE_TRIP;
    if (item instanceof NoResults) return TYPE_NO_RESULTS;
    // Also covers PROGRESS.
    return TYPE_PROGRESS;
  }

  @Override public TripsVH onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_TRIP) return new TripsItemVH(parent, this);
    if (viewType == TYPE_NO_RESULTS) return new TripsNoResultsVH(parent, this);
    return new TripsProgressVH(parent);
  }

  @Override public void onBindViewHolder(TripsVH holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  // The rows keep no state of their own to save.

  @NonNull @Override public int[] getPersistentViewIds() {
    return new int[0];
  }

  /**
   * The listener is ignored, since no row is reported as a dynamic view.
   */
  @Override public void setDynamicViewListener(@Nullable DynamicViewListener listener) {
  }

  /**
   * The row shown when there are no trips: err when they failed to load, which offers a retry.
   */
  public static class NoResults {
    public final boolean err;

    NoResults(boolean err) {
      this.err = err;
    }
  }

  /**
   * A trip with what the list shows of it: its start and stop addresses, its preview line and its
   * start and stop points ({lat, lon}, null when unknown). Once joined to the trip before it, the
   * preview and the start point reach back to where that trip stopped.
   */
  public static class TripAndMeta implements Parcelable {
    public final Trip trip;
    public final String[] addrs;
    public final String preview;
    public final double[] startPoint;
    public final double[] stopPoint;

    public TripAndMeta(@NonNull Trip trip) {
      // Both addresses start as null until copyWithAddrs. The points are {lat, lon} or null.
      this(trip, new String[2], trip.preview(), point(trip.startPoint()), point(trip.stopPoint()));
    }

    private TripAndMeta(Trip trip, String[] addrs, String preview, double[] startPoint, double[] stopPoint) {
      this.trip = trip;
      this.addrs = addrs;
      this.preview = preview;
      this.startPoint = startPoint;
      this.stopPoint = stopPoint;
    }

    @Nullable private static double[] point(@Nullable Trip.Point point) {
      Coordinate c = point == null ? null : point.coordinates();
      // Null when either the point or its coordinates are missing.
      return c == null ? null : new double[] {c.lat(), c.lon()};
    }

    /**
     * The given array is held, not copied.
     */
    public TripAndMeta copyWithAddrs(@NonNull String[] addrs) {
      return new TripAndMeta(trip, addrs, preview, startPoint, stopPoint);
    }

    /**
     * Joins this trip to the one before it (prevTrip, may be null) when the gap between where
     * that one stopped and where this one started is small enough: the gap this trip's missed
     * location messages could have covered at its average speed, though at least 17.8816 m/s
     * (40 mph); defaultAllowedDistanceToConnectMeters when this trip has no messages, locations
     * or duration. Joining puts the previous stop in front of the preview and makes it the start
     * point. Returns an unchanged copy when either end is unknown.
     */
    public TripAndMeta copyWithConnectingPrevTrip(@Nullable TripAndMeta prevTrip,
        int defaultAllowedDistanceToConnectMeters) {
      // With no previous trip, this same instance comes back.
      if (prevTrip == null) return this;
      // A null preview decodes to an empty, mutable list, so the line can still be extended below.
      final List<LatLng> line = preview == null ? new ArrayList<LatLng>() : PolyUtil.decode(preview);
      final List<LatLng> prevLine = prevTrip.preview == null ? new ArrayList<LatLng>() : PolyUtil.decode(prevTrip.preview);

      final LatLng start;
      // A stored point counts only when neither coordinate is Location.NO_COORD. Otherwise the
      // first point of the line stands in for it.
      if (startPoint != null && startPoint[0] != Location.NO_COORD && startPoint[1] != Location.NO_COORD) {
        start = new LatLng(startPoint[0], startPoint[1]);
      } else if (line.isEmpty()) {
        return this;
      } else {
        start = line.get(0);
      }
      final LatLng prevStop;
      // Likewise, the previous trip's stop falls back to the last point of its line.
      if (prevTrip.stopPoint != null && prevTrip.stopPoint[0] != Location.NO_COORD
          && prevTrip.stopPoint[1] != Location.NO_COORD) {
        prevStop = new LatLng(prevTrip.stopPoint[0], prevTrip.stopPoint[1]);
      } else if (prevLine.isEmpty()) {
        return this;
      } else {
        prevStop = prevLine.get(prevLine.size() - 1);
      }

      final Trip.Stats stats = trip.stats();
      final int allowedDistanceToConnectMeters;
      // Any zero here takes the default. This also keeps the division by messageCount below from
      // dividing by zero.
      if (stats == null || stats.messageCount() == 0 || stats.duration() == 0 || stats.locationCount() == 0) {
        allowedDistanceToConnectMeters = defaultAllowedDistanceToConnectMeters;
      } else {
        // duration is in ms, speed in km/h (0.277778 m/s each)
        final float averageTimeBetweenMessages = (stats.duration() / 1000f) / stats.messageCount();
        // Zero missed messages gives an allowance of 0. More locations than messages gives a
        // negative allowance. In both cases the trips are never joined.
        final int missedMessagesCount = stats.messageCount() - stats.locationCount();
        final float missedTimeSeconds = averageTimeBetweenMessages * missedMessagesCount;
        // Example: 600000 ms over 300 messages is 2 s each. With 250 locations, 50 are missed,
        // which is 100 s. At 36 km/h (10 m/s) the 17.8816 m/s floor applies, so 100 × 17.8816
        // gives 1788 m after the cast truncates.
        allowedDistanceToConnectMeters = (int) (missedTimeSeconds
            * Math.max(stats.averageSpeed() * 0.277778f, 17.8816f));
      }

      // The platform Location is named in full because li.vin.my.app.net.Location is imported. Its
      // distanceTo gives metres.
      final android.location.Location a = new android.location.Location("start");
      a.setLatitude(start.latitude);
      a.setLongitude(start.longitude);
      final android.location.Location b = new android.location.Location("prevStop");
      b.setLatitude(prevStop.latitude);
      b.setLongitude(prevStop.longitude);
      // A gap exactly equal to the allowance is not joined.
      if (a.distanceTo(b) >= allowedDistanceToConnectMeters) return this;

      // The previous stop becomes the first point of the preview and the new start point. The stop
      // point stays as it was.
      line.add(0, prevStop);
      return new TripAndMeta(trip, addrs, PolyUtil.encode(line),
          new double[] {prevStop.latitude, prevStop.longitude}, stopPoint);
    }

    /**
     * Thins the preview line until its encoding is no longer than maxSize, with a tolerance of
     * i*i metres on pass i, for at most the given number of passes.
     */
    public TripAndMeta copyWithSimplifiedPreview(int maxSize, int iterations) {
      // A null preview, or one already within maxSize, is kept as it is. A new instance is
      // returned either way.
      String simplified = preview;
      if (simplified != null && simplified.length() > maxSize) {
        for (int i = 1; i <= iterations && simplified.length() > maxSize; i++) {
          // Each pass simplifies the previous pass's result, with tolerances of 1, 4, 9… metres.
          // The result may still exceed maxSize once the passes run out.
          simplified = PolyUtil.encode(PolyUtil.simplify(PolyUtil.decode(simplified), i * i));
        }
      }
      return new TripAndMeta(trip, addrs, simplified, startPoint, stopPoint);
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The write order (trip, addrs, preview, start, stop) must match the read order in CREATOR.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(trip, flags);
      dest.writeStringArray(addrs);
      dest.writeString(preview);
      // A null array is written as null and read back as null, so unknown points stay unknown.
      dest.writeDoubleArray(startPoint);
      dest.writeDoubleArray(stopPoint);
    }

    public static final Creator<TripAndMeta> CREATOR = new Creator<TripAndMeta>() {
      @Override public TripAndMeta createFromParcel(Parcel in) {
        // The arguments are evaluated left to right, which is the same order writeToParcel uses.
        return new TripAndMeta((Trip) in.readParcelable(Trip.class.getClassLoader()), in.createStringArray(),
            in.readString(), in.createDoubleArray(), in.createDoubleArray());
      }

      @Override public TripAndMeta[] newArray(int size) {
        return new TripAndMeta[size];
      }
    };
  }
}
