// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): CameraUpdateFactory. Not served by a registry.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom, null, 0);
  }

  /** Fits the bounds inside the map, less the map's padding and this many pixels on each side. */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(null, 0f, bounds, padding);
  }
}
