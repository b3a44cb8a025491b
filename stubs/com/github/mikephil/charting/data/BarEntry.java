// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): BarEntry.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
  public BarEntry(float val, int xIndex) {
    super(val, xIndex);
  }
}
