// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): UiSettings. Not served by a registry.
package com.google.android.gms.maps;

/** The map's control settings; kept only, as nothing is drawn. */
public final class UiSettings {
  boolean zoomControlsEnabled;
  boolean mapToolbarEnabled = true;

  UiSettings() {}

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbarEnabled = enabled;
  }
}
