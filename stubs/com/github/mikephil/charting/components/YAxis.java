// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  boolean startAtZero = true;
  float axisMinValue = Float.NaN;
  float axisMaxValue = Float.NaN;

  public YAxis() {}

  public void setStartAtZero(boolean enabled) {
    this.startAtZero = enabled;
  }

  public void setAxisMinValue(float min) {
    this.axisMinValue = min;
  }

  public void setAxisMaxValue(float max) {
    this.axisMaxValue = max;
  }
}
