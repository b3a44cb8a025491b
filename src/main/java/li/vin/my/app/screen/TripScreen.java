/*
 * Holds the data for one trip's detail screen and gives it to the injected TripView through a
 * per-screen Dagger subcomponent. Two constructors accept two different trip models, and both feed
 * a single field-by-field constructor. Getters fill in defaults, so callers never see missing
 * values: absent coordinates come back as Location.NO_COORD and absent statistics come back as
 * zero. Screen identity depends only on the trip id and the address array. That identity drives
 * equality, the hash code and the Mortar scope name.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;

import dagger.Provides;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.net.Location;
import li.vin.my.app.view.TripView;
import li.vin.net.Coordinate;
import li.vin.net.Trip;

import mortar.MortarScope;

@Layout(R.layout.view_trip)
public class TripScreen extends Screen {

  /**
   * Always returns a new two-element {lat, lon} array, never null. If the point or its coordinates
   * are missing, both slots hold Location.NO_COORD.
   */
  private static double[] parseLatLon(Trip.Point point) {
    double[] latLon;
    if (point == null) {
      latLon = new double[]{Location.NO_COORD, Location.NO_COORD};
    } else {
      Coordinate c = point.coordinates();
      if (c == null)
        latLon = new double[]{Location.NO_COORD, Location.NO_COORD};
      else
        latLon = new double[]{c.lat(), c.lon()};
    }

    return latLon;
  }

  @NonNull
  private final String tripId;
  @Nullable
  private final String[] addrs;

  /**
   * Optional {lat, lon} pairs supplied by the caller, kept apart from the trip's own endpoints.
   * When one is null, its getters report Location.NO_COORD.
   */
  private final double[] realStartPoint;
  private final double[] realStopPoint;

  private final String deviceId;
  private final String startTime;
  private final String stopTime;
  /**
   * The trip's own endpoints as {lat, lon}. They are null only when built from the second model or
   * passed null directly.
   */
  private final double[] startPoint;
  private final double[] stopPoint;

  private final Double averageLoad;
  private final Double fuelEconomy;
  private final Double fuelConsumed;
  private final Double distance;
  private final Long duration;
  private final Double averageSpeed;
  private final Double averageMovingSpeed;

  private final Integer stopCount;
  private final Integer maxSpeed;
  private final String preview;
  private final Integer hardAccels;
  private final Integer hardBrakes;
  private final Integer locationCount;
  private final Integer messageCount;


  /**
   * Unwraps trip.stats() and widens each numeric statistic to double. maxSpeed is rounded to the
   * nearest whole number, so 57.6 becomes 58. parseLatLon never returns null, so
   * hasStartStopLatLon is true on this path even when the trip lacks coordinates.
   */
  public TripScreen(@NonNull Trip trip, @Nullable String[] addrs,
                    @Nullable double[] realStartPoint, @Nullable double[] realStopPoint) {
    this(trip.id(),
            addrs, realStartPoint, realStopPoint,
            trip.deviceId(),
            trip.start(),
            trip.stop(),
            parseLatLon(trip.startPoint()), parseLatLon(trip.stopPoint()),
            (double) trip.stats().averageLoad(),
            (double) trip.stats().fuelEconomy(),
            (double) trip.stats().fuelConsumed(),
            (double) trip.stats().distance(),
            trip.stats().duration(),
            (double) trip.stats().averageSpeed(),
            (double) trip.stats().averageMovingSpeed(),
            trip.stats().stopCount(),
            Math.round(trip.stats().maxSpeed()),
            trip.preview(),
            trip.stats().hardAccelCount(),
            trip.stats().hardBrakeCount(),
            trip.stats().locationCount(),
            trip.stats().messageCount()
    );
  }

  /**
   * The second model has no endpoint coordinates, so null is passed for both. hasStartStopLatLon
   * is then false, and the start and stop getters return Location.NO_COORD.
   */
  public TripScreen(@NonNull li.vin.my.app.net.Trip trip, @Nullable String[] addrs,
                    @Nullable double[] realStartPoint, @Nullable double[] realStopPoint) {
    this(trip.getId(),
            addrs, realStartPoint, realStopPoint,
            trip.getDeviceId(),
            trip.getStartTime(),
            trip.getStopTime(),
            null, null,
            trip.getAverageLoad(),
            trip.getFuelEconomy(),
            trip.getFuelConsumed(),
            trip.getDistance(),
            trip.getDuration(),
            trip.getAverageSpeed(),
            trip.getAverageMovingSpeed(),
            trip.getStopCount(),
            trip.getMaxSpeed(),
            trip.getPreview(),
            trip.getHardAccelCount(),
            trip.getHardBrakeCount(),
            trip.getLocationCount(),
            trip.getMessageCount()
    );
  }

  /**
   * Stores every argument by reference, without copying the arrays. The four int counts are boxed
   * into the Integer fields.
   */
  public TripScreen(@NonNull String id, @Nullable String[] addrs,
                    double[] realStartPoint, double[] realStopPoint,
                    String deviceId, String startTime, String stopTime,
                    double[] startPoint, double[] stopPoint,
                    Double averageLoad, Double fuelEconomy, Double fuelConsumed,
                    Double distance, Long duration,
                    Double averageSpeed, Double averageMovingSpeed,
                    Integer stopCount, Integer maxSpeed, String preview,
                    int hardAccels, int hardBrakes, int locationCount, int messageCount) {
    this.tripId = id;
    this.addrs = addrs;
    this.realStartPoint = realStartPoint;
    this.realStopPoint = realStopPoint;
    this.deviceId = deviceId;
    this.startTime = startTime;
    this.stopTime = stopTime;
    this.startPoint = startPoint;
    this.stopPoint = stopPoint;
    this.averageLoad = averageLoad;
    this.fuelEconomy = fuelEconomy;
    this.fuelConsumed = fuelConsumed;
    this.distance = distance;
    this.duration = duration;
    this.averageSpeed = averageSpeed;
    this.averageMovingSpeed = averageMovingSpeed;
    this.stopCount = stopCount;
    this.maxSpeed = maxSpeed;
    this.preview = preview;
    this.hardAccels = hardAccels;
    this.hardBrakes = hardBrakes;
    this.locationCount = locationCount;
    this.messageCount = messageCount;
  }

  @NonNull
  public String getTripId() {
    return tripId;
  }

  @Nullable
  public String[] getAddrs() {
    return addrs;
  }

  public double getRealStartLat() {
    // Index 0 is latitude and index 1 is longitude. A non-null array shorter than two elements
    // throws here.
    return realStartPoint == null ? Location.NO_COORD : realStartPoint[0];
  }

  public double getRealStartLon() {
    return realStartPoint == null ? Location.NO_COORD : realStartPoint[1];
  }

  public double getRealStopLat() {
    return realStopPoint == null ? Location.NO_COORD : realStopPoint[0];
  }

  public double getRealStopLon() {
    return realStopPoint == null ? Location.NO_COORD : realStopPoint[1];
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getStopTime() {
    return stopTime;
  }

  public double getStartLat() {
    return startPoint == null ? Location.NO_COORD : startPoint[0];
  }

  public double getStartLon() {
    return startPoint == null ? Location.NO_COORD : startPoint[1];
  }

  public double getStopLat() {
    return stopPoint == null ? Location.NO_COORD : stopPoint[0];
  }

  public double getStopLon() {
    return stopPoint == null ? Location.NO_COORD : stopPoint[1];
  }

  public boolean hasStartStopLatLon() {
    // True only when both endpoint arrays exist, whatever values they contain.
    return startPoint != null && stopPoint != null;
  }

  // Nullable for these is tolerable
  public Double getAverageLoad() {
    // A missing statistic reads as zero, so callers cannot tell it apart from a real zero.
    return averageLoad == null ? 0 : averageLoad;
  }

  public Double getFuelEconomy() {
    return fuelEconomy == null ? 0 : fuelEconomy;
  }

  public Double getFuelConsumed() {
    return fuelConsumed == null ? 0 : fuelConsumed;
  }

  public Double getDistance() {
    return distance == null ? 0 : distance;
  }

  public Long getDuration() {
    return duration == null ? 0 : duration;
  }

  public Double getAverageSpeed() {
    return averageSpeed == null ? 0 : averageSpeed;
  }

  public Double getAverageMovingSpeed() {
    return averageMovingSpeed == null ? 0 : averageMovingSpeed;
  }

  public Integer getStopCount() {
    return stopCount == null ? 0 : stopCount;
  }

  public Integer getMaxSpeed() {
    return maxSpeed == null ? 0 : maxSpeed;
  }

  public String getPreview() {
    return preview;
  }

  public int getHardAccels() {
    // Auto-unboxes into a primitive int and falls back to zero for null.
    return hardAccels == null ? 0 : hardAccels;
  }

  public int getHardBrakes() {
    return hardBrakes == null ? 0 : hardBrakes;
  }

  public int getLocationCount() {
    return locationCount == null ? 0 : locationCount;
  }

  public int getMessageCount() {
    return messageCount == null ? 0 : messageCount;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // The exact runtime class must match, so a subclass instance never equals a TripScreen.
    if (obj == null || getClass() != obj.getClass()) return false;

    TripScreen that = (TripScreen) obj;
    // Only the trip id and the addresses matter; statistics and points are ignored. Arrays.equals
    // compares element by element and treats two null arrays as equal.
    return this.tripId.equals(that.tripId)
            && Arrays.equals(this.addrs, that.addrs);
  }

  @Override
  public int hashCode() {
    int result = tripId.hashCode();
    // Hashes the same two fields as equals, so equal screens always have equal hash codes.
    result = 31 * result + Arrays.hashCode(addrs);
    return result;
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    // Takes the AppComponent stored in the parent Mortar scope and creates the trip subcomponent,
    // whose module carries this screen.
    return DaggerService.<AppComponent>getDaggerComponent(parentScope)
            .tripScreenComponent(new TripScreenModule(this));
  }

  @NonNull
  @Override
  protected String getScopeName() {
    // Adds the hash code to the base name, so equal screens resolve to the same scope name. For
    // example, reopening the same trip with the same addresses reuses the name.
    return super.getScopeName() + hashCode();
  }

  /**
   * Makes this exact screen instance injectable, as one per-screen binding, into everything the
   * subcomponent builds.
   */
  @dagger.Module
  public static class TripScreenModule {
    @NonNull
    private final TripScreen screen;

    TripScreenModule(@NonNull TripScreen screen) {
      this.screen = screen;
    }

    @Provides
    @PerScreen
    public TripScreen provideScreen() {
      return screen;
    }
  }

  @PerScreen
  @dagger.Subcomponent(modules = TripScreenModule.class)
  public interface TripScreenComponent {
    /**
     * Fills the TripView's injected fields, including the TripScreen provided by the module.
     */
    void inject(TripView view);
  }
}
