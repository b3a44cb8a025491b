// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): BitmapDescriptorFactory. Not served by a registry.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  /**
   * Works before maps are initialized, unlike the real factory, which throws until they are.
   */
  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }
}
