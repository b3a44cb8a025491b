// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): ComponentBase.
package com.github.mikephil.charting.components;

/** What axes and the legend share: shown or not, offset, text size and colour. */
public abstract class ComponentBase {
  boolean enabled = true;
  float yOffset = 5f;
  float textSize = 10f;
  int textColor = 0xFF000000;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setYOffset(float yOffset) {
    this.yOffset = yOffset;
  }

  public void setTextSize(float size) {
    this.textSize = size;
  }

  public void setTextColor(int color) {
    this.textColor = color;
  }
}
