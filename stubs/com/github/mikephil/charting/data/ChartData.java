// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): ChartData.
package com.github.mikephil.charting.data;

import java.util.List;

/** The x labels and the data sets a chart shows. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
  final List<String> xVals;
  final List<T> dataSets;

  public ChartData(List<String> xVals, List<T> dataSets) {
    this.xVals = xVals;
    this.dataSets = dataSets;
  }
}
