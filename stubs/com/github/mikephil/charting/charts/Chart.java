// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): Chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

/** A chart view that keeps the data and settings it is given; nothing is drawn. */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
  /** getPaint's key for the paint of the text shown when there is no data. */
  public static final int PAINT_INFO = 7;

  private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Legend legend = new Legend();
  T data;
  String description = "Description";
  String noDataText = "No chart data available.";
  String noDataTextDescription;
  boolean touchEnabled = true;
  MarkerView markerView;
  boolean drawMarkerViews = true;
  int animationDurationX;
  Easing.EasingOption animationEasingX;

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
  }

  public void setData(T data) {
    this.data = data;
  }

  public T getData() {
    return data;
  }

  public void setDescription(String desc) {
    this.description = desc;
  }

  public void setNoDataText(String text) {
    this.noDataText = text;
  }

  public void setNoDataTextDescription(String text) {
    this.noDataTextDescription = text;
  }

  public void setTouchEnabled(boolean enabled) {
    this.touchEnabled = enabled;
  }

  /** The paint for PAINT_INFO; null for any other key. */
  public Paint getPaint(int which) {
    return which == PAINT_INFO ? infoPaint : null;
  }

  /**
   * Only records the duration and easing here; the library's chart animates the X axis and redraws
   * over that time.
   */
  public void animateX(int durationMillis, Easing.EasingOption option) {
    this.animationDurationX = durationMillis;
    this.animationEasingX = option;
  }

  public void setMarkerView(MarkerView v) {
    this.markerView = v;
  }

  public void setDrawMarkerViews(boolean enabled) {
    this.drawMarkerViews = enabled;
  }

  public Legend getLegend() {
    return legend;
  }
}
