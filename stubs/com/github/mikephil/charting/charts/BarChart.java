// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
