// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): LineData.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
  public LineData(List<String> xVals, List<LineDataSet> dataSets) {
    super(xVals, dataSets);
  }
}
