// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
  /**
   * Only LINE here; the library also has SQUARE and CIRCLE.
   */
  public enum LegendForm {
    LINE
  }

  /**
   * Only one position here; the library offers many more.
   */
  public enum LegendPosition {
    RIGHT_OF_CHART
  }

  LegendForm form;
  LegendPosition position;
  float xEntrySpace = 6f;
  float yEntrySpace;

  public Legend() {}

  public void setForm(LegendForm form) {
    this.form = form;
  }

  public void setPosition(LegendPosition position) {
    this.position = position;
  }

  public void setXEntrySpace(float space) {
    this.xEntrySpace = space;
  }

  public void setYEntrySpace(float space) {
    this.yEntrySpace = space;
  }
}
