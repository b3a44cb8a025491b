// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): CameraUpdate. Not served by a registry.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move made by CameraUpdateFactory: to a point at a zoom, or to fit bounds. */
public final class CameraUpdate {
  final LatLng target;
  final float zoom;
  final LatLngBounds bounds;
  final int padding;

  CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
    this.padding = padding;
  }
}
