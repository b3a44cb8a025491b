// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): Entry.
package com.github.mikephil.charting.data;

/** One value at an x index. */
public class Entry {
  private final float val;
  private final int xIndex;

  public Entry(float val, int xIndex) {
    this.val = val;
    this.xIndex = xIndex;
  }

  public float getVal() {
    return val;
  }

  @Override public String toString() {
    return "Entry, xIndex: " + xIndex + " val: " + val;
  }
}
