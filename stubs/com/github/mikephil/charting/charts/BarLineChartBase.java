// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): BarLineChartBase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/** A chart with an x axis and a y axis on each side. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
  private final XAxis xAxis = new XAxis();
  /**
   * Built without a side, unlike MPAndroidChart, which gives each YAxis its AxisDependency, LEFT
   * or RIGHT.
   */
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  boolean drawGridBackground = true;
  int gridBackgroundColor = 0xFFF0F0F0;
  boolean dragEnabled = true;
  boolean scaleEnabled = true;
  boolean pinchZoom;

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDrawGridBackground(boolean enabled) {
    this.drawGridBackground = enabled;
  }

  public void setGridBackgroundColor(int color) {
    this.gridBackgroundColor = color;
  }

  public void setDragEnabled(boolean enabled) {
    this.dragEnabled = enabled;
  }

  public void setScaleEnabled(boolean enabled) {
    this.scaleEnabled = enabled;
  }

  public void setPinchZoom(boolean enabled) {
    this.pinchZoom = enabled;
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }
}
