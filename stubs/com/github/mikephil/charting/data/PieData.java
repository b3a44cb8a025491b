// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): PieData.
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a PieChart (the code gives its pie chart none). */
public class PieData extends ChartData<DataSet<Entry>> {
  public PieData(List<String> xVals, List<DataSet<Entry>> dataSets) {
    super(xVals, dataSets);
  }
}
