// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): DataSet.
package com.github.mikephil.charting.data;

import java.util.List;

/** A labelled series of entries and how it is drawn. */
public abstract class DataSet<T extends Entry> {
  final List<T> yVals;
  final String label;
  int color = 0xFF8CEAFF;
  boolean drawValues = true;

  public DataSet(List<T> yVals, String label) {
    this.yVals = yVals;
    this.label = label;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setDrawValues(boolean enabled) {
    this.drawValues = enabled;
  }
}
