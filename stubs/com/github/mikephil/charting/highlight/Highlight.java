// Stand-in for MPAndroidChart 2.1 (com.github.PhilJay:MPAndroidChart, served only by JitPack): Highlight.
package com.github.mikephil.charting.highlight;

/** A highlighted value, handed to MarkerView.refreshContent; charts here highlight nothing. */
public class Highlight {
}
