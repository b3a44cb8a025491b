// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): Marker. Not served by a registry.
package com.google.android.gms.maps.model;

/** A marker on the map, made by GoogleMap.addMarker from its options. */
public final class Marker {
  private final MarkerOptions options;

  public Marker(MarkerOptions options) {
    this.options = options;
  }

  public LatLng getPosition() {
    return options.position;
  }
}
