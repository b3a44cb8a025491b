// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): PieChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
  boolean drawHole = true;
  boolean drawSliceText = true;

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDrawHoleEnabled(boolean enabled) {
    this.drawHole = enabled;
  }

  public void setDrawSliceText(boolean enabled) {
    this.drawSliceText = enabled;
  }
}
