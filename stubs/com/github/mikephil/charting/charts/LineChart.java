// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
