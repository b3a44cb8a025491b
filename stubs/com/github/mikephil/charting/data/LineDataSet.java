// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): LineDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
  boolean drawCircles = true;
  boolean drawCubic;
  float lineWidth = 1f;

  public LineDataSet(List<Entry> yVals, String label) {
    super(yVals, label);
  }

  public void setDrawCircles(boolean enabled) {
    this.drawCircles = enabled;
  }

  public void setDrawCubic(boolean enabled) {
    this.drawCubic = enabled;
  }

  /**
   * Stored unclamped here; the library limits it to 0.2–10.
   */
  public void setLineWidth(float width) {
    this.lineWidth = width;
  }
}
