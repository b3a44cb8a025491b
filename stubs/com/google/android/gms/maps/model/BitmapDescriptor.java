// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): BitmapDescriptor. Not served by a registry.
package com.google.android.gms.maps.model;

/** Names the image a marker is drawn with (here, a drawable resource id). */
public final class BitmapDescriptor {
  final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }
}
