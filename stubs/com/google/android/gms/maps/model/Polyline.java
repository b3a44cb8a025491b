// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): Polyline. Not served by a registry.
package com.google.android.gms.maps.model;

/** A line on the map, made by GoogleMap.addPolyline from its options. */
public final class Polyline {
  final PolylineOptions options;

  public Polyline(PolylineOptions options) {
    this.options = options;
  }
}
