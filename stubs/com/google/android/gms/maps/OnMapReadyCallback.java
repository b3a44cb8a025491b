// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): OnMapReadyCallback. Not served by a registry.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
