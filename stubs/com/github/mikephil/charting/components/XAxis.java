// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition {
    BOTTOM
  }

  XAxisPosition position;

  public XAxis() {}

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }
}
