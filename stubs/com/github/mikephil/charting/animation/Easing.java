// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): Easing.
package com.github.mikephil.charting.animation;

public class Easing {
  public enum EasingOption {
    EaseInOutQuart
  }
}
