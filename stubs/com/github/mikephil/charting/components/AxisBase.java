// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): AxisBase.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
  boolean drawGridLines = true;
  int gridColor = 0xFF808080;
  int axisLineColor = 0xFF808080;
  boolean drawLimitLinesBehindData;

  public void setDrawGridLines(boolean enabled) {
    this.drawGridLines = enabled;
  }

  public void setGridColor(int color) {
    this.gridColor = color;
  }

  public void setAxisLineColor(int color) {
    this.axisLineColor = color;
  }

  /** No limit lines are ever added here, so there is nothing to remove. */
  public void removeAllLimitLines() {
  }

  public void setDrawLimitLinesBehindData(boolean enabled) {
    this.drawLimitLinesBehindData = enabled;
  }
}
