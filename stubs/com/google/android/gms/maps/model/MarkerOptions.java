// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): MarkerOptions. Not served by a registry.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  LatLng position;
  float anchorU = 0.5f;
  float anchorV = 1f;
  BitmapDescriptor icon;
  float zIndex;
  String title;

  public MarkerOptions() {}

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions anchor(float u, float v) {
    this.anchorU = u;
    this.anchorV = v;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public MarkerOptions zIndex(float zIndex) {
    this.zIndex = zIndex;
    return this;
  }
}
