/*
 * Point read from a geometry coordinate pair ordered longitude then latitude, nested inside
 * feature and telemetry wrappers.
 */
package li.vin.my.app.net;

import java.util.List;

public class Location {

  /**
   * Double.MIN_VALUE is the smallest positive double, not a negative number; both getters return
   * it when the pair is missing or not exactly two values.
   */
  public static final Double NO_COORD = Double.MIN_VALUE;

  private Geometry geometry;

  Location() {

  }

  public double getLatitude() {
    return geometry != null && geometry.coordinates != null
            && geometry.coordinates.length == 2
            ? geometry.coordinates[1] : NO_COORD;
  }

  public double getLongitude() {
    return geometry != null && geometry.coordinates != null
            && geometry.coordinates.length == 2
            ? geometry.coordinates[0] : NO_COORD;
  }

  static class Geometry {
    double[] coordinates;
  }

  static class LocationsFeaturesWrapper {

    List<Location> features;

  }

  static class TelemetryLocationsWrapper {

    LocationsFeaturesWrapper locations;

  }
}
