// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): GoogleMap. Not served by a registry.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a SupportMapFragment. Nothing is drawn: it records the markers and lines added and
 * where the camera is, and projects points for that camera onto the fragment's view.
 */
public final class GoogleMap {
  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  private final View view;
  private final UiSettings uiSettings = new UiSettings();
  final List<Marker> markers = new ArrayList<>();
  final List<Polyline> polylines = new ArrayList<>();
  LatLng cameraTarget = new LatLng(0, 0);
  float cameraZoom = 2f;
  private int paddingLeft, paddingTop, paddingRight, paddingBottom;
  OnInfoWindowClickListener onInfoWindowClickListener;

  GoogleMap(View view) {
    this.view = view;
  }

  /** Removes every marker and line. */
  public void clear() {
    markers.clear();
    polylines.clear();
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options);
    polylines.add(polyline);
    return polyline;
  }

  public void moveCamera(CameraUpdate update) {
    if (update.bounds == null) {
      cameraTarget = update.target;
      cameraZoom = update.zoom;
      return;
    }
    LatLngBounds bounds = update.bounds;
    double x1 = Projection.worldX(bounds.southwest.longitude);
    double x2 = Projection.worldX(bounds.northeast.longitude);
    double y1 = Projection.worldY(bounds.northeast.latitude);
    double y2 = Projection.worldY(bounds.southwest.latitude);
    double centerY = (y1 + y2) / 2;
    double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
    cameraTarget = new LatLng(latitude, (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    // A view not yet laid out still fits here, at a width of 1; the real map throws
    // IllegalStateException instead.
    double width = Math.max(1, view.getWidth() - paddingLeft - paddingRight - 2 * update.padding);
    double height = Math.max(1, view.getHeight() - paddingTop - paddingBottom - 2 * update.padding);
    double zoomX = x2 > x1 ? Math.log(width / ((x2 - x1) * 256.0)) / Math.log(2) : 21;
    double zoomY = y2 > y1 ? Math.log(height / ((y2 - y1) * 256.0)) / Math.log(2) : 21;
    cameraZoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
  }

  /** Moves at once (nothing is drawn to animate). */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  /** Moves at once; the callback, if any, is told it finished on the main thread. */
  public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
    moveCamera(update);
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override public void run() {
          callback.onFinish();
        }
      });
    }
  }

  public void setPadding(int left, int top, int right, int bottom) {
    paddingLeft = left;
    paddingTop = top;
    paddingRight = right;
    paddingBottom = bottom;
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    onInfoWindowClickListener = listener;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public Projection getProjection() {
    double screenX = (paddingLeft + view.getWidth() - paddingRight) / 2.0;
    double screenY = (paddingTop + view.getHeight() - paddingBottom) / 2.0;
    return new Projection(cameraTarget, cameraZoom, screenX, screenY);
  }
}
