// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): Projection. Not served by a registry.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * Converts between points in degrees and pixels on the map view for the camera as it was when
 * GoogleMap.getProjection was called: Web Mercator, 256 pixels for the world at zoom 0, the
 * camera target at the centre of the padded view.
 */
public final class Projection {
  private final double centerX;
  private final double centerY;
  private final double worldSize;
  private final double screenX;
  private final double screenY;

  Projection(LatLng target, float zoom, double screenX, double screenY) {
    this.worldSize = 256.0 * Math.pow(2.0, zoom);
    this.centerX = worldX(target.longitude) * worldSize;
    this.centerY = worldY(target.latitude) * worldSize;
    this.screenX = screenX;
    this.screenY = screenY;
  }

  /** Longitude as a fraction of the world's width, 0 at -180. */
  static double worldX(double longitude) {
    return (longitude + 180.0) / 360.0;
  }

  /** Latitude as a Mercator fraction of the world's height, 0 at the top. */
  static double worldY(double latitude) {
    double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  public Point toScreenLocation(LatLng location) {
    double x = worldX(location.longitude) * worldSize - centerX + screenX;
    double y = worldY(location.latitude) * worldSize - centerY + screenY;
    return new Point((int) Math.round(x), (int) Math.round(y));
  }

  public LatLng fromScreenLocation(Point point) {
    double x = (point.x - screenX + centerX) / worldSize;
    double y = (point.y - screenY + centerY) / worldSize;
    double longitude = x * 360.0 - 180.0;
    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    return new LatLng(latitude, longitude);
  }
}
