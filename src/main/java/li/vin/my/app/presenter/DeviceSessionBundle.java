package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import li.vin.my.app.net.Location;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Trip;
import li.vin.my.app.net.TripScore;
import li.vin.my.app.net.TripStats;

import rx.functions.Func1;

/**
 * One answer of the server about the selected device, in the form the dashboard's requests pass
 * on and combine: the device's provider, its latest position, the score or the stats of its
 * recent trips, or those trips themselves. Each getter reads its own kind of answer.
 */
public class DeviceSessionBundle {

  /**
   * Wraps each answer of a request: a Provider, a Location, a TripScore, a TripStats or a list of
   * trips.
   */
  static final Func1<Object, DeviceSessionBundle> WRAP = new Func1<Object, DeviceSessionBundle>() {
    @SuppressWarnings("unchecked")
    @Override public DeviceSessionBundle call(Object answer) {
      // Any List is taken as trips. The cast is unchecked, so a list of another type fails only
      // when its elements are read.
      if (answer instanceof List) return new DeviceSessionBundle((List<Trip>) answer);
      return new DeviceSessionBundle(answer);
    }
  };

  private final Provider provider;
  private final List<Position> positions = new ArrayList<>();
  private final List<TripScore> scores = new ArrayList<>();
  private final List<TripStats> stats = new ArrayList<>();
  private final List<Trip> trips = new ArrayList<>();

  /** The device's recent trips, newest first. */
  public DeviceSessionBundle(@NonNull List<Trip> trips) {
    this.provider = null;
    // The trips are copied, so later changes to the caller's list do not reach this bundle.
    this.trips.addAll(trips);
  }

  private DeviceSessionBundle(Object answer) {
    // Only one of these fields gets filled. An answer of any other type gives a bundle with a null
    // provider and no entries.
    this.provider = answer instanceof Provider ? (Provider) answer : null;
    if (answer instanceof Location) positions.add(new Position((Location) answer));
    if (answer instanceof TripScore) scores.add((TripScore) answer);
    if (answer instanceof TripStats) stats.add((TripStats) answer);
  }

  /** The device's provider; null when this bundle holds another answer. */
  @Nullable public Provider getProvider() {
    return provider;
  }

  /**
   * Only index 0 exists, and only in a bundle built from a Location; any other index throws
   * IndexOutOfBoundsException. The same holds for scores and stats.
   */
  public Position getPosition(int i) {
    return positions.get(i);
  }

  public TripScore getScore(int i) {
    return scores.get(i);
  }

  public TripStats getStats(int i) {
    return stats.get(i);
  }

  @NonNull public List<Trip> getTrips() {
    // This is a read-only view, so callers cannot change the trips.
    return Collections.unmodifiableList(trips);
  }

  /**
   * A position the device reported, with the text that tells where it was last seen (its
   * address, once looked up).
   */
  public static class Position {
    private final Location location;
    private String lastSeenText;

    Position(@NonNull Location location) {
      this.location = location;
    }

    /** Location.NO_COORD when the device has no position. */
    public double getLatitude() {
      return location.getLatitude();
    }

    public double getLongitude() {
      return location.getLongitude();
    }

    @Nullable public String getLastSeenText() {
      return lastSeenText;
    }

    public void setLastSeenText(@Nullable String lastSeenText) {
      this.lastSeenText = lastSeenText;
    }
  }
}
