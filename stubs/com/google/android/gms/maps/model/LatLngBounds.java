// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): LatLngBounds. Not served by a registry.
package com.google.android.gms.maps.model;

/** The box from southwest to northeast that holds a set of points (no wrapping over the antimeridian). */
public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  /**
   * Takes any two corners; the real class throws IllegalArgumentException when northeast lies
   * south of southwest.
   */
  public LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** A new bounds that also holds the point. */
  public LatLngBounds including(LatLng point) {
    return new Builder().include(southwest).include(northeast).include(point).build();
  }

  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      west = Math.min(west, point.longitude);
      east = Math.max(east, point.longitude);
      return this;
    }

    public LatLngBounds build() {
      if (Double.isInfinite(south)) throw new IllegalStateException("no included points");
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
