// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): BarDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
  float barSpacePercent = 15f;

  public BarDataSet(List<BarEntry> yVals, String label) {
    super(yVals, label);
  }

  public void setBarSpacePercent(float percent) {
    this.barSpacePercent = percent;
  }
}
