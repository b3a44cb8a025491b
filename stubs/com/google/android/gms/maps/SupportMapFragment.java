// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps): SupportMapFragment. Not served by a registry.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A fragment showing a plain, empty view in place of the map; its GoogleMap is ready once the view exists. */
public class SupportMapFragment extends Fragment {
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private GoogleMap map;

  public SupportMapFragment() {}

  public static SupportMapFragment newInstance() {
    return new SupportMapFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = new FrameLayout(inflater.getContext());
    map = new GoogleMap(view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    for (OnMapReadyCallback callback : pending) deliver(callback);
    pending.clear();
  }

  @Override public void onDestroyView() {
    map = null;
    super.onDestroyView();
  }

  /** Calls back on the main thread once the map is ready (at once if it already is). */
  public void getMapAsync(OnMapReadyCallback callback) {
    if (map == null) {
      pending.add(callback);
    } else {
      deliver(callback);
    }
  }

  private void deliver(final OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (map != null) callback.onMapReady(map);
      }
    });
  }
}
